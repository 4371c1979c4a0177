/*
 * Supports the phone-login screen: it keeps the bottom of a ScrollView in view as the layout
 * changes, looks up and saves the city for a coordinate, and runs third-party login and
 * registered-account checks. The keyboard helpers chain posted Runnables, so each global layout
 * pass leads to a scroll after 300 + 100 + 100 = 500 ms. The network methods follow the same
 * pattern as MobileRegisterPresenter: VolleyController posts, a BaseHttpListener parses the reply,
 * the session is written through SpUtils and UserManager, and results go to the
 * IUserPhoneLoginView in mvpView.
 */
package com.jalnevo.togroup.biz.login;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.android.volley.Request;
import com.jalnevo.togroup.bean.CityBean;
import com.jalnevo.togroup.bean.IsRegisterBean;
import com.jalnevo.togroup.bean.ThirdLoginBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.bean.UserProfileBean;
import com.jalnevo.togroup.bean.UserToken;
import com.jalnevo.togroup.biz.BaseCommonPresenter;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.biz.welcome.ParsePlatform;
import com.jalnevo.togroup.biz.welcome.resb.ResCityInfo;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.login.IUserPhoneLoginView;
import com.jalnevo.togroup.util.SpUtils;
import com.jalnevo.togroup.util.StringUtil;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

public class PhoneCommonPresenter extends BaseCommonPresenter<IUserPhoneLoginView> {


    /**
     * 监听键盘是否弹出，显示提交按钮
     */
    public void setKeyboardStateListener(final Activity activity, final ScrollView scrollView) {
        // Watches the activity's content view. Each call adds another global layout listener and
        // none is removed here, so repeated calls stack up further scrolls.
        final View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Measuring and scrolling run 300 ms after the layout pass instead of inside it.
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean isKeyboardShown = isKeyboardShown(rootView);
                        if (isKeyboardShown) {
                            scrollToShowSubmitBtn(activity, scrollView);
                        } else {
                            scrollToShowSubmitBtn(activity, scrollView);
                        }
                    }
                }, 300);
            }
        });
    }

    /**
     * The keyboard counts as shown when the root view's bottom lies more than 100 dp below the
     * visible frame's bottom. At density 3.0 the threshold is 300 px, so a 700 px gap counts as
     * shown and a 48 px gap does not.
     */
    private boolean isKeyboardShown(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics metrics = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > 100 * metrics.density;
    }

    protected void scrollToShowSubmitBtn(Activity activity, final ScrollView scrollView) {
        // Sets adjust-resize on each call, so the window resizes around the soft keyboard rather
        // than panning.
        activity.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Targets the ScrollView's own height. ScrollView clamps scrollTo to its scroll
                // range, so this lands at or near the end of the content.
                scrollVertical(scrollView, scrollView.getHeight());
            }
        }, 100);
    }

    protected void scrollVertical(final ScrollView scrollView, final int to) {
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Adds another 100 ms on top of the caller's delay before the scroll is applied.
                scrollView.scrollTo(0, to);
            }
        }, 100);
    }

    public void requestCityByLocation(final double lat, final double lon) {
        // Only exactly (0, 0) counts as no location and sends nothing; one zero coordinate still
        // goes out. lon 116.4 and lat 39.9 build the query ?lon=116.4&lat=39.9.
        if (lat == 0 && lon == 0) {
            return;
        }
        StringBuilder url = new StringBuilder();
        url.append("?lon=");
        url.append(lon);
        url.append("&lat=");
        url.append(lat);
        // This constructor takes the query builder in place of a method and map, which the other
        // requests here pass instead.
        VolleyController controller = new VolleyController(UrlConstant.URL_PLATFORM_CITYINFO, url, new BaseHttpListener() {
            @Override
            public void onSuccess(String code, String message, String data) {
                super.onSuccess(code, message, data);
                ResCityInfo resBean = ParsePlatform.getInstance().cityInfoParse(data);
                // The stored CityBean is updated in place and saved back. lat and lon come from
                // the request arguments as text, not from the reply.
                CityBean dataBean = UserManager.getCity();
                dataBean.name = resBean.name;
                dataBean.code = resBean.cityId;
                dataBean.lon = "" + lon;
                dataBean.lat = "" + lat;
                UserManager.saveCity(dataBean);
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
            }

            @Override
            public void onEnd(String code, String message) {
                // Hides the loading indicator even though this method never shows one.
                mvpView.hideLoading();
            }

            @Override
            public void noNet(String code, String message) {
                super.noNet(code, message);
            }
        });
        controller.execute();
    }


    /**
     * Same request, parsing and session handling as MobileRegisterPresenter.thirdLogin, reporting
     * to the phone-login view. type and openId are sent as text, so a null openId becomes the text
     * null.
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

                    // UserManager is written only for a non-empty token, even though the userId
                    // and shareId SpUtils writes above may already have happened.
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


    /**
     * Posts the account unchanged and passes the parsed IsRegisterBean to mvpView.onIsRegister.
     * Errors go to mvpView.onError, and the indicator hidden in onEnd is whatever the caller
     * showed.
     */
    public void isRegister(final String account) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        new com.jalnevo.togroup.biz.volley.VolleyController(Request.Method.POST, UrlConstant.URL_USERS_IS_REGISTER, params, new BaseHttpListener() {
            @Override
            public void onSuccess(String code, String message, String data) {

            }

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

            @Override
            public void onEnd(String code, String message) {
                mvpView.hideLoading();
            }
        }).execute();
    }

}
