/*
 * Builds the one-entry parameter map for an Alipay signature upload: the value passed to create is
 * posted under the key url.
 */
package com.jalnevo.togroup.biz.me.reqb;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传支付宝签名参数封装
 */
public class ReqALiSign {

    public String url = "";

    private ReqALiSign(String url) {
        this.url = url;
    }

    public static Map<String, String> create(String sign) {
        return new ReqALiSign(sign).createSignAndPostMap();
    }

    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        // Concatenating with an empty string turns a null value into the text null.
        map.put("url", "" + url);
        return map;
    }

}
