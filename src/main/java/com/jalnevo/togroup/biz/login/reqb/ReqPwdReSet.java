/*
 * Holds the login-password reset fields and copies them unchanged into a post map. action is
 * REGISTER ("1") or FORGETPWD ("2").
 */
package com.jalnevo.togroup.biz.login.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ReqPwdReSet extends BaseReq implements Serializable  {

    /**
     * 注册成功action
     */
    public static final String REGISTER = "1";
    /**
     * 忘记密码
     */
    public static final String FORGETPWD = "2";
    /**
     * 手机号的时候参数模板  region：86
     */
    public String region = "";
    /**
     * 账号：这里是手机号
     */
    public String account = "";
    /**
     * 类型
     */
    public String action = "";

    /**
     * 验证码
     */
    public String code = "";
    /**
     * 新密码
     */
    public String newPassword = "";

    @Override
    public Map<String, String> createSignAndPostMap() {
        // Nothing is derived here. The caller must fill in region itself, as PwdSetPresenter does
        // from the phone length.
        Map<String, String> map = new HashMap<>();
        map.put("region", region);
        map.put("account", account);
        map.put("action", action);
        map.put("code", code);
        map.put("newPassword", newPassword);
        return map;
    }
}
