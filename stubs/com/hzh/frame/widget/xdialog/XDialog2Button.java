// Stand-in for the hzh.frame framework class com.hzh.frame.widget.xdialog.XDialog2Button.
package com.hzh.frame.widget.xdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** A message with confirm and cancel buttons. */
public class XDialog2Button {
    private final Activity activity;
    private String msg;
    private XDialog2ButtonCallBack callback;

    public interface XDialog2ButtonCallBack {
        void confirm();

        void cancel();
    }

    public XDialog2Button(Activity activity) {
        this.activity = activity;
    }

    public XDialog2Button setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public XDialog2Button setCallback(XDialog2ButtonCallBack callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.confirm();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.cancel();
                        }
                    }
                })
                .show();
    }
}
