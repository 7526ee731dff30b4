/*
 * Reads the default display's metrics through the activity's window manager and returns the width
 * in pixels.
 */
package com.quasavio.humancapital.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具
 */
public class DensityUtil {

    /**
     * 屏幕宽度(px)
     */
    public static int getScreeWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
