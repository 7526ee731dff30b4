/*
 * A confirm dialog whose four texts travel in its arguments Bundle. newInstance stores them, and
 * convertView reads them back into the shared dialog_confirm_common layout each time the view is
 * built. Both buttons dismiss the dialog. The confirm button then forwards the click to the
 * listener given to setListener, if one was set.
 */
package com.quasavio.humancapital.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quasavio.humancapital.R;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.ViewHolder;

/**
 * 通用确认对话框：标题、提示语、取消和确认按钮，点击任一按钮都关闭对话框，确认时回调listener
 */
public class ConfirmCommonDialog extends BaseNiceDialog {

    /**
     * Kept only in the instance, not in the arguments, so a dialog recreated by the framework
     * starts with it null, and confirming then only dismisses.
     */
    private View.OnClickListener listener;

    public static ConfirmCommonDialog newInstance(String title, String msg, String cancelText, String confirmText) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("msg", msg);
        bundle.putString("cancelText", cancelText);
        bundle.putString("confirmText", confirmText);
        ConfirmCommonDialog dialog = new ConfirmCommonDialog();
        // Arguments are restored when the fragment is recreated, which is why the texts go here
        // rather than into fields.
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_confirm_common;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        Bundle bundle = getArguments();
        ((TextView) holder.getView(R.id.dialog_confirm_title)).setText(bundle.getString("title"));
        ((TextView) holder.getView(R.id.dialog_confirm_msg)).setText(bundle.getString("msg"));
        TextView cancel = holder.getView(R.id.dialog_confirm_cancel);
        cancel.setText(bundle.getString("cancelText"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = holder.getView(R.id.dialog_confirm_ok);
        confirm.setText(bundle.getString("confirmText"));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the listener runs while the dialog is already
                // closing; v is the confirm button.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
