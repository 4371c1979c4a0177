/*
 * Holds the Alipay payment string that PayParse.aliPayParse reads from the reply.
 */
package com.jalnevo.togroup.biz.pay.resb;

import com.jalnevo.togroup.bean.BaseReq;

public class ResaliPay extends BaseReq {
    public String alipay = "";//支付信息
}
