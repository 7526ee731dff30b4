// Stand-in for the hzh.frame framework class com.hzh.frame.ui.fragment.BaseFM.
package com.hzh.frame.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.hzh.frame.ui.activity.BaseUI;

/** Base fragment: onCreateView runs onCreateBase(), which calls setContentView, then onCreateAfter(). */
public abstract class BaseFM extends Fragment {
    private LayoutInflater inflater;
    private ViewGroup container;
    private View baseView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        onCreateBase();
        onCreateAfter();
        return baseView;
    }

    protected abstract void onCreateBase();

    protected void onCreateAfter() {
    }

    /** Fragments get no framework title bar; the app's fragments all answer false. */
    public boolean setTitleIsShow() {
        return false;
    }

    /** Inflates the layout, fills the @ViewInject fields and returns the layout's root view. */
    public View setContentView(int layoutId) {
        baseView = inflater.inflate(layoutId, container, false);
        BaseUI.injectViews(this, BaseFM.class, baseView);
        return baseView;
    }

    public void alert(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
