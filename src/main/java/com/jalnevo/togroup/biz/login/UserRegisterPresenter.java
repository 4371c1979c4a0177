/*
 * Registers a user account and then sets up the local session from the server's reply. Both
 * methods show loading and copy the given profile data onto the caller's ReqRegister, changing it
 * in place. They then post it to a register endpoint and hide loading when the call ends. register
 * stores the returned token, pushes the device token, saves the profile and account, logs into
 * chat and keeps shareId and userId in SpUtils. registerWebUser instead builds its token from the
 * value already saved under "userToken".
 */
package com.jalnevo.togroup.biz.login;

import android.text.TextUtils;

import com.android.volley.Request;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.bean.UserToken;
import com.jalnevo.togroup.biz.BaseCommonPresenter;
import com.jalnevo.togroup.biz.login.reqb.ReqRegister;
import com.jalnevo.togroup.biz.login.resb.ResRegister;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.chatmodule.ChatUtils;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.login.IUserRegisterView;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.SpUtils;
import com.jalnevo.togroup.util.StringUtil;

public class UserRegisterPresenter extends BaseCommonPresenter<IUserRegisterView> {


    public UserRegisterPresenter() {

    }


    /**
     * reqRegister.account must already be set, because the region is computed from its length.
     * Reading that length would fail if account were null.
     */
    public void register(final ReqRegister reqRegister, String nickname, String birthday, String gender, String avatar, int fromCType, String deviceId, String visitCode, String province, String city) {
        mvpView.showLoading();
        reqRegister.region = StringUtil.screenPhoneNumber(reqRegister.account.length());
        reqRegister.nickname = nickname;
        reqRegister.deviceId = deviceId; //设备id
        reqRegister.birthday = birthday;
        // gender arrives as text such as ReqRegister.GENDER_MAN ("1") and is stored as an int.
        reqRegister.gender = ConvertUtil.stringToInt(gender);
        reqRegister.visitCode = visitCode;
        reqRegister.province = province;
        reqRegister.city = city;
        // An empty or null avatar leaves the field at its default of "".
        if (!TextUtils.isEmpty(avatar)) {
            reqRegister.avatar = avatar;
        }
        // A value of 0 means no source, so the field keeps its default of -1 and is sent as "-1".
        if (fromCType != 0) {
            reqRegister.fromCType = fromCType;
        }
        VolleyController volley = new VolleyController(Request.Method.POST, UrlConstant.URL_USERS_REGISTER, reqRegister.createSignAndPostMap(), new BaseHttpListener() {

            @Override
            public void onSuccess(String loadUrl, String result, String content) {
                ResRegister res = AccountParse.getInstance().registerParse(content);
                // The token is saved before updateDeviceTokenPwd runs. Chat login uses the token
                // straight from the response.
                UserManager.saveUserToken(res.getUserToken());
                //链接成功后的推送设置
                updateDeviceTokenPwd();
                UserManager.saveProfile(res.getUserProfileBean());
                //操作历史用户数据存一遍
                UserManager.saveLoginUser(reqRegister.account);
                //登录聊天服务器
                ChatUtils.loginChatServer(res.getUserToken().token);
                // shareId and userId are stored only when present: a non-empty id, or a userId
                // above 0.
                if (!res.shareId.isEmpty()) {
                    SpUtils.putString("shareId", res.shareId);
                }
                if (res.userId > 0) {
                    SpUtils.putLong("userId", res.userId);
                }
                // The view is checked for null before each callback uses it.
                if (mvpView != null) {
                    mvpView.onSuccess(result, new BaseBean());
                }
            }

            @Override
            public void onError(String loadUrl, String content) {
                super.onError(loadUrl, content);
                if (mvpView != null) {
                    mvpView.onError(loadUrl, content);
                }
            }

            @Override
            public void onEnd(String loadUrl, String content) {
                if (mvpView != null) {
                    mvpView.hideLoading();
                }
            }
        });
        volley.execute();
    }


    /**
     * Unlike register, this method sets no region or visitCode, and it always sets avatar, even
     * when the value is empty.
     */
    public void registerWebUser(final ReqRegister reqRegister, String nickname, String birthday, String gender, String avatar, int fromCType, String deviceId, String province, String city) {
        mvpView.showLoading();
        reqRegister.nickname = nickname;
        reqRegister.deviceId = deviceId; //设备id
        reqRegister.birthday = birthday;
        reqRegister.gender = ConvertUtil.stringToInt(gender);
        reqRegister.avatar = avatar;
        reqRegister.province = province;
        reqRegister.city = city;
        if (fromCType != 0) {
            reqRegister.fromCType = fromCType;
        }
        VolleyController volley = new VolleyController(Request.Method.POST, UrlConstant.URL_USERS_REGISTER_WEBUSER, reqRegister.createSignAndPostMap(), new BaseHttpListener() {

            @Override
            public void onSuccess(String loadUrl, String result, String content) {
                ResRegister res = AccountParse.getInstance().registerParse(content);
                // The token comes from the value stored under "userToken", not from the response.
                // The response supplies only the profile.
                UserToken userToken = new UserToken();
                userToken.token = SpUtils.getString("userToken");
                UserManager.saveUserToken(userToken);
                UserManager.saveProfile(res.getUserProfileBean());
                //操作历史用户数据存一遍
                UserManager.saveLoginUser(reqRegister.account);
                //登录聊天服务器
                ChatUtils.loginChatServer(userToken.token);
                mvpView.onSuccess(result, new BaseBean());

            }

            @Override
            public void onError(String loadUrl, String content) {
                super.onError(loadUrl, content);
                mvpView.onError(loadUrl, content);
            }

            @Override
            public void onEnd(String loadUrl, String content) {
                mvpView.hideLoading();
            }
        });
        volley.execute();
    }


}
