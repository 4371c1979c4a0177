package com.jalnevo.togroup.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtil {

    /**
     * 当前有可用且已连接的网络时为 true
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 同 isNetworkConnected
     */
    public static boolean isNetAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * 同 isNetworkConnected
     */
    public static boolean isOnLine(Context context) {
        return isNetworkConnected(context);
    }
}
