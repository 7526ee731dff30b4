// Stand-in for the hzh.frame framework class com.hzh.frame.core.ImageFrame.BaseImage.
package com.hzh.frame.core.ImageFrame;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

/** Loads images into Fresco views. */
public class BaseImage {
    private static final BaseImage instance = new BaseImage();

    public static BaseImage getInstance() {
        return instance;
    }

    public void load(String url, SimpleDraweeView view) {
        view.setImageURI(url == null ? null : Uri.parse(url));
    }

    public void loadSetErrorImage(String url, SimpleDraweeView view, int errorRes) {
        view.getHierarchy().setFailureImage(errorRes);
        load(url, view);
    }
}
