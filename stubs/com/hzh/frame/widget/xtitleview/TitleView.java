// Stand-in for the hzh.frame framework class com.hzh.frame.widget.xtitleview.TitleView.
package com.hzh.frame.widget.xtitleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzh.frame.R;

/**
 * Title bar: back button comn_title_left (hidden until BaseUI wires it), title comn_title and
 * right button comn_title_right (its word from rightText). A red bar unless the layout gives it a background.
 */
public class TitleView extends LinearLayout {
    private final TextView title;
    private final TextView right;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (getBackground() == null) {
            setBackgroundColor(0xFFD32F2F);
        }
        LayoutInflater.from(context).inflate(R.layout.base_title, this, true);
        title = (TextView) findViewById(R.id.comn_title);
        right = (TextView) findViewById(R.id.comn_title_right);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        right.setText(a.getString(R.styleable.TitleView_rightText));
        a.recycle();
    }

    public void setContent(String text) {
        title.setText(text);
    }

    public void setRightContent(String text) {
        right.setText(text);
    }

    public void setRightOnclickListener(View.OnClickListener listener) {
        right.setOnClickListener(listener);
    }
}
