/*
 * Two row types, a picture and an explanation, with factories returning AdapterViewBean rows
 * tagged with them through createAdapterViewBean.
 */
package com.jalnevo.togroup.bean.adapter;

import java.io.Serializable;

/**
 * ! 关于认证信息的实体类
 */
public class AboutApproveViewBean extends AdapterViewBean implements Serializable{

    public static final int ABOUT_PIC = 1;//状态 认证图片
    public static final int ABOUT_EXPLAIN = 2;//状态 认证说明

    public static AdapterViewBean getBeanPIC() {
        return createAdapterViewBean(ABOUT_PIC);
    }


    public static AdapterViewBean getBeanExplain() {
        return createAdapterViewBean(ABOUT_EXPLAIN);
    }
}
