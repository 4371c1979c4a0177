/*
 * Requests a verification code for a phone account. action picks the purpose: "1" register, "2"
 * forgotten password, "3" forgotten payment password, "4" phone change. The three fields are
 * copied unchanged into the post map.
 */
package com.jalnevo.togroup.biz.login.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：打开界面获取验证码请求
 */
public class ReqVerify extends BaseReq {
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
    public static final String FORGETTRA = "3";
    /**
     * 变更手机号
     */
    public static final String CHANGEPHONE = "4";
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

    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        map.put("region", region);
        map.put("account", account);
        map.put("action", action);
        return map;
    }

}
