/*
 * Drives the payment-selection screen: it fetches the wallet balance and starts activity or
 * application payments, either by Alipay or from the platform balance, each with one network
 * request. Each payment method posts the map from the request's createSignAndPostMap to its
 * endpoint. On success, PayParse turns the result into an object for the view; on error, the
 * status and message go to the view; onEnd hides the loading indicator. The two Alipay methods
 * share the view callback aliPayAct and the two balance methods share platformPayAct, so the view
 * can tell routes apart only by which method it called.
 */
package com.jalnevo.togroup.biz.pay;

import com.android.volley.Request;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.me.MeParse;
import com.jalnevo.togroup.biz.me.resb.ResMyWallet;
import com.jalnevo.togroup.biz.pay.reqb.ReqAliPayAct;
import com.jalnevo.togroup.biz.pay.reqb.ReqplatformPayAct;
import com.jalnevo.togroup.biz.pay.resb.ResPlatformPay;
import com.jalnevo.togroup.biz.pay.resb.ResaliPay;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.pay.IPaySelectView;

public class PaySelectPresenter extends BasePresenter<IPaySelectView> {

    /*
     *余额信息
     */
    public void requestWalletBalance() {
        // Loading is shown before the request is built and is hidden again in this listener's
        // onEnd.
        mvpView.showLoading();
        // Uses the constructor that takes a URL and a query builder; the builder is empty, so no
        // query parameters are added.
        VolleyController volleyController = new VolleyController(UrlConstant.URL_USER_WALLET, new StringBuilder(), new BaseHttpListener() {
            @Override
            public void onSuccess(String status, String msg, String result) {
                super.onSuccess(status, msg, result);
                // The result string goes through MeParse.walletParse, and the wallet object is
                // passed to the view's onBalance.
                ResMyWallet wallet = MeParse.getInstance().walletParse(result);
                mvpView.onBalance(wallet);
            }

            @Override
            public void onError(String status, String msg) {
                super.onError(status, msg);
                // Status and message are forwarded unchanged, so the view decides how to present
                // the failure.
                mvpView.onError(status, msg);
            }

            @Override
            public void onEnd(String status, String msg) {
                mvpView.hideLoading();
            }
        });
        volleyController.execute();
    }


    /*
     *报名活动支付，发起支付宝支付，获取支付宝支付信息*/
    public void aliPayActData(ReqAliPayAct req) {
        mvpView.showLoading();
        // Posts the order number, plus the coupon id when it is non-zero, taken from ReqAliPayAct.
        // The reply's alipay string reaches the view through aliPayAct.
        VolleyController volleyController = new VolleyController(Request.Method.POST, UrlConstant.URL_TRADE_ACT_ALIPAY, req.createSignAndPostMap(), new BaseHttpListener() {
            @Override
            public void onSuccess(String status, String msg, String result) {
                super.onSuccess(status, msg, result);
                ResaliPay resaliPay = PayParse.getInstance().aliPayParse(result);
                mvpView.aliPayAct(resaliPay);
            }

            @Override
            public void onError(String status, String msg) {
                super.onError(status, msg);
                mvpView.onError(status, msg);
            }

            @Override
            public void onEnd(String status, String msg) {
                super.onEnd(status, msg);
                mvpView.hideLoading();
            }
        });
        volleyController.execute();
    }

    /**
     * 应用 支付，发起支付宝支付，获取支付宝支付信息
     */
    public void applyALiPay(ReqAliPayAct req) {
        // Uses the same body, parser and view callback as aliPayActData and differs only in the
        // endpoint, so success here also arrives at aliPayAct.
        VolleyController volleyController = new VolleyController(Request.Method.POST, UrlConstant.URL_TRADE_APPLY_ALIPAY, req.createSignAndPostMap(), new BaseHttpListener() {
            @Override
            public void onSuccess(String status, String msg, String result) {
                super.onSuccess(status, msg, result);
                ResaliPay resaliPay = PayParse.getInstance().aliPayParse(result);
                mvpView.aliPayAct(resaliPay);
            }

            @Override
            public void onError(String status, String msg) {
                super.onError(status, msg);
                mvpView.onError(status, msg);
            }

            @Override
            public void onEnd(String status, String msg) {
                super.onEnd(status, msg);
                mvpView.hideLoading();
            }
        });
        volleyController.execute();
    }

    /*
     *报名活动支付，通过红包余额支付，获取支付结果
     */
    public void publishPlatformPay(ReqplatformPayAct req) {
        mvpView.showLoading();
        // Posts the order number, trade password and optional coupon from ReqplatformPayAct. The
        // orderNo parsed from the reply is handed to platformPayAct.
        VolleyController volleyController = new VolleyController(Request.Method.POST, UrlConstant.URL_TRADE_ACT_PLATFORMPAY, req.createSignAndPostMap(), new BaseHttpListener() {
            @Override
            public void onSuccess(String status, String msg, String result) {
                super.onSuccess(status, msg, result);
                ResPlatformPay resObj = PayParse.getInstance().platformParse(result);
                mvpView.platformPayAct(resObj);
            }

            @Override
            public void onError(String status, String msg) {
                super.onError(status, msg);
                mvpView.onError(status, msg);
            }

            @Override
            public void onEnd(String status, String msg) {
                super.onEnd(status, msg);
                mvpView.hideLoading();
            }
        });
        volleyController.execute();
    }


    /**
     * 应用支付，通过红包余额支付，获取支付结果
     */
    public void applyPlatformPay(ReqplatformPayAct req) {
        mvpView.showLoading();
        // Identical to publishPlatformPay apart from the application endpoint, so the view
        // receives both results through platformPayAct.
        VolleyController volleyController = new VolleyController(Request.Method.POST, UrlConstant.URL_TRADE_APPLY_PLATFORMPAY, req.createSignAndPostMap(), new BaseHttpListener() {
            @Override
            public void onSuccess(String status, String msg, String result) {
                super.onSuccess(status, msg, result);
                ResPlatformPay resObj = PayParse.getInstance().platformParse(result);
                mvpView.platformPayAct(resObj);
            }

            @Override
            public void onError(String status, String msg) {
                super.onError(status, msg);
                mvpView.onError(status, msg);
            }

            @Override
            public void onEnd(String status, String msg) {
                super.onEnd(status, msg);
                mvpView.hideLoading();
            }
        });
        volleyController.execute();
    }
}
