// Stand-in for the hzh.frame framework class com.hzh.frame.BaseInitData.
package com.hzh.frame;

import android.content.Context;

public class BaseInitData {
    /** Set by the Application before any screen is created. */
    public static Context applicationContext;
    /** Address of the app server; BaseHttp posts to serverUrl + "/" + code. */
    public static String serverUrl = "http://127.0.0.1:8080";
}
