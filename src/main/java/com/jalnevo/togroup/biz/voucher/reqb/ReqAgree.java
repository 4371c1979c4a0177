package com.jalnevo.togroup.biz.voucher.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

/**
 * 同意/拒绝报名申请
 */
public class ReqAgree extends BaseReq {

    public long applyId = 0L;

    private ReqAgree(long applyId) {
        this.applyId = applyId;
    }

    public static Map<String, String> create(long applyId) {
        return new ReqAgree(applyId).createSignAndPostMap();
    }

    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        map.put("applyId", applyId + "");
        return map;
    }
}
