package com.jalnevo.togroup.bean;

/**
 * 校验验证码的返回体（gson 解析整个返回体 {code,msg,data}）
 */
public class VerifyCode extends BaseBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
