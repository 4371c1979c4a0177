/*
 * Turns a WeChat withdrawal's amount, trade password and openId into a string map for posting. It
 * matches the Alipay withdrawal, with a string openId in place of a numeric account id.
 */
package com.jalnevo.togroup.biz.me.reqb;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传微信提现参数封装
 */
public class ReqWXWithdraw {

    public long amount = 0;
    public String tradePass = "";
    public String openId = "";

    private ReqWXWithdraw(long amount, String tradePass, String openId) {
        this.amount = amount;
        this.tradePass = tradePass;
        this.openId = openId;
    }

    public static Map<String, String> create(long amount, String tradePass, String openId) {
        return new ReqWXWithdraw(amount, tradePass, openId).createSignAndPostMap();
    }

    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        // Each value becomes text, so amount 1500 posts as "1500"; a null tradePass or openId
        // posts as the text null.
        map.put("amount", "" + amount);
        map.put("tradePass", "" + tradePass);
        map.put("openId", "" + openId);
        return map;
    }

}
