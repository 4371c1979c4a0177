package com.jalnevo.togroup.util;

import android.content.Context;
import android.os.Environment;

import com.jalnevo.togroup.ui.application.ToGroupApplication;

import java.io.File;

/**
 * 清除应用缓存
 */
public class CleanMessageUtil {

    /**
     * 删除内部和外部缓存目录里的文件，完成后提示
     */
    public static void clearning() {
        Context context = ToGroupApplication.context;
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
        ToastUtil.toast("清除缓存成功");
    }

    /**
     * 删除目录下的内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDir(file);
            }
            file.delete();
        }
    }
}
