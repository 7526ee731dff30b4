// Stand-in for the hzh.frame framework class com.hzh.frame.widget.xdialog.XDialogUpdateAPP.
package com.hzh.frame.widget.xdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Upgrade dialog: shows the new version's message and download address; "更新" opens the download. */
public class XDialogUpdateAPP {
    private final Activity activity;
    private String fileName;
    private String msg;
    private String appDownUrl;
    private String versionCode;

    public XDialogUpdateAPP(Activity activity) {
        this.activity = activity;
    }

    public XDialogUpdateAPP setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public XDialogUpdateAPP setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public XDialogUpdateAPP setAppDownUrl(String appDownUrl) {
        this.appDownUrl = appDownUrl;
        return this;
    }

    public XDialogUpdateAPP setUpdataVersionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + versionCode)
                .setMessage(msg + "\n" + fileName + ": " + appDownUrl)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openApk();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Hands the download address to the system, which downloads and installs the package. */
    public void openApk() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appDownUrl)));
    }
}
