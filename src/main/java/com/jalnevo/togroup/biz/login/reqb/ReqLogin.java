package com.jalnevo.togroup.biz.login.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号密码登录
 */
public class ReqLogin extends BaseReq {
    /**
     * 手机号的时候参数模板  region：86
     */
    public String region = "";
    /**
     * 账号：这里是手机号
     */
    public String account = "";
    /**
     * 密码
     */
    public String password = "";

    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        map.put("region", region);
        map.put("account", account);
        map.put("password", password);
        return map;
    }
}
