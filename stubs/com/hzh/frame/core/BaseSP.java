// Stand-in for the hzh.frame framework class com.hzh.frame.core.BaseSP.
package com.hzh.frame.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.hzh.frame.BaseInitData;

/** The app's SharedPreferences, on BaseInitData.applicationContext. */
public class BaseSP {
    private static final BaseSP instance = new BaseSP();

    public static BaseSP getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return BaseInitData.applicationContext.getSharedPreferences("BaseSP", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public String getString(String key) {
        return sp().getString(key, "");
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
