// Stand-in for NiceDialog's BaseNiceDialog: a DialogFragment that inflates intLayoutId(), hands it to convertView, and places its window (gravity, side margin, dim, outside cancel).
package com.shehuan.nicedialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseNiceDialog extends DialogFragment {

    private int mMargin;
    private float mDimAmount = 0.5f;
    private int mGravity = Gravity.CENTER;
    private boolean mOutCancel = true;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 leaves the platform's default dialog theme in place, whereas the library passes
        // its own dialog style here.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(mOutCancel);
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = mDimAmount;
            params.gravity = mGravity;
            float density = getResources().getDisplayMetrics().density;
            params.width = getResources().getDisplayMetrics().widthPixels - 2 * Math.round(mMargin * density);
            // The height is always wrap-content and the width always comes from the margin, since
            // this stub has no setters for width or height.
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /** Space on the left and right of the dialog, in dp. */
    public BaseNiceDialog setMargin(int margin) {
        mMargin = margin;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    /** Whether a touch outside the dialog or Back closes it. */
    public BaseNiceDialog setOutCancel(boolean outCancel) {
        mOutCancel = outCancel;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        show(manager, getClass().getName());
        return this;
    }
}
