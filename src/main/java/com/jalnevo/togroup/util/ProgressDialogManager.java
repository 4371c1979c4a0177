package com.jalnevo.togroup.util;

import android.app.Dialog;

/**
 * 全局共享的进度对话框。调用方只在出错时关闭它。
 */
public class ProgressDialogManager {

    private static Dialog dialog;

    /**
     * 关闭正在显示的进度框；没有时什么也不做
     */
    public static void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog = null;
    }
}
