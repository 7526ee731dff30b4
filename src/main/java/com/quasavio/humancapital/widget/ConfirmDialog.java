/*
 * A call-confirmation dialog on the same dialog_confirm_common layout. newInstance stores the
 * phone number in the arguments. convertView shows that number as the message, with a fixed title
 * and fixed button texts. Confirming dismisses the dialog and opens the dialer with the number
 * filled in. setMargin and setOutCancel are overridden only so that they return this class's type,
 * which lets builder-style calls chain.
 */
package com.quasavio.humancapital.widget;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quasavio.humancapital.R;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.ViewHolder;

/**
 * 拨打电话确认框，确认后打开拨号界面并填入号码
 */
public class ConfirmDialog extends BaseNiceDialog {

    public static ConfirmDialog newInstance(String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public ConfirmDialog setMargin(int margin) {
        super.setMargin(margin);
        return this;
    }

    @Override
    public ConfirmDialog setOutCancel(boolean outCancel) {
        super.setOutCancel(outCancel);
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_confirm_common;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        // Read once per view build and captured by the confirm listener below.
        final String phone = getArguments().getString("phone");
        ((TextView) holder.getView(R.id.dialog_confirm_title)).setText("拨打电话");
        ((TextView) holder.getView(R.id.dialog_confirm_msg)).setText(phone);
        TextView cancel = holder.getView(R.id.dialog_confirm_cancel);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = holder.getView(R.id.dialog_confirm_ok);
        confirm.setText("呼叫");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // ACTION_DIAL only fills in the dialer and places no call; the number is appended
                // after the tel: scheme as given.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
    }
}
