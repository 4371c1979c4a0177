/*
 * Sends the phone-account requests for the registration and login screens and hands each parsed
 * result to the IUserMobileRegisterView held in mvpView. Each public method builds a parameter
 * map, either by hand or through ReqVerifyCode.createSignAndPostMap, and posts it with
 * VolleyController. A BaseHttpListener answers each request: every onError override forwards to
 * mvpView.onError and every onEnd override calls mvpView.hideLoading. The code-check methods
 * differ mainly in the action value they send and in which view callback receives the checked
 * region, account and code. The login methods copy the returned token and profile into SpUtils and
 * UserManager before the view callback runs, so the session is already stored when the view
 * reacts.
 */
package com.jalnevo.togroup.biz.login;

import com.android.volley.Request;
import com.jalnevo.togroup.bean.CodeLoginBean;
import com.jalnevo.togroup.bean.IsRegisterBean;
import com.jalnevo.togroup.bean.ThirdLoginBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.bean.UserProfileBean;
import com.jalnevo.togroup.bean.UserToken;
import com.jalnevo.togroup.bean.VerifyCode;
import com.jalnevo.togroup.biz.BaseCommonPresenter;
import com.jalnevo.togroup.biz.login.reqb.ReqPayResetPwd;
import com.jalnevo.togroup.biz.login.reqb.ReqRegister;
import com.jalnevo.togroup.biz.login.reqb.ReqVerifyCode;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.login.IUserMobileRegisterView;
import com.jalnevo.togroup.util.SpUtils;
import com.jalnevo.togroup.util.StringUtil;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

public class MobileRegisterPresenter extends BaseCommonPresenter<IUserMobileRegisterView> {

    /**
     * Messages for bad phone or code input. They are public instance fields, not static, so
     * callers reach them through a presenter instance.
     */
    public final String PHONE_ERROR = "手机号输入有误";
    public final String VERIFYCODE_ERROR = "验证码输入有误";

    /**
     * Asks the server whether account is already registered and passes the parsed IsRegisterBean
     * to mvpView.onIsRegister. The account is posted as given, with no region and no signed map.
     */
    public void isRegister(final String account) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        new com.jalnevo.togroup.biz.volley.VolleyController(Request.Method.POST, UrlConstant.URL_USERS_IS_REGISTER, params, new BaseHttpListener() {
            @Override
            public void onSuccess(String code, String message, String data) {

            }

            // The reply is handled here rather than in onSuccess, which is empty; data is parsed
            // from JSON into IsRegisterBean with a freshly built Gson.
            @Override
            public void onSuccessNieyi(String code, String message, String data) {
                super.onSuccessNieyi(code, message, data);
                IsRegisterBean bean = new GsonBuilder().create().fromJson(data, IsRegisterBean.class);
                mvpView.onIsRegister(bean);
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                mvpView.onError(code, message);
            }

            // This method never calls showLoading itself, so the indicator hidden here is whatever
            // the caller showed before the request.
            @Override
            public void onEnd(String code, String message) {
                mvpView.hideLoading();
            }
        }).execute();
    }

    /**
     * 验证码
     * @param phone
     * @param verifyCode
     * @param action
     */
    public void verifyCode(String phone, String verifyCode, String action) {
        // General form of the code check: the caller chooses action, and the plain map is posted
        // without createSignAndPostMap. The reply is parsed into VerifyCode for
        // mvpView.onAllVerifyCode. phone must be non-null, since its length is read for the
        // region.
        Map<String, String> params = new HashMap<>();
        // Only the length of phone reaches screenPhoneNumber, never its digits, so any two inputs
        // of equal length, for example two 11-character strings, get the same region.
        params.put("region", StringUtil.screenPhoneNumber(phone.length()));
        params.put("account", phone);
        params.put("action", action);
        params.put("code", verifyCode);
        new com.jalnevo.togroup.biz.volley.VolleyController(Request.Method.POST, UrlConstant.URL_USERS_VERIFYCODE, params, new BaseHttpListener() {
            @Override
            public void onSuccess(String code, String message, String data) {

            }

            @Override
            public void onSuccessNieyi(String code, String message, String data) {
                super.onSuccessNieyi(code, message, data);
                // This local verifyCode shadows the method's String parameter of the same name for
                // the rest of the callback.
                VerifyCode verifyCode = new GsonBuilder().create().fromJson(data, VerifyCode.class);
                mvpView.onAllVerifyCode(verifyCode);
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                mvpView.onError(code, message);
            }

            @Override
            public void onEnd(String code, String message) {
                mvpView.hideLoading();
            }
        }).execute();
    }


    /**
     * 验证码  action = 1 是注册验证码
     * @param phone
     * @param verifyCode
     */
    public void verifyCode(final String phone, final String verifyCode) {
        // Fixed to action 1. The request object is final because the success callback reads
        // region, account and code back from it after the reply arrives. Unlike the action 2 and 3
        // variants, this overload does not call showLoading before sending.
        final ReqVerifyCode reqVerifyCode = new ReqVerifyCode();
        reqVerifyCode.region = StringUtil.screenPhoneNumber(phone.length());
        reqVerifyCode.account = phone;
        reqVerifyCode.action = "1";
        reqVerifyCode.code = verifyCode;
        // createSignAndPostMap runs once, while the controller is built, so a field changed on
        // reqVerifyCode after this point would not reach the request.
        VolleyController verifyCodeController = new VolleyController(Request.Method.POST,
                UrlConstant.URL_USERS_VERIFYCODE, reqVerifyCode.createSignAndPostMap(), new BaseHttpListener() {
            @Override
            public void onSuccess(String code, String message, String data) {
                // On success the sent region, account and code are copied into a ReqRegister and
                // handed with the server message to mvpView.onVerifyCode; data is not read.
                ReqRegister reqBean = new ReqRegister();
                reqBean.region = reqVerifyCode.region;
                reqBean.account = reqVerifyCode.account;
                reqBean.code = reqVerifyCode.code;
                mvpView.onVerifyCode(message, reqBean);

            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                mvpView.onError(code, message);
            }

            @Override
            public void onEnd(String code, String message) {
                mvpView.hideLoading();
            }
        });
        verifyCodeController.execute();
    }

    /**
     * 验证码  action = 2 是 忘记密码 验证码
     * @param phone
     * @param verifyCode
     */
    public void verifyForgetPwdCode(final String phone, final String verifyCode) {
        // Same flow as the action 1 check but sends action 2 and shows the loading indicator
        // first. Success builds the same ReqRegister and calls the same onVerifyCode, so the view
        // cannot tell the two checks apart by callback alone.
        mvpView.showLoading();
        final ReqVerifyCode reqVerifyCode = new ReqVerifyCode();
        reqVerifyCode.region = StringUtil.screenPhoneNumber(phone.length());
        reqVerifyCode.account = phone;
        reqVerifyCode.action = "2";
        reqVerifyCode.code = verifyCode;
        VolleyController verifyCodeController = new VolleyController(Request.Method.POST,
                UrlConstant.URL_USERS_VERIFYCODE, reqVerifyCode.createSignAndPostMap(), new BaseHttpListener() {
            @Override
            public void onSuccess(String code, String message, String data) {
                ReqRegister reqBean = new ReqRegister();
                reqBean.region = reqVerifyCode.region;
                reqBean.account = reqVerifyCode.account;
                reqBean.code = reqVerifyCode.code;
                mvpView.onVerifyCode(message, reqBean);

            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                mvpView.onError(code, message);
            }

            @Override
            public void onEnd(String code, String message) {
                mvpView.hideLoading();
            }
        });
        verifyCodeController.execute();
    }


    /**
     * 验证码  action = 3 是 重置支付密码
     * @param phone
     * @param verifyCode
     */
    public void verifyForgetResetPwdCode(final String phone, final String verifyCode) {
        // Action 3 check with the loading indicator shown first. On success it reports through
        // onResetPwd with a ReqPayResetPwd instead of onVerifyCode.
        mvpView.showLoading();
        final ReqVerifyCode reqVerifyCode = new ReqVerifyCode();
        reqVerifyCode.region = StringUtil.screenPhoneNumber(phone.length());
        reqVerifyCode.account = phone;
        reqVerifyCode.action = "3";
        reqVerifyCode.code = verifyCode;
        VolleyController verifyCodeController = new VolleyController(Request.Method.POST,
                UrlConstant.URL_USERS_VERIFYCODE, reqVerifyCode.createSignAndPostMap(), new BaseHttpListener() {
            @Override
            public void onSuccess(String code, String message, String data) {
                // ReqPayResetPwd carries the same three values the server just accepted: the
                // derived region, the phone as account and the typed code.
                ReqPayResetPwd reqBean = new ReqPayResetPwd();
                reqBean.region = reqVerifyCode.region;
                reqBean.account = reqVerifyCode.account;
                reqBean.code = reqVerifyCode.code;
                mvpView.onResetPwd(message, reqBean);

            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                mvpView.onError(code, message);
            }

            @Override
            public void onEnd(String code, String message) {
                mvpView.hideLoading();
            }
        });
        verifyCodeController.execute();
    }


    /**
     * 验证码 手机登录
     * @param phone
     * @param verifyCode
     */
    public void verifyLoginfinal(String phone, String verifyCode) {
        // Logs in with a phone and code by posting to the code-login URL. Unlike the code-check
        // methods, no action is set on the request object before it is signed.
        mvpView.showLoading();
        final ReqVerifyCode reqVerifyCode = new ReqVerifyCode();
        reqVerifyCode.region = StringUtil.screenPhoneNumber(phone.length());
        reqVerifyCode.account = phone;
        reqVerifyCode.code = verifyCode;
        VolleyController verifyCodeController = new VolleyController(Request.Method.POST,
                UrlConstant.URL_USERS_CODE_LOGIn, reqVerifyCode.createSignAndPostMap(), new BaseHttpListener() {
            @Override
            public void onSuccess(String code, String message, String data) {
            }

            @Override
            public void onSuccessNieyi(String code, String message, String data) {
                // The whole reply is parsed into CodeLoginBean and the user fields are read from
                // its nested data. data, token and shareId must be non-null, since getters and
                // isEmpty are called on them directly.
                CodeLoginBean bean = new GsonBuilder().create().fromJson(data, CodeLoginBean.class);
                CodeLoginBean.DataBean dataBean = bean.getData();

                String token = dataBean.getToken();
                // This local phone shadows the parameter, so the account the server returns is
                // what gets stored, not the number the user typed.
                String phone = dataBean.getAccount();
                long userId = dataBean.getUserId();

                UserToken userToken = new UserToken();
                // Token and userId are written to SpUtils only when present. With userId 0, for
                // example, putLong is skipped and any userId stored earlier is left as it was.
                if (!token.isEmpty()) {
                    SpUtils.putString("userToken", token);
                    userToken.token = token;
                }
                if (userId != 0) {
                    SpUtils.putLong("userId", userId);
                }
                String shareId = dataBean.getShareId();
                if (!shareId.isEmpty()) {
                    SpUtils.putString("shareId", shareId);
                }



                // The stored login type is UserToken.PHONE_LOGIN.
                userToken.loginType = UserToken.PHONE_LOGIN;
                userToken.phone = phone;
                userToken.userId = userId;

                // Builds the profile field by field from dataBean; any field the reply lacks is
                // copied across as whatever the getter returns.
                UserProfileBean profileBean = new UserProfileBean();
                profileBean.account =phone;
                profileBean.userId =userId;
                profileBean.nickname = dataBean.getNickname();
                profileBean.gender=dataBean.getGender();
                profileBean.avatar=dataBean.getAvatar();
                profileBean.birthday=dataBean.getBirthday();
                profileBean.age=dataBean.getAge();
                profileBean.wallet=dataBean.getWallet();
                profileBean.signature = dataBean.getSignature();
                profileBean.pictures = dataBean.getPictures();
                profileBean.industry = dataBean.getIndustry();
                profileBean.interest = dataBean.getInterest();
                profileBean.city = dataBean.getCity();

                profileBean.coNum = dataBean.getCoNum();
                profileBean.coScore = dataBean.getCoScore();
                profileBean.authStatus = dataBean.getAuthStatus();
                profileBean.hasTradePass = dataBean.getHasTradePass();

                // UserManager is written and the view notified only for a non-empty token. With an
                // empty token the userId and shareId writes above may still have run, and the view
                // gets no onCodeLoginResult, only onEnd's hideLoading.
                if (!StringUtil.isEmpty(token)) {
                    UserManager.saveUserToken(userToken);
                    UserManager.saveProfile(profileBean);
                    UserManager.saveLoginUser(phone);
                    mvpView.onCodeLoginResult(bean);
                }


            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                mvpView.onError(code, message);
            }

            @Override
            public void onEnd(String code, String message) {
                mvpView.hideLoading();
            }
        });
        verifyCodeController.execute();
    }

    /**
     * 绑定
     */
    public void bindThirdLogin(int type, String openId, String phone, String password, String code) {

        // Every value is prefixed with "" so non-string types become text. A null openId, password or
        // code would be sent as the text null. phone must be non-null for the region lookup.
        HashMap params = new HashMap();
        params.put("thirdType", "" + type);
        params.put("openId", "" + openId);
        params.put("account", "" + phone);
        params.put("password", "" + password);
        params.put("code", "" + code);
        params.put("region", StringUtil.screenPhoneNumber(phone.length()));

        // This controller is built with getTag() as an extra first argument, as thirdLogin below
        // is, unlike the other requests in this class.
        VolleyController controller = new VolleyController(getTag(), Request.Method.POST, UrlConstant.URLTHIRD_BIND_LOGIN, params, new BaseHttpListener() {

            @Override
            public void onSuccess(String code, String message, String data) {
                super.onSuccess(code, message, data);
            }

            @Override
            public void onSuccessNieyi(String code, String message, String data) {
                super.onSuccessNieyi(code, message, data);
                // The reply is parsed into ThirdLoginBean; from here the token, SpUtils and
                // profile steps match the code login above, with the same need for non-null data,
                // token and shareId.
                ThirdLoginBean bean = new GsonBuilder().create().fromJson(data, ThirdLoginBean.class);
                ThirdLoginBean.DataBean dataBean = bean.getData();

                String token = dataBean.getToken();
                String phone = dataBean.getAccount();
                long userId = dataBean.getUserId();

                UserToken userToken = new UserToken();
                if (!token.isEmpty()) {
                    SpUtils.putString("userToken", token);
                    userToken.token = token;
                }
                if (userId != 0) {
                    SpUtils.putLong("userId", userId);
                }
                String shareId = dataBean.getShareId();
                if (!shareId.isEmpty()) {
                    SpUtils.putString("shareId", shareId);
                }


                // The stored login type is UserToken.PHONE_LOGIN, the same value the code login
                // uses.
                userToken.loginType = UserToken.PHONE_LOGIN;
                userToken.phone = phone;
                userToken.userId = userId;

                UserProfileBean profileBean = new UserProfileBean();
                profileBean.account =phone;
                profileBean.userId =userId;
                profileBean.nickname = dataBean.getNickname();
                profileBean.gender=dataBean.getGender();
                profileBean.avatar=dataBean.getAvatar();
                profileBean.birthday=dataBean.getBirthday();
                profileBean.age=dataBean.getAge();
                profileBean.wallet=dataBean.getWallet();
                profileBean.signature = dataBean.getSignature();
                profileBean.pictures = dataBean.getPictures();
                profileBean.industry = dataBean.getIndustry();
                profileBean.interest = dataBean.getInterest();
                profileBean.city = dataBean.getCity();

                profileBean.coNum = dataBean.getCoNum();
                profileBean.coScore = dataBean.getCoScore();
                profileBean.authStatus = dataBean.getAuthStatus();
                profileBean.hasTradePass = dataBean.getHasTradePass();

                if (!StringUtil.isEmpty(token)) {
                    UserManager.saveUserToken(userToken);
                    UserManager.saveProfile(profileBean);
                    UserManager.saveLoginUser(phone);
                }
                // Called whether or not the token was empty, so onThirdLoginAndBinding may receive
                // a bean for which no session was saved.
                mvpView.onThirdLoginAndBinding(bean);
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                mvpView.onError(code, message);
            }

            @Override
            public void onEnd(String code, String message) {
                // Unlike the methods above, this onEnd also runs the base implementation before
                // hiding the loading indicator.
                super.onEnd(code, message);
                mvpView.hideLoading();
            }
        });
        controller.execute();
    }


    /**
     * Logs in with a third-party type and openId only; no phone or region is sent. Both values are
     * turned into text by prefixing "", so a null openId is sent as the text null.
     */
    public void thirdLogin(int type, String openId) {

        HashMap params = new HashMap();
        params.put("thirdType", "" + type);
        params.put("openId", "" + openId);

        VolleyController controller = new VolleyController(getTag(), Request.Method.POST, UrlConstant.URLTHIRD_LOGIN, params, new BaseHttpListener() {

            @Override
            public void onSuccess(String code, String message, String data) {
                super.onSuccess(code, message, data);
            }

            @Override
            public void onSuccessNieyi(String code, String message, String data) {
                super.onSuccessNieyi(code, message, data);
                ThirdLoginBean bean = new GsonBuilder().create().fromJson(data, ThirdLoginBean.class);
                ThirdLoginBean.DataBean dataBean = bean.getData();
                //isReg == 0 时保存登录信息
                if (bean.getIsReg() == 0) {
                    String token = dataBean.getToken();
                    String phone = dataBean.getAccount();
                    long userId = dataBean.getUserId();

                    UserToken userToken = new UserToken();
                    if (!token.isEmpty()) {
                        SpUtils.putString("userToken", token);
                        userToken.token = token;
                    }
                    if (userId != 0) {
                        SpUtils.putLong("userId", userId);
                    }
                    String shareId = dataBean.getShareId();
                    if (!shareId.isEmpty()) {
                        SpUtils.putString("shareId", shareId);
                    }


                    userToken.loginType = UserToken.PHONE_LOGIN;
                    userToken.phone = phone;
                    userToken.userId = userId;

                    UserProfileBean profileBean = new UserProfileBean();
                    profileBean.account =phone;
                    profileBean.userId =userId;
                    profileBean.nickname = dataBean.getNickname();
                    profileBean.gender=dataBean.getGender();
                    profileBean.avatar=dataBean.getAvatar();
                    profileBean.birthday=dataBean.getBirthday();
                    profileBean.age=dataBean.getAge();
                    profileBean.wallet=dataBean.getWallet();
                    profileBean.signature = dataBean.getSignature();
                    profileBean.pictures = dataBean.getPictures();
                    profileBean.industry = dataBean.getIndustry();
                    profileBean.interest = dataBean.getInterest();
                    profileBean.city = dataBean.getCity();

                    profileBean.coNum = dataBean.getCoNum();
                    profileBean.coScore = dataBean.getCoScore();
                    profileBean.authStatus = dataBean.getAuthStatus();
                    profileBean.hasTradePass = dataBean.getHasTradePass();

                    // Inside the isReg 0 branch the same empty-token rule applies: the userId and
                    // shareId writes above can happen without a saved UserManager session.
                    if (!StringUtil.isEmpty(token)) {
                        UserManager.saveUserToken(userToken);
                        UserManager.saveProfile(profileBean);
                        UserManager.saveLoginUser(phone);
                    }
                }
                mvpView.onThirdLogin(bean);
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                mvpView.onError(code, message);
            }

            @Override
            public void onEnd(String code, String message) {
                super.onEnd(code, message);
                mvpView.hideLoading();
            }
        });
        controller.execute();
    }


}
