package com.jalnevo.togroup.biz.login.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改手机号
 */
public class ReqChangeTelAlterPhone extends BaseReq {
    /**
     * 手机号的时候参数模板  region：86
     */
    public String region = "";
    /**
     * 账号：这里是新手机号
     */
    public String account = "";
    /**
     * 验证码
     */
    public String code = "";

    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        map.put("region", region);
        map.put("account", account);
        map.put("code", code);
        return map;
    }
}
