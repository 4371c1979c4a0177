package com.jalnevo.togroup.bean;

/**
 * 三方登录的返回体（gson 解析整个返回体 {code,msg,isReg,data}）：isReg 0 已绑定，data 为登录用户信息；
 * 1 未绑定手机号
 */
public class ThirdLoginBean extends CodeLoginBean {

    private int isReg;

    public int getIsReg() {
        return isReg;
    }
}
