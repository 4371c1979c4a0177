/*
 * Carries the order number returned by a balance payment; it is empty when the reply lacks it.
 */
package com.jalnevo.togroup.biz.pay.resb;

import com.jalnevo.togroup.bean.BaseReq;

public class ResPlatformPay extends BaseReq {
    public String orderNo = "";//订单号
}
