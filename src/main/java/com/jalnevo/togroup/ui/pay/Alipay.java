/*
 * Builds an Alipay order string from order fields and runs the Alipay SDK payment with it on a new
 * thread, handing the raw result string to a caller-supplied Handler. setPayParams must be called
 * before action, because action reads the params field that setPayParams fills. Subclasses receive
 * the interpreted outcome through payResult, which Pay's handler calls after decoding the result.
 */
package com.jalnevo.togroup.ui.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * aliPay类
 */
public abstract class Alipay {
    private Activity activity;
    private PayTask payTask;
    /**
     * Null until setPayParams runs, and action sends whatever value it holds to the SDK.
     */
    private String params;

    /**
     * 初始构造方法
     *
     * @param activity 上下文对象
     */
    public Alipay(Activity activity) {
        this.activity = activity;
    }

    /**
     * 调用支付宝SDK
     *
     */
    public void action(final Handler handler) {
        // PayTask.pay blocks until the payment finishes, so it runs on a fresh thread rather than
        // the caller's.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(params, true);

                // The raw result string goes back through the handler, so it is handled on that
                // handler's thread and not on the payment thread.
                Message msg = new Message();
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付结果回调函数
     *
     * @param isSuccess 判断支付是否成功
     * @param msg       errorMsg
     */
    abstract public void payResult(boolean isSuccess, String msg);

    public String getParams() {
        return params;
    }

    /**
     * 配置支付宝链接参数
     */
    public void setPayParams(String body, String notifyUrl, String outTradeNo, String partner, String paymentType, String seller, String service, String subject, String totalFee, String signType, String sign) {
        payTask = new PayTask(this.activity);
        body = "&body=" + body;
        notifyUrl = "&notify_url = " + notifyUrl;
        outTradeNo = "&out_trade_no = " + outTradeNo;
        partner = "&partner = " + partner;
        paymentType = "&payment_type = " + paymentType;
        seller = "&seller = " + seller;
        service = "&service = " + service;
        subject = "&subject = " + subject;
        totalFee = "&total_fee = " + totalFee;
        signType = "&sign_type = " + signType;
        sign = "&sign = " + sign;

        // Each field arrives already prefixed with its own ampersand and key, so the fields are
        // joined directly after the charset entry in this fixed order.
        this.params = "_input_charset=\"utf-8\"" + body + notifyUrl + outTradeNo + partner + paymentType
                + seller + service + subject + totalFee + signType + sign;
    }
}
