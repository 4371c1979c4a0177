package com.jalnevo.togroup.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * 加载中对话框：显示传入的加载视图（如 LoadingView），不能通过返回键或点外部取消。
 */
public class LoadingDialog {

    private LoadingDialog() {
    }

    /**
     * 创建并显示，返回的对话框由调用方 dismiss
     */
    public static AlertDialog show(Context context, View loadingView) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(loadingView)
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
