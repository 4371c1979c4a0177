/*
 * Sets a new login password for a phone account using a verification code, in either the
 * registration or the forgotten-password flow. The request goes out as a POST. On success the
 * response is parsed into a token, and only if it holds a token is the token saved and the
 * device-token, profile and chat-server steps run. In every success case the same response is also
 * parsed into a ResetPwdBean for the view. Errors go to the view's onError, and the end of the
 * call hides loading.
 */
package com.jalnevo.togroup.biz.login;

import com.android.volley.Request;
import com.jalnevo.togroup.bean.ResetPwdBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.bean.UserToken;
import com.jalnevo.togroup.biz.BaseCommonPresenter;
import com.jalnevo.togroup.biz.login.reqb.ReqPwdReSet;
import com.jalnevo.togroup.biz.login.resb.ResPwdSet;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.chatmodule.ChatUtils;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.login.IUserPwdSetView;
import com.jalnevo.togroup.util.StringUtil;
import com.google.gson.GsonBuilder;

public class PwdSetPresenter extends BaseCommonPresenter<IUserPwdSetView> {


    public PwdSetPresenter() {

    }

    /**
     * 重置设置密码
     *
     * @param action REGISTER = "1"---注册  FORGETPWD = "2"---忘记密码
     */
    public void resetPwd(final String phone, final String pwd, final String codeTel, final String action) {
        // Only the password length is checked here, with six characters as the minimum. The phone
        // and code are sent unchecked.
        if (pwd.length() < 6) {
            mvpView.onError(errorCode, "密码不能少于6位数，请输入正确");
            return;
        }
        ReqPwdReSet rpc = new ReqPwdReSet();
        // The region is derived from the phone number's length, not from its digits.
        rpc.region = StringUtil.screenPhoneNumber(phone.length());
        rpc.account = phone;
        rpc.action = action;
        rpc.code = codeTel;
        rpc.newPassword = pwd;
        VolleyController volley = new VolleyController(Request.Method.POST, UrlConstant.URL_USERS_RESETLOGINPASSWORD, rpc.createSignAndPostMap(), new BaseHttpListener() {
            // All success handling happens in this override; the plain onSuccess below is empty.
            @Override
            public void onSuccessNieyi(String loadUrl, String result, String content) {
                //登录的信息需要存一下
                ResPwdSet res = AccountParse.getInstance().pwdsetParse(content);
                UserToken userToken = res.getUserToken();
                // The returned token is filled in with the phone, the plain password and the phone
                // login type before it may be stored.
                userToken.phone = phone;
                userToken.password = pwd;
                userToken.loginType = UserToken.PHONE_LOGIN;
                // The token is saved, the device token updated, the profile fetched and the chat
                // login made only when the response carries a non-empty token.
                if (!StringUtil.isEmpty(res.token)) {
                    UserManager.saveUserToken(userToken);
                    updateDeviceTokenPwd();
                    getProfile();
                    ChatUtils.loginChatServer(userToken.token);
                }
                // The view gets the raw content parsed a second time with Gson, whether or not a
                // token was returned.
                ResetPwdBean resetPwdBean = new GsonBuilder().create().fromJson(content, ResetPwdBean.class);
                mvpView.onResetpwdResult(resetPwdBean);
            }

            @Override
            public void onSuccess(String loadUrl, String result, String content) {

            }

            @Override
            public void onError(String loadUrl, String content) {
                mvpView.onError(loadUrl, content);
            }

            @Override
            public void onEnd(String loadUrl, String content) {
                // The base end handling runs before loading is hidden.
                super.onEnd(loadUrl, content);
                mvpView.hideLoading();
            }
        });

        volley.execute();
    }

}
