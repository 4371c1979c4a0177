/*
 * Holds the fields of a registration request, for a phone account or a third-party account
 * identified by openId and thirdType. createSignAndPostMap turns every field into a string entry.
 */
package com.jalnevo.togroup.biz.login.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

public class ReqRegister extends BaseReq {
    /**
     * 注册成功action
     */
    public static final String REGISTER = "1";
    /**
     * 忘记密码
     */
    public static final String FORGETPWD = "2";

    /**
     * 性别男
     */
    public static final String GENDER_MAN = "1";

    /**
     * 性别女
     */
    public static final String GENDER_WOMAN = "2";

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
     * 密码
     */
    public String password = "";
    /**
     * 生日
     */
    public String birthday = "";
    /**
     * 性别
     */
    public int gender = 0;

    /**
     * 头像
     */
    public String avatar = "";
    /**
     * 注册来源
     */
    public int fromCType = -1;

    /**
     * 推广码
     */
    public String visitCode = "";
    /**
     * openid类型(1是qq用户，2是微信用户，3新浪微博)
     */
    public int thirdType = 0;
    /**
     * 微信/qq 唯一id
     */
    public String openId = "";
    /**
     * 如果是微信/qq 登录，直接注册为新用户，需要传昵称
     */
    public String nickname = "";
    /**
     * 设备id
     */
    public String deviceId;
    /**
     * 省份
     */
    public String province;
    /**
     * 城市
     */
    public String city;


    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        // deviceId, province and city have no default. A null deviceId is stored as null, while a
        // null province or city becomes the text "null" through the + "" concatenation.
        map.put("deviceId", deviceId);
        map.put("openId", openId);
        map.put("region", region);
        map.put("account", account);
        map.put("code", code);
        map.put("password", password);
        map.put("birthday", birthday + "");
        // Numeric fields are sent as text. For example, the gender default of 0 becomes "0" and
        // the fromCType default of -1 becomes "-1".
        map.put("gender", gender + "");
        map.put("province",province+"");
        map.put("city",city+"");
        map.put("avatar", avatar);
        map.put("fromCType", fromCType + "");
        map.put("visitCode", visitCode + "");
        map.put("thirdType", thirdType + "");
        map.put("nickname", nickname + "");
        return map;
    }
}
