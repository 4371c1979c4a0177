package com.jalnevo.togroup.bean;

/**
 * 设置密码的返回体（gson 解析整个返回体 {code,msg,data}），字段同 VerifyCode
 */
public class ResetPwdBean extends VerifyCode {
}
