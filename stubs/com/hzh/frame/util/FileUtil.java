// Stand-in for the hzh.frame framework class com.hzh.frame.util.FileUtil.
package com.hzh.frame.util;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.hzh.frame.BaseInitData;

import java.io.File;

public class FileUtil {

    /** content:// Uri of the file through the app's FileProvider (authority: package name + ".fileprovider"). */
    public static Uri createFileProviderUri(String path) {
        Context context = BaseInitData.applicationContext;
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }
}
