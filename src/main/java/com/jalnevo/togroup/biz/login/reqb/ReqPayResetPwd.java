/*
 * Builds the post map for resetting the payment password with a phone account, verification code
 * and new password.
 */
package com.jalnevo.togroup.biz.login.reqb;

import com.jalnevo.togroup.bean.BaseReq;
import com.jalnevo.togroup.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ReqPayResetPwd extends BaseReq {
    /**
     * 手机号的时候参数模板  region：86
     */
    public String region = "";
    /**
     * 账号：这里是手机号
     */
    public String account = "";
    /**
     * 验证码
     */
    public String code = "";
    /**
     * 新支付密码
     */
    public String newPassword = "";


    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        // region is recomputed from the account's length on every call, replacing any value set on
        // the field beforehand.
        region = StringUtil.screenPhoneNumber(account.length());
        map.put("region", region);
        map.put("account", account);
        map.put("code", code);
        map.put("newPassword", newPassword);
        return map;
    }
}
