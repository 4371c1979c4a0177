/*
 * Gives each order confirmation row kind a distinct integer code from 1 to 6, with one static
 * getter per code. Each getter passes its code to the inherited createAdapterViewBean factory and
 * returns that bean.
 */
package com.jalnevo.togroup.bean.adapter;

import java.io.Serializable;

public class OrderConfirmAdapterViewBean extends AdapterViewBean implements Serializable {

    /**
     * Codes 1 to 6 are consecutive, so a new row kind needs an unused value and a getter shaped
     * like the ones below.
     */
    public final static int OrderConfirm_LOGO = 1;               //图标
    public final static int OrderConfirm_GOODS_NAME = 2;               //商品名称
    public final static int OrderConfirm_NICKNAME = 3;               //昵称
    public final static int OrderConfirm_NUM = 4;               //数量
    public final static int OrderConfirm_NOW = 5;               //当前价格
    public final static int OrderConfirm_ORDERNO = 6;               //订单编号

    public static AdapterViewBean getBeanLogo() {
        return createAdapterViewBean(OrderConfirm_LOGO);
    }

    public static AdapterViewBean getBeanGoodsName() {

        return createAdapterViewBean(OrderConfirm_GOODS_NAME);
    }

    public static AdapterViewBean getBeanNickname() {
        return createAdapterViewBean(OrderConfirm_NICKNAME);
    }

    public static AdapterViewBean getBeanNum() {
        return createAdapterViewBean(OrderConfirm_NUM);
    }

    public static AdapterViewBean getBeanNow() {
        return createAdapterViewBean(OrderConfirm_NOW);
    }
    public static AdapterViewBean getBeanOrderNo() {
        return createAdapterViewBean(OrderConfirm_ORDERNO);
    }
}
