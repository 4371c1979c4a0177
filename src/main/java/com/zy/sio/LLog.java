package com.zy.sio;

import android.util.Log;

/**
 * Log helper of the socket layer.
 */
public class LLog {

    private static final String TAG = "LLog";

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }
}
