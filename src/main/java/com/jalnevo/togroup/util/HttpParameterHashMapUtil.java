package com.jalnevo.togroup.util;

import java.util.HashMap;

/**
 * 请求参数表，可以连续 put：new HttpParameterHashMapUtil().putHashMap("groupId", "1")
 */
public class HttpParameterHashMapUtil extends HashMap<String, String> {

    public HttpParameterHashMapUtil putHashMap(String key, String value) {
        put(key, value);
        return this;
    }
}
