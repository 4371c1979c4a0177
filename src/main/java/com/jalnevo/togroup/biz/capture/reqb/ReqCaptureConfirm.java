package com.jalnevo.togroup.biz.capture.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码核销订单：pwd 为赴约码中的凭证
 */
public class ReqCaptureConfirm extends BaseReq {

    public String pwd = "";

    private ReqCaptureConfirm(String pwd) {
        this.pwd = pwd;
    }

    public static Map<String, String> create(String pwd) {
        return new ReqCaptureConfirm(pwd).createSignAndPostMap();
    }

    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        map.put("pwd", pwd);
        return map;
    }
}
