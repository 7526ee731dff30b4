/*
 * Builds a single ACTION_SEND intent, attaches an image through a FileProvider URI only when the
 * path names an existing file, and wraps it in a chooser started as a new task so a non-activity
 * Context can launch it.
 */
package com.quasavio.humancapital.tools;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hzh.frame.util.FileUtil;

import java.io.File;

/**
 * 分享工具，使用系统分享面板
 */
public class ShareTools {

    /**
     * 分享文字、图片和链接。图片路径或链接为空时只分享其余内容
     */
    public static void showShare(Context context, String title, String text, String imagePath, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The link goes on its own line, e.g. text "Hi" and url "u" give "Hi\nu".
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(url) ? text : text + "\n" + url);
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, FileUtil.createFileProviderUri(imagePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        Intent chooser = Intent.createChooser(intent, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
