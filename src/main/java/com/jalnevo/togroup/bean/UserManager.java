/*
 * Keeps login state and user data in SharedPreferences. The token is stored as JSON under
 * "user_token" in SpManager's global file, and the profile is stored as JSON in a file named after
 * the token's userId. The city is kept in a "CITY" file, and smaller flags go through SpUtils or
 * single-key files. When nothing is stored, reads fall back to null, empty values or defaults.
 */
package com.jalnevo.togroup.bean;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.login.NewPhoneLoginActivity;
import com.jalnevo.togroup.util.JsonUtil;
import com.jalnevo.togroup.util.SpUtils;
import com.jalnevo.togroup.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class UserManager {

    /**
     * Each spName is its own file holding one string under the fixed key "key", so saving again
     * overwrites it.
     */
    public static void saveSP(String spName, String profile) {
        saveSP(ToGroupApplication.context, spName, profile);
    }

    private static void saveSP(Context context, String spName, String profile) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("key", profile);
        editor.commit();
    }

    public static String getSP(String spName) {
        SharedPreferences sp = ToGroupApplication.context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getString("key", "");
    }

    public static UserToken getUserToken() {
        String json = SpManager.getInstance().getGlobalString("user_token", null);
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        return JsonUtil.parse(json, UserToken.class);
    }

    /**
     * A null token is ignored, so this method cannot clear the stored token; exit writes an empty
     * string instead.
     */
    public static void saveUserToken(UserToken bean) {
        if (bean != null) {
            String json = JsonUtil.toJson(bean);
            SpManager.getInstance().setGlobalString("user_token", json);
        }
    }

    public static String getDeviceToken() {
        String device_token = SpUtils.getString("device_token");
        if (StringUtil.isEmpty(device_token)) {
            return "";
        }
        return device_token;
    }


    public static void saveDeviceToken(String device_token) {
        SpUtils.putString("device_token", device_token);
    }

    /**
     * The token is needed first because the profile file is named by its userId; for example,
     * userId 42 reads "profile" in file "42". With no token or no stored JSON, this returns a new
     * empty bean.
     */
    public static UserProfileBean getProfile() {
        UserToken userToken = getUserToken();
        if (userToken == null) {
            return new UserProfileBean();
        }

        String json = SpManager.getInstance().getPreferences(String.valueOf(userToken.userId)).getString("profile", null);
        if (StringUtil.isEmpty(json)) {
            return new UserProfileBean();
        }
        return JsonUtil.parse(json, UserProfileBean.class);
    }

    /**
     * The JSON is committed first, then the shared ToGroupApplication.userProfileBean is updated
     * in place, and only then is MessageEventBus(3) posted, so listeners read the new values.
     */
    public static void saveProfile(UserProfileBean bean) {
        if (bean != null) {
            String json = JsonUtil.toJson(bean);
            SpManager.getInstance().getPreferences(String.valueOf(bean.userId)).edit().putString("profile", json).commit();
            ToGroupApplication.userProfileBean.setUserProfileBean(bean);
            EventBus.getDefault().post(new MessageEventBus(3));
        }
    }

    /**
     * Overwrites the token and the global "profile" key with empty strings instead of removing
     * them; the per-user file written by saveProfile is not touched.
     */
    public static void exit() {
        SpUtils.putString("shareId", "");
        SpManager.getInstance().setGlobalString("user_token", "");
        SpManager.getInstance().setGlobalString("profile", "");
    }

    /**
     * exit runs on a new thread that is not waited for, while all activities are finished and
     * HomeActivity is opened right away on the caller's thread.
     */
    public static void outApplication(final Activity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                exit();
            }
        }).start();
        BaseActivity.finishAllActivity();
        HomeActivity.intentMe(activity, 1);
    }

    /**
     * Clears state the same way as outApplication, but opens the phone login screen and leaves the
     * other activities open.
     */
    public static void exitApplication(final Activity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                exit();
            }
        }).start();
        NewPhoneLoginActivity.intentMe(activity);
    }

    public static String getFirstAct() {
        return SpUtils.getString("first");
    }

    public static void saveFirstAct(String flag) {
        SpUtils.putString("first", flag);
    }


    public static String getLoginUser() {
        return getSP("login");
    }

    public static void saveLoginUser(String flag) {
        saveSP("login", flag);
    }

    /**
     * The flag is both the key suffix and the value: "7" is stored as "7" under "first_login_7".
     */
    public static void saveFirstLogin(String flag) {
        SpUtils.putString("first_login_" + flag, flag);
    }

    public static String getFirstLogin(String flag) {
        return SpUtils.getString("first_login_" + flag);
    }


    /**
     * When no city is stored, the default from CityBean.initCityBean is saved at once, so later
     * calls read it back.
     */
    public static CityBean getCity() {
        String json = SpManager.getInstance().getPreferences("CITY").getString("city", null);
        if (StringUtil.isEmpty(json)) {
            CityBean cityBean = CityBean.initCityBean();
            saveCity(cityBean);
            return cityBean;
        }
        return JsonUtil.parse(json, CityBean.class);
    }

    public static void saveCity(CityBean bean) {
        if (bean != null) {
            String json = JsonUtil.toJson(bean);
            SpManager.getInstance().getPreferences("CITY").edit().putString("city", json).commit();
        }
    }


}
