/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app, not served by Maven). No Alipay here, so every
 * sign-in ends not signed in as if the user cancelled: authV2 returns at once with the map
 * resultStatus "6001", memo "用户中途取消", result "".
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        return PayTask.cancelled();
    }
}
