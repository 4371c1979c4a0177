package com.jalnevo.togroup.biz.voucher.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单凭证
 */
public class ReqEvidence extends BaseReq {

    public long orderId = 0L;

    private ReqEvidence(long orderId) {
        this.orderId = orderId;
    }

    public static Map<String, String> create(long orderId) {
        return new ReqEvidence(orderId).createSignAndPostMap();
    }

    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId + "");
        return map;
    }
}
