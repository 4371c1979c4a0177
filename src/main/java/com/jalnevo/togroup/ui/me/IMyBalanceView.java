/*
 * View contract that receives the coupon list and the box list results from a presenter, through
 * one callback each.
 */
package com.jalnevo.togroup.ui.me;

import com.jalnevo.togroup.bean.BoxListBean;
import com.jalnevo.togroup.bean.CheckCouponBean;
import com.jalnevo.togroup.biz.IMvpView;

public interface IMyBalanceView extends IMvpView {

    /**
     * 我的优惠券列表
     * @param list
     */
    void couponList(CheckCouponBean list);
    /**
     * 关于我的列表
     * @param list
     */
    void boxList(BoxListBean list);
}
