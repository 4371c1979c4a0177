/*
 * Builds the post map for a trade-password request, holding only the "tradePassword" entry.
 */
package com.jalnevo.togroup.biz.login.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

public class ReqPayPwd extends BaseReq {

    public String tradePassword = "";

    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        map.put("tradePassword", tradePassword);
        return map;
    }
}
