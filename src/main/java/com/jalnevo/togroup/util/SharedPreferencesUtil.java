/*
 * Reads and writes boolean flags in the private preferences file "welcomePage", opening it from
 * the given Context on each call.
 */
package com.jalnevo.togroup.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    //需要手动常量化的设置属性
    public final static String FIRST_OPEN = "first_open";//初次打开
    private final static String spFileName = "welcomePage";

    public static Boolean getBoolean(Context context, String key, Boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, Boolean value) {
        SharedPreferences.Editor sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).edit();
        sp.putBoolean(key, value);
        // commit writes to disk on the calling thread before returning, and its boolean success
        // result is dropped.
        sp.commit();
    }
}
