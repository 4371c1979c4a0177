/*
 * Wraps an authCode into the parameter map for the Alipay real-name upload; the constructor is
 * private, so create is the only way to build one.
 */
package com.jalnevo.togroup.biz.me.reqb;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传支付宝真实姓名参数封装
 */
public class ReqALiName {

    public String authCode = "";

    private ReqALiName(String authCode) {
        this.authCode = authCode;
    }

    public static Map<String, String> create(String authCode) {
        return new ReqALiName(authCode).createSignAndPostMap();
    }

    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        // A null authCode is stored as a null value, which HashMap allows.
        map.put("authCode", authCode);
        return map;
    }

}
