/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not served by Maven): a WeChat Pay
 * request with the order fields the app fills in.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
