/*
 * Wraps one private settings file named "ncov". Every read and write reaches it through sp, and
 * the methods without a Context use the application.
 */
package com.velterio.ncov.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velterio.ncov.MyApplication;

/**
 * 本地设置。不带 Context 的方法使用 MyApplication。没有存过的字符串读出来是 ""。
 */
public class SPUtil {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("ncov", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getString(MyApplication.getApp(), key);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void setString(String key, String value) {
        setString(MyApplication.getApp(), key, value);
    }

    public static void setString(Context context, String key, String value) {
        // apply writes in the background, but the new value is readable at once in this process.
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * A boolean never stored reads as false.
     */
    public static boolean getBoolean(String key) {
        return sp(MyApplication.getApp()).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
