package com.jalnevo.togroup.biz.login.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改登录密码
 */
public class ReqPwdChange extends BaseReq {
    /**
     * 原密码
     */
    public String oldPassword = "";
    /**
     * 新密码
     */
    public String newPassword = "";

    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        return map;
    }
}
