package com.jalnevo.togroup.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置（文件 "zy_share_preferences"），用于保存提现账号等
 */
public class ZYSharePreferences {

    private static final String FILE_NAME = "zy_share_preferences";
    private final SharedPreferences preferences;

    private ZYSharePreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static ZYSharePreferences getInstance(Context context) {
        return new ZYSharePreferences(context);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }
}
