package com.jalnevo.togroup.ui.login;

import android.app.Activity;

import com.jalnevo.togroup.biz.login.reqb.ReqRegister;
import com.jalnevo.togroup.util.StringUtil;

/**
 * 绑定手机后完善资料：把手机号、验证码和第三方身份交给 UserRegisterActivity
 */
public class InformationActivity {

    public static void intentMe(Activity activity, String phone, String code, String pwd) {
        intentMe(activity, phone, code, pwd, 0, "", "", "", "");
    }

    public static void intentMe(Activity activity, String phone, String code, String pwd, int thirdType,
                                String openId, String name, String iconUrl, String gender) {
        ReqRegister reqRegister = new ReqRegister();
        reqRegister.region = StringUtil.screenPhoneNumber(phone.length());
        reqRegister.account = phone;
        reqRegister.code = code;
        reqRegister.thirdType = thirdType;
        reqRegister.openId = openId;
        reqRegister.nickname = name;
        reqRegister.avatar = iconUrl;
        reqRegister.gender = ReqRegister.GENDER_WOMAN.equals(gender) ? 2 : ReqRegister.GENDER_MAN.equals(gender) ? 1 : 0;
        UserRegisterActivity.intentMe(activity, reqRegister, pwd);
    }
}
