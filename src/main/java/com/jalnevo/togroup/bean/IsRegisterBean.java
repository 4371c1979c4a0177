package com.jalnevo.togroup.bean;

/**
 * 手机号是否注册（gson 解析整个返回体 {code,msg,isReg}）：isReg 1 已注册 0 未注册
 */
public class IsRegisterBean extends BaseBean {

    private int isReg;

    public int getIsReg() {
        return isReg;
    }
}
