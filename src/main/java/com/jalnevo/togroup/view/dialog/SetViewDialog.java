package com.jalnevo.togroup.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.view.WarningView;

/**
 * 用 WarningView 作为内容的提示对话框。
 */
public class SetViewDialog {

    private SetViewDialog() {
    }

    /**
     * 账号在别处登录、已被退出时的提示，点确定关闭。
     */
    public static void setWarningView(Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.my_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WarningView warningView = new WarningView(activity);
        warningView.setWarningText("您的账号已在其他设备登录，如非本人操作，请及时修改密码");
        warningView.setWarningExit(new WarningView.OnExit() {
            @Override
            public void exit() {
                dialog.dismiss();
            }
        });
        dialog.setContentView(warningView);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
