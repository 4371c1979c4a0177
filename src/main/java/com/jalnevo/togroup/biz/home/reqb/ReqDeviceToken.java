/*
 * Builds the form map for uploading this device's push token. create() reads the stored
 * "device_token" value, wraps it in an instance, and returns a two-entry map of type and token.
 */
package com.jalnevo.togroup.biz.home.reqb;

import com.jalnevo.togroup.bean.BaseReq;
import com.jalnevo.togroup.util.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传设备的device_token
 */

public class ReqDeviceToken extends BaseReq {

    public int type = 2; //1：iOS   2：Android

    public String token = "";

    private ReqDeviceToken(String token) {
        this.token = token;
    }

    public static Map<String, String> create() {
        String token = SpUtils.getString("device_token");
        return new ReqDeviceToken(token).createSignAndPostMap();
    }


    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", type + "");
        // The + "" turns a null token into the text "null" rather than a null map value.
        map.put("token", token + "");
        return map;
    }
}
