/*
 * Sets or changes the user's trade password. inspectPayPwd first rejects input shorter than six
 * characters. When setting, it sends the value at once. When changing, it needs two calls: the
 * first stores the entry in successValue and clears the view's text, and the second sends the new
 * entry along with the stored one. On success, either request marks the cached profile in
 * ToGroupApplication as having a trade password, saves it through UserManager and reports to the
 * view.
 */
package com.jalnevo.togroup.biz.me;

import com.android.volley.Request;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.bean.UserProfileBean;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.login.reqb.ReqModifyPayPwd;
import com.jalnevo.togroup.biz.login.reqb.ReqPayPwd;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.me.setting.IUserPayPwdView;
import com.jalnevo.togroup.util.StringUtil;

public class PayPwdPresenter extends BasePresenter<IUserPayPwdView> {
    /**
     * Holds the first entry of a change between two calls to inspectPayPwd; while it is empty, the
     * next call is treated as the first entry.
     */
    public String successValue = "";

    public void inspectPayPwd(String value, boolean isSet){
        // Only the lower bound is checked: "12345" is rejected with BasePresenter's errorCode,
        // while "1234567" passes. A null value throws on length().
        if (value.length() < 6) {
            mvpView.onError(errorCode, "交易密码必须6位");
            return;
        }
        if(isSet){  // 设置
            setTradeParse(value);
        }else{  //修改
            if(StringUtil.isEmpty(successValue)){ //第一次
                successValue = value;
                mvpView.clearText();
            }else{ //第二次
                // The current entry goes in as the new password and the stored first entry as the
                // old one, matching setTradeParse(id, pwd).
                setTradeParse(value, successValue);
            }
        }
    }

    public void setTradeParse(String id) {
        mvpView.showLoading();
        ReqPayPwd req = new ReqPayPwd();
        req.tradePassword = id;
        // createSignAndPostMap turns the request object, which holds the password, into the signed
        // POST parameter map.
        new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_USERS_INITTRADEPASSWORD,
                req.createSignAndPostMap(),  new BaseHttpListener() {
            @Override public void onEnd(String flag, String msg) {
                mvpView.hideLoading();
            }
            @Override public void onError(String flag, String msg) {
                super.onError(flag, msg);
                mvpView.onError(flag, msg);
            }
            @Override public void onSuccess(String flag, String msg, String t) {
                super.onSuccess(flag, msg, t);
                // The profile is read from a static field on the application, so it must already
                // be loaded; a null profile would throw here.
                final UserProfileBean profile = ToGroupApplication.userProfileBean;
                profile.hasTradePass = 1;
                UserManager.saveProfile(profile);
                // The response body is not read; the view gets an empty BaseBean and the server
                // message.
                mvpView.onSuccess(msg, new BaseBean());
            }
        }).execute();
    }

    public void setTradeParse(String id, String pwd) {
        mvpView.showLoading();
        ReqModifyPayPwd req = new ReqModifyPayPwd();
        req.newPassword = id;
        // oldPassword is the value stored from the first entry, passed in as pwd.
        req.oldPassword = pwd;
        new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_USERS_MODIFYTRADEPASSWORD,
                req.createSignAndPostMap(), new BaseHttpListener() {
            @Override public void onEnd(String flag, String msg) {
                mvpView.hideLoading();
            }
            @Override public void onError(String flag, String msg) {
                super.onError(flag, msg);
                mvpView.onError(flag, msg);
            }
            @Override public void onSuccess(String flag, String msg, String t) {
                super.onSuccess(flag, msg, t);
                final UserProfileBean profile = ToGroupApplication.userProfileBean;
                profile.hasTradePass = 1;
                UserManager.saveProfile(profile);
                mvpView.onSuccess(msg, new BaseBean());
            }
        }).execute();
    }

}
