// Stand-in for TUIKit's LogUtil: debug logging through android.util.Log.
package com.tencent.qcloud.uikit.common.component.video.util;

import android.util.Log;

public final class LogUtil {

    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
