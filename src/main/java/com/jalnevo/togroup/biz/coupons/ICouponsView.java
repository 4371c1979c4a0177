package com.jalnevo.togroup.biz.coupons;

import com.jalnevo.togroup.bean.CheckCouponBean;
import com.jalnevo.togroup.bean.ListForActivityBean;
import com.jalnevo.togroup.biz.IMvpView;

/**
 * 优惠卷
 */
public interface ICouponsView extends IMvpView {
    /**
     *  可用优惠卷
     */
    void couponList(CheckCouponBean bean);

    /**
     * 过期优惠卷
     */
    void couponListHistory(CheckCouponBean bean);

    /**
     * 按订单获取的优惠卷列表
     */
    void couponListForActivity(ListForActivityBean bean);
}
