/*
 * Serializable login session holding the user id, token, phone, password, first-login state and
 * login type.
 */
package com.jalnevo.togroup.bean;

import java.io.Serializable;

public class UserToken implements Serializable {


    /**
     * 0-初始值,1-手机号登录,2-微信登录
     */

    public static final int PHONE_LOGIN = 1;
    /**
     * Together with PHONE_LOGIN, these are the values expected in loginType; the starting value 0
     * means not yet set and has no constant.
     */
    public static final int WEIXIN_LOGIN = 2;

    public long userId = 0;
    public String token = "";
    public String phone = "";
    public String password = ""; //密码
    public int isNew = 0; //是否首次登录 0-初始值 1-首次登录 2-非首次登录

    //自定义字段

    public int loginType = 0; //登陆方式/status：0-初始值,1-手机号登录,2-微信登录,


}
