package com.jalnevo.togroup.ui.pay.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of an Alipay sign-in (AuthTask.authV2). resultStatus "9000" with result_code "200" means
 * signed in. The "result" entry is a string of key=value pairs joined by "&" holding result_code,
 * auth_code, alipay_open_id and user_id; with removeBrackets the quotes around each value are
 * dropped.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;
    private String user_id;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int index = pair.indexOf("=");
            if (index < 0) {
                continue;
            }
            String key = pair.substring(0, index);
            String value = removeBrackets(pair.substring(index + 1), removeBrackets);
            switch (key) {
                case "result_code":
                    resultCode = value;
                    break;
                case "auth_code":
                    authCode = value;
                    break;
                case "alipay_open_id":
                    alipayOpenId = value;
                    break;
                case "user_id":
                    user_id = value;
                    break;
            }
        }
    }

    private String removeBrackets(String value, boolean remove) {
        if (remove) {
            if (value.startsWith("\"")) {
                value = value.substring(1);
            }
            if (value.endsWith("\"")) {
                value = value.substring(0, value.length() - 1);
            }
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    public String getUser_id() {
        return user_id;
    }
}
