/*
 * Drives the phone-number change screen by sending three kinds of request through VolleyController
 * and reporting each outcome to the attached view. changeTel shows the loading indicator and posts
 * the new number and code. On success it records that number as the login user before telling the
 * view. isRegister and verifyCode post simple form maps and hand their data, parsed by Gson, to
 * the view through onSuccessNieyi, leaving onSuccess empty. Each listener forwards errors to the
 * view after the base handling and hides loading in onEnd.
 */
package com.jalnevo.togroup.biz.login;

import com.android.volley.Request;
import com.jalnevo.togroup.bean.IsRegisterBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.bean.VerifyCode;
import com.jalnevo.togroup.biz.BaseCommonPresenter;
import com.jalnevo.togroup.biz.login.reqb.ReqChangeTelAlterPhone;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.login.IUserChangeTelView;
import com.jalnevo.togroup.util.StringUtil;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

public class ChangeTelPresenter extends BaseCommonPresenter<IUserChangeTelView> {

    public final String PHONE_ERROR = "手机号输入有误";
    public final String VERIFYCODE_ERROR = "验证码输入有误";

    /** 修改手机 **/
    public void changeTel(String account, String code){
        mvpView.showLoading();

        final ReqChangeTelAlterPhone reqChangeTelAlterPhone = new ReqChangeTelAlterPhone();
        reqChangeTelAlterPhone.account = account;
        // The region value is derived only from how many characters the account has, not from its
        // digits.
        reqChangeTelAlterPhone.region = StringUtil.screenPhoneNumber(account.length());
        reqChangeTelAlterPhone.code = code;
        changeTelAlterPhone(reqChangeTelAlterPhone);
    }
    private void changeTelAlterPhone(final ReqChangeTelAlterPhone reqChangeTelAlterPhone){
        // Uses the constructor without an explicit HTTP method, unlike isRegister and verifyCode,
        // which pass Request.Method.POST.
        new VolleyController(getTag(), UrlConstant.URL_USERS_MODIFYPHONE
                , reqChangeTelAlterPhone.createSignAndPostMap()
                , new BaseHttpListener() {
            @Override
            public void onSuccess(String code, String msg, String data) {
                // The account is saved before onAlterPhone is called, so the stored login user is
                // already updated when the view is told.
                UserManager.saveLoginUser(reqChangeTelAlterPhone.account);
                mvpView.onAlterPhone();
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                mvpView.onError(code,msg);
            }

            @Override
            public void onEnd(String code, String msg) {
                mvpView.hideLoading();
            }
        }).execute();
    }

    /** 判断手机是否注册过 **/
    public void isRegister(String account){
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        new VolleyController(Request.Method.POST, UrlConstant.URL_USERS_IS_REGISTER, map, new BaseHttpListener() {
            @Override
            public void onSuccessNieyi(String code, String msg, String data) {
                super.onSuccessNieyi(code, msg, data);
                // Gson returns null for empty data, in which case the view receives null.
                IsRegisterBean isRegisterBean = new GsonBuilder().create().fromJson(data, IsRegisterBean.class);
                mvpView.onIsRegister(isRegisterBean);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                mvpView.onError(code, msg);
            }

            @Override
            public void onEnd(String code, String msg) {
                mvpView.hideLoading();
            }

            // Left empty; this listener handles its result in onSuccessNieyi.
            @Override
            public void onSuccess(String code, String msg, String data) {

            }
        }).execute();
    }


    /**
     * 校验验证码
     */
    public void verifyCode(final String account, final String code, String action) {
        Map<String, String> map = new HashMap<>();
        // Applies the same length-based region rule as changeTel, and passes action through
        // unchanged.
        map.put("region", StringUtil.screenPhoneNumber(account.length()));
        map.put("account", account);
        map.put("action", action);
        map.put("code", code);

        new VolleyController(Request.Method.POST, UrlConstant.URL_USERS_VERIFYCODE, map, new BaseHttpListener() {
            @Override
            public void onSuccessNieyi(String code, String msg, String data) {
                super.onSuccessNieyi(code, msg, data);
                VerifyCode verifyCode = new GsonBuilder().create().fromJson(data, VerifyCode.class);
                mvpView.onAllVerifyCode(verifyCode);
            }

            @Override
            public void onSuccess(String code, String msg, String data) {

            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                mvpView.onError(code, msg);
            }

            @Override
            public void onEnd(String code, String msg) {
                mvpView.hideLoading();
            }
        }).execute();
    }
}
