/*
 * Defines the view-type ids for the personal page rows, with one factory per id that creates an
 * AdapterViewBean tagged with that id. MeAdapter adds these beans to its list and later switches
 * on the id to pick both the row view and the click action.
 */
package com.jalnevo.togroup.ui.home.fragment.adapter;

import com.jalnevo.togroup.bean.adapter.AdapterViewBean;

import java.io.Serializable;

public class MeAdapterViewBean extends AdapterViewBean implements Serializable {
    /**
     * The ids must stay distinct, since each id selects one cached row view and one click case in
     * MeAdapter. The numbers set no order; display order comes from the order in which beans are
     * added.
     */
    public static final int ABOUT_AVATER = 0x01;
    public static final int ABOUT_VOUCHER = 0x03;
    public static final int ABOUT_VOUCHERS = 0x09;
    public static final int ABOUT_MYBALANCE = 0x04;
    public static final int ABOUT_DYNAMIC = 0x0D;
    public static final int ABOUT_FRIENDS = 0x0A;
    public static final int ABOUT_FEEDBACPLATFORM = 0x08;
    public static final int ABOUT_QRCODE = 0x07;
    public static final int ABOUT_COLLECT = 0x06;
    public static final int ABOUT_AVATER_LINE=0X0B;
    public static final int ABOUT_VOUCHER_LINE=0X1F;
    public static final int ABOUT_APPLY = 0x05;
    public static final int ABOUT_APPROVE = 0x02;
    public static final int ABOUT_APPROVE_LINE=0X15;

    /**
     * Each factory is declared to return AdapterViewBean, not MeAdapterViewBean. Callers such as
     * MeAdapter chain setData onto the result to attach the row's title and icons.
     */
    public static AdapterViewBean getBeanAvater() {
        return AdapterViewBean.createAdapterViewBean(ABOUT_AVATER);
    }
    public static AdapterViewBean getBeanApprove() {
        return AdapterViewBean.createAdapterViewBean(ABOUT_APPROVE);
    }
    public static AdapterViewBean getBeanVoucher() {
        return AdapterViewBean.createAdapterViewBean(ABOUT_VOUCHER);
    }
    public static AdapterViewBean getBeanVouchers() {
        return AdapterViewBean.createAdapterViewBean(ABOUT_VOUCHERS);
    }
    public static AdapterViewBean getBeanMyBalance() {
        return AdapterViewBean.createAdapterViewBean(ABOUT_MYBALANCE);
    }
    public static AdapterViewBean getBeanFriends() {
        return AdapterViewBean.createAdapterViewBean(ABOUT_FRIENDS);
    }
    public static AdapterViewBean getBeanDynamic() {
        return AdapterViewBean.createAdapterViewBean(ABOUT_DYNAMIC);
    }
    public static AdapterViewBean getBeanCoolect() {
        return AdapterViewBean.createAdapterViewBean(ABOUT_COLLECT);
    }
    public static AdapterViewBean getBeanQRCode() {
        return AdapterViewBean.createAdapterViewBean(ABOUT_QRCODE);
    }
    public static AdapterViewBean getBeanFeedback() {
        return AdapterViewBean.createAdapterViewBean(ABOUT_FEEDBACPLATFORM);
    }
    public static AdapterViewBean getBeanApply() {
        return AdapterViewBean.createAdapterViewBean(ABOUT_APPLY);
    }
    public static AdapterViewBean getBeanAvaterLine(){
        return AdapterViewBean.createAdapterViewBean(ABOUT_AVATER_LINE);
    }
    public static AdapterViewBean getBeanApproveLine(){
        return AdapterViewBean.createAdapterViewBean(ABOUT_APPROVE_LINE);
    }
    public static AdapterViewBean getBeanVoucherLine(){
        return AdapterViewBean.createAdapterViewBean(ABOUT_VOUCHER_LINE);
    }
}
