/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app, not served by Maven). No Alipay here, so every
 * payment ends unpaid as if the user cancelled: resultStatus "6001", memo "用户中途取消", result "".
 * payV2 gives these as a map (keys resultStatus, memo, result); pay gives the string
 * "resultStatus={6001};memo={用户中途取消};result={}". Both return at once.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    static final String STATUS_CANCELLED = "6001";
    static final String MEMO_CANCELLED = "用户中途取消";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return cancelled();
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + STATUS_CANCELLED + "};memo={" + MEMO_CANCELLED + "};result={}";
    }

    static Map<String, String> cancelled() {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("memo", MEMO_CANCELLED);
        result.put("result", "");
        return result;
    }
}
