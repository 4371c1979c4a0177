package com.jalnevo.togroup.biz.me;

import android.net.Uri;

import com.jalnevo.togroup.ui.application.ToGroupApplication;

import java.io.File;

/**
 * 新版本安装包的下载位置
 */
public class Utils {

    public static String getSaveFilePath(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        File dir = ToGroupApplication.context.getExternalFilesDir(null);
        if (dir == null) {
            dir = ToGroupApplication.context.getFilesDir();
        }
        return new File(dir, name == null ? "update.apk" : name).getAbsolutePath();
    }
}
