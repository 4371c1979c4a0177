/*
 * Gives each voucher list row kind a fixed integer code from 1 to 5, with one static getter per
 * code. Each getter hands its code to the inherited createAdapterViewBean factory and returns that
 * result unchanged.
 */
package com.jalnevo.togroup.bean.adapter;

import java.io.Serializable;

public class MeVoucherAdapterViewBean extends AdapterViewBean implements Serializable {

    /**
     * The five values are distinct, so each getter below yields a bean tagged with a different
     * code.
     */
    public final static int PERSONAGE_UNPAI = 1;               //待付款
    public final static int PERSONAGE_CHECK = 2;               //待审核
    public final static int PERSONAGE_SEE = 3;               //待看画
    public final static int PERSONAGE_EVALUATED = 4;               //待评价
    public final static int PERSONAGE_SUCCESS = 5;               //已完成




    public static AdapterViewBean getBeanUnpaid() {
        return createAdapterViewBean(PERSONAGE_UNPAI);
    }

    public static AdapterViewBean getBeanCheck() {
        return createAdapterViewBean(PERSONAGE_CHECK);
    }

    public static AdapterViewBean getBeanSee() {
        return createAdapterViewBean(PERSONAGE_SEE);
    }

    public static AdapterViewBean getBeanEvaluated() {
        return createAdapterViewBean(PERSONAGE_EVALUATED);
    }
    public static AdapterViewBean getBeanSuccess() {
        return createAdapterViewBean(PERSONAGE_SUCCESS);
    }


}
