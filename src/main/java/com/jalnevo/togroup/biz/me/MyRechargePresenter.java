/*
 * Starts a top-up of a given amount through Alipay or WeChat Pay, after first asking the server
 * for payment parameters. For Alipay, the parsed ResaliPay is handed to the view, which starts the
 * payment. For WeChat, the presenter fills the caller's WechatPay object itself and starts the
 * payment through the shared Pay.Builder, without telling the view on success. Both routes show
 * loading first, send errors to the view and hide loading in onEnd.
 */
package com.jalnevo.togroup.biz.me;

import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.me.reqb.ReqRecharge;
import com.jalnevo.togroup.biz.pay.PayParse;
import com.jalnevo.togroup.biz.pay.resb.ResWechatPay;
import com.jalnevo.togroup.biz.pay.resb.ResaliPay;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.me.view.IMyRechargeView;
import com.jalnevo.togroup.ui.pay.Pay;
import com.jalnevo.togroup.wxapi.WechatPay;

public class MyRechargePresenter extends BasePresenter<IMyRechargeView> {
    /**
     * One builder is kept for the life of the presenter and reused for every WeChat payment
     * started by wxRechargePwd.
     */
    private final Pay.Builder builder = new Pay.Builder();

    public void alipayRechargePwd(long value){
        mvpView.showLoading();
        // The first argument is a fixed string naming the request, used here instead of getTag();
        // ReqRecharge.create builds the parameters from the amount.
        new VolleyController("URL_TRADE_ALIPAYRECHARGE", UrlConstant.URL_TRADE_ALIPAYRECHARGE, ReqRecharge.create(value), new BaseHttpListener(){
            @Override public void onSuccess(String flag, String msg, String t) {
                super.onSuccess(flag, msg, t);
                ResaliPay data = PayParse.getInstance().aliPayParse(t);
                mvpView.aliPay(data);
            }
            @Override public void onError(String flag, String msg) {
                super.onError(flag, msg);
                mvpView.onError(flag, msg);
            }
            @Override public void onEnd(String flag, String msg) {
                mvpView.hideLoading();
            }
        }).execute();
    }
    /**
     * wechatPay is final because the anonymous listener below uses it when the response arrives.
     */
    public void wxRechargePwd(final WechatPay wechatPay, long value){
        mvpView.showLoading();
        new VolleyController("URL_TRADE_WXRECHARGE", UrlConstant.URL_TRADE_WXRECHARGE, ReqRecharge.create(value), new BaseHttpListener(){
            @Override public void onSuccess(String flag, String msg, String t) {
                super.onSuccess(flag, msg, t);
                ResWechatPay payResult = PayParse.getInstance().wechatParse(t);
                // Copies every field the WeChat SDK needs from the parsed server response into the
                // WechatPay object, in the order setPayParams takes them.
                wechatPay.setPayParams(payResult.appid,
                        payResult.partnerid,
                        payResult.prepayid,
                        payResult.packageValue,
                        payResult.noncestr,
                        payResult.timestamp,
                        payResult.sign);
                // Payment is launched directly from the network callback; the view only hears of
                // this flow if the request fails.
                builder.buildWechatPay(wechatPay)
                        .startPay();
            }
            @Override public void onError(String flag, String msg) {
                super.onError(flag, msg);
                mvpView.onError(flag, msg);
            }
            @Override public void onEnd(String flag, String msg) {
                mvpView.hideLoading();
            }
        }).execute();
    }

}
