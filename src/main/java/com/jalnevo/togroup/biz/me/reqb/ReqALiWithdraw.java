/*
 * Turns an Alipay withdrawal's amount, trade password and account id into a string map for
 * posting; create builds the object and converts it in one step.
 */
package com.jalnevo.togroup.biz.me.reqb;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传支付宝提现参数封装
 */
public class ReqALiWithdraw {

    public long amount = 0;
    public String tradePass = "";
    public long aliId = 0;

    private ReqALiWithdraw(long amount, String tradePass, long aliId) {
        this.amount = amount;
        this.tradePass = tradePass;
        this.aliId = aliId;
    }

    public static Map<String, String> create(long amount, String tradePass, long aliId) {
        return new ReqALiWithdraw(amount, tradePass, aliId).createSignAndPostMap();
    }

    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        // Each value becomes text, so amount 1500 and aliId 7 post as "1500" and "7"; a null
        // tradePass posts as the text null.
        map.put("amount", "" + amount);
        map.put("tradePass", "" + tradePass);
        map.put("aliId", "" + aliId);
        return map;
    }

}
