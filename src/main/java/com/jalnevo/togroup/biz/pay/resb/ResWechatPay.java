/*
 * Holds the WeChat Pay order fields read by PayParse.wechatParse. Each field defaults to an empty
 * string when the reply lacks it.
 */
package com.jalnevo.togroup.biz.pay.resb;

import com.jalnevo.togroup.bean.BaseReq;

public class ResWechatPay extends BaseReq {
    public String appid = "";//微信分配的公众账号ID
    public String partnerid = "";//微信支付分配的商户号
    public String prepayid = "";//微信返回的支付交易会话ID
    public String noncestr = "";//随机字符串
    public String timestamp = "";//时间戳
    public String sign = "";//签名
    public String packageValue = "";//扩展字段
}
