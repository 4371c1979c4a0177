/*
 * Fetches signed WeChat payment parameters from the server for an order and starts the payment.
 * startPay and startPays show a loading dialog, start a 10-second timer and POST the order number
 * to one of two endpoints chosen by flag; startPay also sends a coupon id when it is non-zero. On
 * success the parsed reply fills a WechatPay request, which goes to the shared Pay.Builder. The
 * timer and the response listener share the timedOut flag, so a reply that arrives after the timer
 * fires is dropped. Each call overwrites the shared dialog and timer fields.
 */
package com.jalnevo.togroup.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.CountDownTimer;

import com.android.volley.Request;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.biz.pay.PayParse;
import com.jalnevo.togroup.biz.pay.resb.ResWechatPay;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.pay.Pay;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.LoadingView;
import com.jalnevo.togroup.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

//活动微信支付
public class WechatPayForEvent {

    private Activity activity;
    /**
     * Created once and reused by every pay call from this instance.
     */
    private final Pay.Builder builder;

    public WechatPayForEvent(Activity activity) {
        this.activity = activity;
        builder = new Pay.Builder();//支付的主体流程
    }

    /**
     * The dialog, the timer and timedOut belong to the most recent request; starting another
     * payment replaces them.
     */
    private AlertDialog loadingDialog;
    CountDownTimer timer;
    /**
     * Reset to false whenever a countdown starts and set to true when the countdown finishes.
     */
    private boolean timedOut;


    public void startPay(WechatPay wechatPay, String orderNo, int flag, int couponId) {
        loadingDialog = LoadingDialog.show(activity, new LoadingView(activity).setText(activity.getResources().getString(R.string.loading)));
        // Started before the request is sent, so the 10-second window covers the whole network
        // round trip.
        startCountDownTime(10);
        String URL = "";
        //1表示活动,0表示约牌
        if (flag == 1) {
            //活动
            URL = UrlConstant.URL_TRADE_ACT_WEIXINPAY;
        } else {
            //约排
            URL = UrlConstant.URL_TRADE_APPLY_WXPAY;
        }

        Map<String, String> requestParams = new HashMap<>();

        // A couponId of 0 means no coupon and leaves the parameter out; for example 5 is sent as
        // the string "5".
        if (couponId!=0){
            requestParams.put("couponId", ""+couponId);
        }
        requestParams.put("orderNo", orderNo);
        VolleyController volleyController = new VolleyController(this.getClass().toString(), Request.Method.POST, URL, requestParams, new BaseHttpListener() {
            @Override
            public void onSuccess(String tag, String key, String object) {
                super.onSuccess(tag, key, object);
                // Once the timer has fired and shown its timeout toast, a late reply does not
                // start a payment.
                if (timedOut) {
                    return;
                }
                //解析数据并发起支付
                ResWechatPay resWechatPay = PayParse.getInstance().wechatParse(object);
                // Copies the parsed fields into the WechatPay's request; the builder then starts
                // the payment with it.
                wechatPay.setPayParams(resWechatPay.appid,resWechatPay.partnerid,resWechatPay.prepayid,resWechatPay.packageValue,resWechatPay.noncestr,resWechatPay.timestamp,resWechatPay.sign);
                builder.buildWechatPay(wechatPay).startPay();
            }

            @Override
            public void onError(String tag, String key) {
                super.onError(tag, key);
                // The user only sees the key passed to onError as a toast.
                ToastUtil.toast(key);
            }

            @Override
            public void onEnd(String tag, String key) {
                // Dismisses the dialog and cancels the timer when the request ends; the cancel
                // stops onFinish from later marking a finished request as timed out.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (timer != null) {
                    timer.cancel();
                }
            }
        });
        volleyController.execute();
    }


    /**
     * Same flow as startPay but never sends a coupon id.
     */
    public void startPays(WechatPay wechatPay, String orderNo, int flag) {
        loadingDialog = LoadingDialog.show(activity, new LoadingView(activity).setText(activity.getResources().getString(R.string.loading)));
        startCountDownTime(10);
        String URL = "";
        //1表示活动,0表示约牌
        if (flag == 1) {
            //活动
            URL = UrlConstant.URL_TRADE_ACT_WEIXINPAY;
        } else {
            //约排
            URL = UrlConstant.URL_TRADE_APPLY_WXPAY;
        }

        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("orderNo", orderNo);
        VolleyController volleyController = new VolleyController(this.getClass().toString(), Request.Method.POST, URL, requestParams, new BaseHttpListener() {
            @Override
            public void onSuccess(String tag, String key, String object) {
                super.onSuccess(tag, key, object);
                if (timedOut) {
                    return;
                }
                //解析数据并发起支付
                ResWechatPay resWechatPay = PayParse.getInstance().wechatParse(object);
                wechatPay.setPayParams(resWechatPay.appid,resWechatPay.partnerid,resWechatPay.prepayid,resWechatPay.packageValue,resWechatPay.noncestr,resWechatPay.timestamp,resWechatPay.sign);
                builder.buildWechatPay(wechatPay).startPay();
            }

            @Override
            public void onError(String tag, String key) {
                super.onError(tag, key);
                ToastUtil.toast(key);
            }

            @Override
            public void onEnd(String tag, String key) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (timer != null) {
                    timer.cancel();
                }
            }
        });
        volleyController.execute();
    }


    private void startCountDownTime(long seconds) {
        timedOut = false;
        // The seconds are turned into milliseconds (10 becomes 10000) with a 1-second tick; onTick
        // does nothing, so only onFinish matters.
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Set before the dialog is closed so that any reply arriving afterwards is ignored
                // in onSuccess.
                timedOut = true;
                // The toast appears only while a dialog reference exists, and any exception from
                // dismissing or toasting is caught and ignored.
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        ToastUtil.toast("请求超时");
                    }
                } catch (Exception e) {

                }
            }
        };
        timer.start();
    }
}
