/*
 * Sends a received verification code back with its account and action, for register ("1"),
 * forgotten password ("2") or forgotten payment password ("3"). All four fields go unchanged into
 * a new post map.
 */
package com.jalnevo.togroup.biz.login.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：打开界面获取验证码请求
 */
public class ReqVerifyCode extends BaseReq {
    /**
     * 注册成功action
     */
    public static final String REGISTER = "1";
    /**
     * 忘记密码
     */
    public static final String FORGETPWD = "2";
    /**
     * 忘记支付密码
     */
    public static final String FORGETTELPWD = "3";
    /**
     * 手机号的时候参数模板  region：86
     */
    public String region = "";
    /**
     * 账号：这里是手机号
     */
    public String account = "";
    /**
     * 验证码的操作类型
     */
    public String action = "";
    /**
     * 验证码
     */
    public String code = "";

    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        map.put("region", region);
        map.put("account", account);
        map.put("action", action);
        map.put("code", code);
        return map;
    }

}
