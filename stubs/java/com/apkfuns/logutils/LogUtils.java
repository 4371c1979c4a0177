/*
 * Stand-in for the LogUtils library (com.apkfuns.logutils, not served by Maven): only the static
 * d/i/w/e calls the app makes. Each message (with any extra arguments appended, space-separated)
 * goes to android.util.Log under the tag "LogUtils".
 */
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(Object msg, Object... args) {
        Log.d(TAG, text(msg, args));
    }

    public static void i(Object msg, Object... args) {
        Log.i(TAG, text(msg, args));
    }

    public static void w(Object msg, Object... args) {
        Log.w(TAG, text(msg, args));
    }

    public static void e(Object msg, Object... args) {
        Log.e(TAG, text(msg, args));
    }

    private static String text(Object msg, Object... args) {
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        if (args != null) {
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
        }
        return sb.toString();
    }
}
