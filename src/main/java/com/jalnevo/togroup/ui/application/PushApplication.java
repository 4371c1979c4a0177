/*
 * Adds push setup on top of GGLApplication's startup: after the parent's onCreate it initialises
 * the push SDK, sets notification behaviour, registers for a device token and registers the Xiaomi
 * and Huawei channels.
 */
package com.jalnevo.togroup.ui.application;

import android.content.Intent;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.util.SpUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.greenrobot.eventbus.EventBus;

public class PushApplication extends GGLApplication {
    private static final String TAG = "com.jalnevo.togroup.ui.application.PushApplication";
    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";

    @Override
    public void onCreate() {
        super.onCreate();
        // The parent's onCreate runs first, so the cache and the front/back listener exist before
        // push setup starts.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        initUPush();
    }

    /**
     * 初始化友盟推送
     */
    private void initUPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);

        mPushAgent.setNotificationPlaySound(1);
        mPushAgent.setNotificationPlaySound(0);
        // Notifications within 5 seconds are muted, at most 2 are displayed, and none appear while
        // the app is in the foreground.
        mPushAgent.setMuteDurationSeconds(5);
        mPushAgent.setDisplayNotificationNumber(2);
        mPushAgent.setNotificaitonOnForeground(false);

        // Success and failure both broadcast UPDATE_STATUS_ACTION; only success stores the token
        // under device_token and posts event 9.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                //更新UI状态
                sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
                //保存设备标识token
                SpUtils.putString("device_token", deviceToken);
                //通知各个界面更新
                EventBus.getDefault().post(new MessageEventBus(9));
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.e("register failed: " + s + " " + s1);
                sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }
        });
        /**
         * 小米
         */
        MiPushRegistar.register(this, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        /**
         * 华为
         */
        HuaWeiRegister.register(this);
    }



}
