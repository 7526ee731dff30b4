// Stand-in for the hzh.frame framework class com.hzh.frame.widget.xtoast.XToastImageText.
package com.hzh.frame.widget.xtoast;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/** Centred toasts, with an optional icon above the text. */
public class XToastImageText {

    public static Toast makeContent(Context context, String text) {
        return makeContent(context, 0, text);
    }

    public static Toast makeContent(Context context, int iconRes, String text) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(0xCC000000);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            layout.addView(icon);
        }
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        layout.addView(message);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
