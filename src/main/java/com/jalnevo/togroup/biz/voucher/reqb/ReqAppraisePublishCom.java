package com.jalnevo.togroup.biz.voucher.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布端-已评论列表
 */
public class ReqAppraisePublishCom extends BaseReq {

    public long orderId = 0L;

    private ReqAppraisePublishCom(long orderId) {
        this.orderId = orderId;
    }

    public static Map<String, String> create(long orderId) {
        return new ReqAppraisePublishCom(orderId).createSignAndPostMap();
    }

    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId + "");
        return map;
    }
}
