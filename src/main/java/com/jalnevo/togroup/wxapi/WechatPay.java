/*
 * Wraps the WeChat SDK client to send a payment request. The constructor creates the client and
 * registers the app id, setPayParams builds a PayReq, and action sends whichever request
 * setPayParams built last.
 */
package com.jalnevo.togroup.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatPay {

    private Activity activity;
    private IWXAPI msgApi;
    private PayReq request;

    public WechatPay(Activity activity) {
        this.activity = activity;
        msgApi = WXAPIFactory.createWXAPI(activity, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void action(){
        msgApi.sendReq(request);
    }

    public void setPayParams(String accountId, String partnerid, String prepayid, String packageValue, String noncestr, String timestamp, String sign) {
        // Each call builds a new PayReq, replacing any earlier one; the appId comes from a fixed
        // string, not from the parameters.
        request= new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.packageValue = packageValue;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.sign = sign;
    }
}
