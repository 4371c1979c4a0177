/*
 * Wraps either a WechatPay or an Alipay chosen through Builder and starts whichever one it holds.
 * For WeChat it registers itself on the default EventBus before starting and unregisters when a
 * PayResultInfo event arrives. For Alipay it passes its own handler, which turns the SDK's
 * resultStatus into a success flag and message for the Alipay's payResult.
 */
package com.jalnevo.togroup.ui.pay;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jalnevo.togroup.ui.pay.alipay.PayResult;
import com.jalnevo.togroup.wxapi.WechatPay;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Pay {
    private WechatPay wechatPay;
    private Alipay alipay;

    private Pay(WechatPay wechatPay) {
        this.wechatPay = wechatPay;
    }

    private Pay(Alipay alipay) {
        this.alipay = alipay;
    }

    /**
     * Only one field is set, by the Builder method that made this instance; if it was given null,
     * nothing happens.
     */
    public void startPay() {
        if (wechatPay != null) {
            // The check stops a repeated startPay from registering twice, which EventBus rejects
            // with an exception.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            wechatPay.action();
        } else if (alipay != null) {
            alipay.action(handler);
        }
    }

    /**
     * 微信支付回调
     */
    @Subscribe
    public void onWechatEvent(PayResultInfo info) {
        // Unregistering after the first event keeps later events from reaching this instance.
        EventBus.getDefault().unregister(this);

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((String) msg.obj);
            String resultInfo = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultInfo, "9000")) {
                alipay.payResult(true, "支付成功");
            } else {
                // 判断resultStatus 为非"9000"则代表可能支付失败
                if (TextUtils.equals(resultInfo, "8000")) {
                    alipay.payResult(false, "支付确认中");
                } else if (TextUtils.equals(resultInfo, "4000")) {
                    alipay.payResult(false, "支付失败");
                } else if (TextUtils.equals(resultInfo, "6001")) {
                    alipay.payResult(false, "取消支付宝支付");
                } else if (TextUtils.equals(resultInfo, "6002")) {
                    alipay.payResult(false, "网络连接错误");
                } else {
                    alipay.payResult(false, "支付宝支付未知错误");
                }
            }
        }

    };

    /**
     * Holds no state, and each call returns a new Pay holding just the one payment.
     */
    public static class Builder {
        public Pay buildWechatPay(WechatPay wechatPay) {
            return new Pay(wechatPay);
        }

        public Pay buildAlipay(Alipay alipay) {
            return new Pay(alipay);
        }
    }

    /**
     * Event type that onWechatEvent subscribes to; setPayResult sets both fields together.
     */
    public static class PayResultInfo {
        public void setPayResult(boolean isSuccess, String msg) {
            this.successed = isSuccess;
            this.msg = msg;
        }

        public boolean isSuccessed() {
            return successed;
        }

        private boolean successed;

        public String getMsg() {
            return msg;
        }

        private String msg;
    }

}
