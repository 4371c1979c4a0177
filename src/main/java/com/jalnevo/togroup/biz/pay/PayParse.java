/*
 * Turns the JSON result strings of the payment endpoints into result objects, with one method per
 * payment route, all reached through a lazily created shared instance. Each method first builds
 * its result object, then fills it with optString, so absent keys give empty strings. If the text
 * is not valid JSON, the JSONException is caught and printed. The object then comes back with its
 * empty-string defaults, so callers receive an object instead of an exception.
 */
package com.jalnevo.togroup.biz.pay;

import com.jalnevo.togroup.biz.pay.resb.ResPlatformPay;
import com.jalnevo.togroup.biz.pay.resb.ResWechatPay;
import com.jalnevo.togroup.biz.pay.resb.ResaliPay;

import org.json.JSONException;
import org.json.JSONObject;

public class PayParse {
    private static PayParse mParse;
    /**
     * Creates the instance on the first call and returns that same instance afterwards. The parse
     * methods keep no state between calls.
     */
    public static PayParse getInstance() {
        if (mParse == null) {
            mParse = new PayParse();
        }
        return mParse;
    }
    public ResaliPay aliPayParse(String result) {
        ResaliPay res = new ResaliPay();
        try {
            JSONObject json = new JSONObject(result);
            res.alipay = json.optString("alipay","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    public ResWechatPay wechatParse(String result) {
        ResWechatPay res = new ResWechatPay();
        try {
            JSONObject json = new JSONObject(result);
            res.appid = json.optString("appid","");
            res.partnerid = json.optString("partnerid","");
            res.prepayid = json.optString("prepayid","");
            res.noncestr = json.optString("noncestr","");
            res.timestamp = json.optString("timestamp","");
            res.sign = json.optString("sign","");
            res.packageValue = json.optString("packageValue","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }
    public ResPlatformPay platformParse(String result) {
        ResPlatformPay res = new ResPlatformPay();
        try {
             JSONObject json = new JSONObject(result);
             res.orderNo = json.optString("orderNo","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }
}
