package com.jalnevo.togroup.bean;

/**
 * 项目中所有事件
 */
public enum Event {
    /**
     * 我的界面图片加载
     */
    IMAGE_LOADER_SUCCESS,

    /**
     * 登录数据加载成功
     */
    LOGIN_LOADER_SUCCESS,

    /**
     * 忘记密码成功
     */
    FORGET_PWD_SUCCESS,

    /**
     * 跳转到登录界面
     */
    TO_EXIT_LOGIN,
    /**
     * 忘记支付密码
     */
    FORGET_TRA_PWD,
    /**
     * 群扫码之后有返回
     */
    ADD_GROUP_FOR_CAPTURE,
}
