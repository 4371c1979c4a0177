/*
 * Wraps a balance recharge amount into the amount post parameter through create, which is the only
 * public way to build it.
 */
package com.jalnevo.togroup.biz.me.reqb;

import java.util.HashMap;
import java.util.Map;

/**
 * 余额充值参数封装
 */
public class ReqRecharge {

    public long amount = 0;

    private ReqRecharge(long amount) {
        this.amount = amount;
    }

    public static Map<String, String> create(long amount) {
        return new ReqRecharge(amount).createSignAndPostMap();
    }

    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        // The long is appended to an empty string, so 500 posts as "500".
        map.put("amount", amount + "");
        return map;
    }

}
