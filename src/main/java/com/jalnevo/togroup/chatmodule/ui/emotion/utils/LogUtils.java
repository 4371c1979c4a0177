package com.jalnevo.togroup.chatmodule.ui.emotion.utils;

import android.util.Log;

/**
 * Log helper of the chat module.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void w(String msg) {
        Log.w(TAG, "" + msg);
    }
}
