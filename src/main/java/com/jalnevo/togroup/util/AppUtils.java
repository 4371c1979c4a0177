package com.jalnevo.togroup.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jalnevo.togroup.ui.application.ToGroupApplication;

/**
 * 应用信息
 */
public class AppUtils {

    /**
     * 请求头里的 User-Agent，例如 "ToGroup/1.0 (Android 10; Pixel)"
     */
    public static String getUserAgent() {
        return "ToGroup/" + getVersionName(ToGroupApplication.context)
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    private static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
