package com.jalnevo.togroup.chatmodule.ui.emotion.utils;

import android.content.Context;

/**
 * Small settings of the emotion keyboard, kept in their own preferences file.
 */
public class SharedPreferencedUtils {

    private static final String FILE_NAME = "emotion_keyboard";

    public static void setInteger(Context context, String key, int value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int getInteger(Context context, String key, int defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
