/*
 * Stores the logged-in user as JSON text through SPUtil. clear writes an empty string rather than
 * removing the key, and load treats that as logged out.
 */
package com.velterio.ncov.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velterio.ncov.entity.LoginBean;

/**
 * 当前登录用户，以 JSON 存在本地设置里；未登录时 load 返回 null
 */
public class UserUtil {

    private static final String KEY = "user";

    public static void save(Context context, LoginBean user) {
        SPUtil.setString(context, KEY, new Gson().toJson(user));
    }

    public static LoginBean load(Context context) {
        String json = SPUtil.getString(context, KEY);
        // A new Gson is built for each call; an empty value returns null without parsing.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LoginBean.class);
    }

    public static void clear(Context context) {
        SPUtil.setString(context, KEY, "");
    }
}
