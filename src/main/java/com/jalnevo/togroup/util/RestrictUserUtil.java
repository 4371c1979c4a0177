package com.jalnevo.togroup.util;

import android.content.Context;

import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.login.NewPhoneLoginActivity;

/**
 *  功能描述：游客权限
 *
 */
public class RestrictUserUtil {
    /**
     * 游客警告
     * @param context
     * @param scene 场景
     * @return true 游客，false 非游客
     */
    public static boolean isVisitorCheck(Context context, String scene) {
        // By default, visitors get the toast and are taken to the login screen.
        return isVisitorCheck(context,scene,true);
    }
    /**
     * 游客警告
     * @param context
     * @param scene 场景
     * @param toastVisibity 提示显示
     * @return true 游客，false 非游客
     */
    public static boolean isVisitorCheck(Context context, String scene,boolean toastVisibity) {
        // Only a null token marks a visitor; any non-null token counts as logged in.
        if ( UserManager.getUserToken()!=null) {
            return false;
        }
        // When false, the check is silent and only reports visitor status.
        if (toastVisibity){
            ToastUtil.toast("注册登陆可以解锁更多操作");
            NewPhoneLoginActivity.intentMe(context);
        }
        return true;
    }
}
