/*
 * Runs the account requests shared by screens: login, device token upload, verification code
 * sending, and profile fetch and update. Each method builds a parameter map, hands it with a
 * listener to a VolleyController and calls execute. The listener callbacks parse the body with
 * AccountParse and store results through UserManager or SpUtils. They then report to the attached
 * view through onSuccess, onError and hideLoading. login, sendVerifyCode and setProfile use
 * mvpView without a null check, so a view must be attached when they run or their callbacks fire.
 * The getProfile and setProfile callbacks do check for null.
 */
package com.jalnevo.togroup.biz;

import android.text.TextUtils;

import com.android.volley.Request;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.bean.UserProfileBean;
import com.jalnevo.togroup.bean.UserToken;
import com.jalnevo.togroup.biz.home.reqb.ReqDeviceToken;
import com.jalnevo.togroup.biz.login.AccountParse;
import com.jalnevo.togroup.biz.login.reqb.ReqLogin;
import com.jalnevo.togroup.biz.login.reqb.ReqProfile;
import com.jalnevo.togroup.biz.login.reqb.ReqVerify;
import com.jalnevo.togroup.biz.login.resb.ResLogin;
import com.jalnevo.togroup.biz.login.resb.ResProfile;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.util.SpUtils;
import com.jalnevo.togroup.util.StringUtil;
import com.zy.sio.LLog;

import java.util.Map;

/**
 * Subclasses fix the view type V and inherit these request methods, along with mvpView and
 * errorCode from BasePresenter.
 */
public class BaseCommonPresenter<V extends IMvpView> extends BasePresenter<V> {

    /**
     * 登录
     */
    public void login(final String account, final String password) {
        // Only accounts that pass StringUtil.isScreenPhone go ahead, and the password must be 6 to
        // 254 characters long. For example, a 5-character or a 255-character password skips the
        // request and reports errorCode ("400" by default) with the prompt below.
        if (StringUtil.isScreenPhone(account) && !StringUtil.isEmpty(password) && password.length() >= 6 && password.length() < 255) {
            // The loading indicator is shown before the request is built. Unlike the other
            // methods, this listener does not override onEnd to call hideLoading.
            mvpView.showLoading("login", 5, "正在登录中");

            //请求网络
            ReqLogin reqLogin = new ReqLogin();
            // The region is derived only from the account's length, not from its digits.
            reqLogin.region = StringUtil.screenPhoneNumber(account.length());          //获取地区
            reqLogin.account = account;
            reqLogin.password = password;

            // The account and password are written to SpUtils before the request is sent, so they
            // stay stored even when the login fails.
            SpUtils.putString("password",password);
            SpUtils.putString("account",account);

            String url = UrlConstant.URL_USERS_LOGIN;
            // The post map is created only after region, account and password are all assigned,
            // and it is sent under the tag "Login".
            VolleyController volleyController = new VolleyController("Login", url, reqLogin.createSignAndPostMap(),
                        new BaseHttpListener() {

                            @Override
                            public void onSuccess(String code, String msg, String bodyStr) {
                                //解析
                                ResLogin resLogin = AccountParse.getInstance().loginParse(bodyStr);
                                // The token and user id are saved to SpUtils straight away, before
                                // the resLogin.token check below, so they stay stored even when
                                // that check fails and onError is reported.
                                UserToken bean = resLogin.getUserToken();

                                SpUtils.putString("userToken", bean.token);            //保存token
                                SpUtils.putLong("userId", bean.userId);            //保存用户id

                                //获取登录用户信息
                                bean.loginType = UserToken.PHONE_LOGIN;
                                bean.phone = account;
                                bean.password = password;
                                UserProfileBean userProfileBean = resLogin.getUserProfileBean();
                                //保存用户信息到本地
                                if (!StringUtil.isEmpty(resLogin.token)) {
                                    // Reached only when resLogin.token is non-empty. The token,
                                    // the profile and the account name are stored in that order
                                    // before the view is told of success.
                                    UserManager.saveUserToken(bean);
                                    UserManager.saveProfile(userProfileBean);
                                    UserManager.saveLoginUser(account);

                                    // An empty shareId leaves any value stored earlier under
                                    // "shareId" in place.
                                    if (!resLogin.shareId.isEmpty()) {
                                        SpUtils.putString("shareId", resLogin.shareId);
                                    }
                                    mvpView.onSuccess(msg, resLogin);
                                } else {
                                    // An empty token is reported as code "500" even though the
                                    // request itself succeeded.
                                    mvpView.onError("500", "数据异常");
                                }
                            }

                            @Override
                            public void onError(String code, String msg) {
                                mvpView.onError(code, msg);
                            }

                            @Override
                            public void noNet(String code, String msg) {
                                // A missing network goes to the same view onError as a server
                                // error, with the listener's code and message passed on.
                                mvpView.onError(code, msg);
                            }
                        });
            volleyController.execute();
        } else {
            mvpView.onError(errorCode, "请输入正确的用户名或密码");
        }
    }

    //上传设备号
    @SuppressWarnings("unchecked")
    public void updateDeviceTokenPwd() {
        // Nothing is sent when no device token has been saved under "device_token".
        // TextUtils.isEmpty treats null and an empty string alike.
        if (TextUtils.isEmpty(SpUtils.getString("device_token"))) {
            return;
        }
        // The request uses an empty tag and the map from ReqDeviceToken.create(), and its result
        // is never reported to the view.
        VolleyController volleyController = new VolleyController("", UrlConstant.URL_USERS_UPDATE_DEVICETOKEN, ReqDeviceToken.create(),
                new BaseHttpListener() {
                    @Override
                    public void onSuccess(String code, String msg, String bodyStr) {
                        // Success only logs. onEnd and onError are overridden with empty bodies
                        // and do not call super, so neither the base handling nor the view runs
                        // for them.
                        super.onSuccess(code, msg, bodyStr);
                        LLog.e("URL_USERS_UPDATE_DEVICETOKEN");
                    }

                    @Override
                    public void onEnd(String code, String msg) {

                    }

                    @Override
                    public void onError(String code, String msg) {

                    }
                });
        volleyController.execute();
    }


    /************************
     * 注册/重置密码发送验证码
     *
     * @param account
     * @param action
     */
    @SuppressWarnings("unchecked")
    public void sendVerifyCode(String account, String action) {

        // The region is taken from the account length, as in login, but the account format is not
        // checked here. action is passed through as given.
        ReqVerify reqVerify = new ReqVerify();
        reqVerify.region = StringUtil.screenPhoneNumber(account.length());
        reqVerify.account = account;
        reqVerify.action = action;

        // This constructor takes the HTTP method instead of a tag. The method shows no loading
        // indicator itself, yet onEnd hides one.
        VolleyController volleyController = new VolleyController(Request.Method.POST, UrlConstant.URL_USERS_SENDCODE, reqVerify.createSignAndPostMap(),
                new BaseHttpListener() {

                    @Override
                    public void onSuccess(String code, String msg, String bodyStr) {
                        // Success carries an empty BaseBean because the response body is not
                        // parsed.
                        mvpView.onSuccess(msg, new BaseBean());
                    }

                    @Override
                    public void onError(String code, String msg) {
                        mvpView.onError(code, msg);
                    }

                    @Override
                    public void onEnd(String code, String msg) {
                        // The base onEnd handling runs first, and then the view's loading
                        // indicator is hidden.
                        super.onEnd(code, msg);
                        mvpView.hideLoading();
                    }
                });
        volleyController.execute();
    }


    /********************************
     * 获取个人信息
     */

    public void getProfile() {
        // No loading indicator is shown here, but onEnd hides the view's indicator, so one shown
        // by the caller beforehand is ended by it.
        ReqProfile reqProfile = new ReqProfile();
        new VolleyController("getProfile", Request.Method.POST, UrlConstant.URL_USERS_PROFILE, reqProfile.createSignAndPostMap(), new  BaseHttpListener() {

            @Override
            public void onSuccess(String code, String msg, String bodyStr) {
                super.onSuccess(code, msg, bodyStr);
                // The parsed profile is saved through UserManager before the view is told, and it
                // is saved even when no view is attached.
                ResProfile profile = AccountParse.getInstance().profileParse(bodyStr);
                UserManager.saveProfile(profile.getUserProfile());
                // These null checks matter because detachView sets mvpView to null, and a response
                // can arrive after that.
                if (mvpView != null) {
                    mvpView.onSuccess(msg, profile);
                }

            }

            @Override
            public void onError(String code, String msg) {
                if (mvpView != null) {
                    // Appending "" turns a null code into the string "null". An empty message is
                    // replaced by a prompt to log in again.
                    mvpView.onError(code + "", StringUtil.isEmpty(msg) ? "请求异常，请重新登陆" : msg);
                }
            }

            @Override
            public void onEnd(String code, String msg) {
                if (mvpView != null) {
                    mvpView.hideLoading();
                }
            }
        }).execute();
    }


    /****************************
     * 修改个人信息
     */

    public void setProfile(Map<String, String> params) {
        // showLoading is called on mvpView directly, so a view must be attached before this method
        // runs.
        mvpView.showLoading();
        // The caller's params map is posted as it is, under the same tag "getProfile" that the
        // fetch request uses.
        new VolleyController("getProfile", Request.Method.POST, UrlConstant.URL_USERS_MODIFYPROFILE, params, new BaseHttpListener() {

            @Override
            public void onSuccess(String code, String msg, String bodyStr) {
                super.onSuccess(code, msg, bodyStr);

                // The response is parsed as a full profile and replaces the stored one, just as in
                // getProfile.
                ResProfile profile = AccountParse.getInstance().profileParse(bodyStr);
                UserManager.saveProfile(profile.getUserProfile());
                if (mvpView != null) {
                    mvpView.onSuccess(msg, profile);
                }

            }

            @Override
            public void onError(String code, String msg) {
                // Unlike in getProfile, the base onError handling runs before the view is told.
                super.onError(code, msg);

                if (mvpView != null) {
                    mvpView.onError(code + "", StringUtil.isEmpty(msg) ? "请求异常，请重新登陆" : msg);
                }
            }

            @Override
            public void onEnd(String code, String msg) {
                if (mvpView != null) {
                    mvpView.hideLoading();
                }
            }
        }).execute();
    }

    
}
