/*
 * MVP view contract for recharging, through which the presenter hands a ResaliPay response to
 * aliPay.
 */
package com.jalnevo.togroup.ui.me.view;

import com.jalnevo.togroup.biz.IMvpView;
import com.jalnevo.togroup.biz.pay.resb.ResaliPay;

public interface IMyRechargeView extends IMvpView {

    /**
     * 支付宝
     */
    void aliPay(ResaliPay resaliPay);

}
