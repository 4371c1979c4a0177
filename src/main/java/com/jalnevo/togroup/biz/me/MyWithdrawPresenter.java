/*
 * Handles withdrawals to Alipay and WeChat. It looks up the Alipay nickname for an account name,
 * gets a server signature for an Alipay authorization request, and submits Alipay or WeChat
 * withdrawals. Each call shows loading, posts through VolleyController with a fixed string as the
 * first argument, reports the outcome to IMyWithdrawView, sends errors to onError and hides
 * loading in onEnd. For signing, the authorization parameters are built locally from the constants
 * below. Their URL form goes to the server to be signed, and the returned signature goes to the
 * view together with the order string built from the same map.
 */
package com.jalnevo.togroup.biz.me;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.me.reqb.ReqALiName;
import com.jalnevo.togroup.biz.me.reqb.ReqALiSign;
import com.jalnevo.togroup.biz.me.reqb.ReqALiWithdraw;
import com.jalnevo.togroup.biz.me.reqb.ReqWXWithdraw;
import com.jalnevo.togroup.biz.me.resb.ResALiName;
import com.jalnevo.togroup.biz.me.resb.ResALiSign;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.me.IMyWithdrawView;
import com.jalnevo.togroup.ui.pay.alipay.OrderInfoUtil2_0;

import java.util.Map;

public class MyWithdrawPresenter extends BasePresenter<IMyWithdrawView> {
    /**
     * alipaySignPwd checks these values: if PARTNER, APPID or TARGET_ID is empty, or both private
     * key fields are empty, it shows a warning dialog instead of requesting a signature.
     */
    private static final String PARTNER = "ALIPAY_PARTNER_ID_PLACEHOLDER";
    private static final String APPID = "ALIPAY_APP_ID_PLACEHOLDER";
    private static final String RSA2_PRIVATE = "";
    private static final String RSA_PRIVATE = "RSA_KEY_PLACEHOLDER";
    private static final String TARGET_ID = "20141225xxxx";

    public void usersAliNamePwd(String name){
        mvpView.showLoading();
        new VolleyController("asdf", UrlConstant.URL_USERS_ALINAME, ReqALiName.create(name), new BaseHttpListener(){
            @Override public void onSuccess(String flag, String msg, String t) {
                super.onSuccess(flag, msg, t);
                ResALiName data = MeParse.getInstance().aliNameParse(t);
                // Only the nickname from the parsed response reaches the view.
                mvpView.aliName(data.nickname);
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

    public void alipaySignPwd(Context context){
        mvpView.showLoading();
        // 需要 PARTNER、APPID、TARGET_ID，以及 RSA2_PRIVATE 或 RSA_PRIVATE 之一
        if (TextUtils.isEmpty(PARTNER) || TextUtils.isEmpty(APPID)
                || (TextUtils.isEmpty(RSA2_PRIVATE) && TextUtils.isEmpty(RSA_PRIVATE))
                || TextUtils.isEmpty(TARGET_ID)) {
            // The dialog's single button has an empty handler; pressing it just dismisses the
            // dialog.
            new AlertDialog.Builder(context).setTitle("警告").setMessage("需要配置PARTNER |" +
                    "APP_ID| RSA_PRIVATE| TARGET_ID")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialoginterface, int i) {
                        }
                    }).show();
            return;
        }
        // One map of authorization parameters feeds both the order string and the text sent for
        // signing, so the signature the server returns covers exactly the order the view receives.
        Map<String, String > smap = OrderInfoUtil2_0.buildAuthInfoMap(PARTNER,
                APPID, TARGET_ID, false);
        // 订单
        final String orderInfo = OrderInfoUtil2_0.buildOrderParam(smap);
        // The server signs the URL-encoded form of smap from getUrl; the private key constants are
        // only checked for emptiness above and are not used in this method.
        new VolleyController("URL_USERS_SIGN", UrlConstant.URL_USERS_SIGN, ReqALiSign.create(OrderInfoUtil2_0.getUrl(smap)), new BaseHttpListener(){
            @Override public void onSuccess(String flag, String msg, String t) {
                super.onSuccess(flag, msg, t);
                ResALiSign data = MeParse.getInstance().aLiSignParse(t);
                // orderInfo is final so this callback can pair it with the server's signature for
                // the view.
                mvpView.aliSign(orderInfo, data.sign);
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

    public void alipayWithdrawPwd(long vaule, String name, long userId){
        mvpView.showLoading();
        // Builds the withdrawal from the amount, the Alipay account name and the numeric user id.
        // Success carries no data to the view.
        new VolleyController("ALIPAY_WITHDRAW", UrlConstant.URL_TRADE_ALIPAY_WITHDRAW, ReqALiWithdraw.create(vaule,name,userId), new BaseHttpListener(){
            @Override public void onSuccess(String flag, String msg, String t) {
                super.onSuccess(flag, msg, t);
                mvpView.alipayWithdraw();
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

    public void wxWithdrawPwd(long vaule, String userId, String account){
        // account must not be null, because isEmpty would throw. An empty account sends no
        // request and shows no loading.
        if(!account.isEmpty()){
            mvpView.showLoading();
            // Here the user id is a String, unlike the long taken by alipayWithdrawPwd;
            // ReqWXWithdraw.create also receives the amount and the non-empty account.
            new VolleyController("URL_TRADE_WX_WITHDRAW", UrlConstant.URL_TRADE_WX_WITHDRAW,
                    ReqWXWithdraw.create(vaule,userId,account), new BaseHttpListener(){
                @Override public void onSuccess(String flag, String msg, String t) {
                    super.onSuccess(flag, msg, t);
                    mvpView.wxWithdraw();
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

}
