// Stand-in for the hzh.frame framework class com.hzh.frame.util.AndroidUtil.
package com.hzh.frame.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.hzh.frame.BaseInitData;

public class AndroidUtil {

    public static String getPackageName() {
        return BaseInitData.applicationContext.getPackageName();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /** Screen width in pixels. */
    public static int getWindowWith() {
        return BaseInitData.applicationContext.getResources().getDisplayMetrics().widthPixels;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
