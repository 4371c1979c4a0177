/*
 * Request for the logged-in user's profile. Its post map is always empty, so no parameters are
 * sent.
 */
package com.jalnevo.togroup.biz.login.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：登录后获取用户信息
 */
public class ReqProfile extends BaseReq {
    /**
     * 参数 模板
     */
    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();

        return map;
    }

}
