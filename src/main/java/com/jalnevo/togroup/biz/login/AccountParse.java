/*
 * Turns JSON response text into typed result objects for account flows. volleyParse reads the
 * common code, msg and data envelope. The other methods read that data part into login, profile,
 * register, password-set and update results. Each method builds a fresh result and reads every key
 * with an opt call and a default, so a missing or mistyped key never throws. On unparseable text
 * it prints the stack trace and returns the result with none of its fields set here, and
 * getInstance lazily creates one shared instance.
 */
package com.jalnevo.togroup.biz.login;

import com.jalnevo.togroup.bean.VolleyBean;
import com.jalnevo.togroup.biz.login.resb.ResLogin;
import com.jalnevo.togroup.biz.login.resb.ResProfile;
import com.jalnevo.togroup.biz.login.resb.ResPwdSet;
import com.jalnevo.togroup.biz.login.resb.ResRegister;
import com.jalnevo.togroup.biz.login.resb.ResVolley;
import com.jalnevo.togroup.biz.me.resb.ResUpdate;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountParse {
    private static AccountParse mParse;
    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static AccountParse getInstance() {
        if (mParse ==null) mParse =new AccountParse();
        return mParse;
    }

    /**
     * 解析接口通用返回：
     * "code" 接口状态码，缺省为5
     * "msg" 提示信息
     * "data" 数据
     * @param data
     */
    public ResVolley volleyParse(String data) {
        ResVolley rv =new ResVolley();

        try {
            JSONObject object = new JSONObject(data);
            // A missing or non-numeric code falls back to VolleyBean.CODE_ERROR rather than 0.
            rv.code = object.optInt("code", VolleyBean.CODE_ERROR);
            rv.msg = object.optString("msg", "");
            // optString returns a nested object or array as its JSON text, so data can be passed
            // straight to loginParse and the other parse methods here. A missing data key gives
            // "".
            rv.data = object.optString("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rv;
    }


    /** 登录实体类 **/
    public ResLogin loginParse(String data) {
        ResLogin rl = new ResLogin();
        try {
            JSONObject object = new JSONObject(data);
            //用户信息
            rl.token = object.optString("token","");
            // optLong and optInt also accept numeric strings such as "42". They fall back to the
            // given default when the key is missing or the value cannot be read as a number.
            rl.userId = object.optLong("userId", 0);
            rl.account = object.optString("account", "");

            rl.nickname = object.optString("nickname", "");
            rl.gender = object.optInt("gender", 0);
            rl.avatar = object.optString("avatar", "");
            rl.birthday = object.optString("birthday", "");

            rl.wallet = object.optInt("wallet", 0);
            rl.signature = object.optString("signature", "");
            rl.pictures = object.optString("pictures", "");
            rl.industry = object.optString("industry", "");

            rl.interest = object.optString("interest", "");
            rl.city = object.optString("city", "");
            rl.age = object.optInt("age", 0);
            rl.coNum = object.optInt("coNum", 0);
            // Read as a double, as in profileParse and registerParse.
            rl.coScore = object.optDouble("coScore", 0);

            rl.authStatus = object.optInt("authStatus", 0);
            rl.hasTradePass = object.optInt("hasTradePass", 0);
            rl.shareId = object.optString("shareId", "");
            // The one-argument optInt falls back to 0, the same default the other int fields use.
            rl.isFullInfo=object.optInt("isFullInfo");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rl;
    }

    /** 个人实体类 **/
    public ResProfile profileParse(String data) {
        // Reads the same user fields as loginParse except token, shareId and isFullInfo, and adds
        // isShop and chargeRatio, both defaulting to 0.
        ResProfile rl = new ResProfile();
        try {
            JSONObject object = new JSONObject(data);
            //用户信息
            rl.userId = object.optLong("userId", 0);
            rl.account = object.optString("account", "");

            rl.nickname = object.optString("nickname", "");
            rl.gender = object.optInt("gender", 0);
            rl.avatar = object.optString("avatar", "");
            rl.birthday = object.optString("birthday", "");

            rl.wallet = object.optInt("wallet", 0);
            rl.signature = object.optString("signature", "");
            rl.pictures = object.optString("pictures", "");
            rl.industry = object.optString("industry", "");

            rl.interest = object.optString("interest", "");
            rl.city = object.optString("city", "");
            rl.age = object.optInt("age", 0);

            rl.coNum = object.optInt("coNum", 0);
            rl.coScore = object.optDouble("coScore", 0);

            rl.authStatus = object.optInt("authStatus", 0);
            rl.hasTradePass = object.optInt("hasTradePass", 0);
            rl.isShop=object.optInt("isShop",0);
            rl.chargeRatio=object.optInt("chargeRatio",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rl;
    }

    /** 注册实体类 **/
    public ResRegister registerParse(String data) {
        // Reads the same keys as loginParse apart from isFullInfo.
        ResRegister rr = new ResRegister();
        try {
            JSONObject object = new JSONObject(data);
            //用户信息
            rr.token = object.optString("token","");
            rr.userId = object.optLong("userId", 0);
            rr.account = object.optString("account", "");

            rr.nickname = object.optString("nickname", "");
            rr.gender = object.optInt("gender", 0);
            rr.avatar = object.optString("avatar", "");
            rr.birthday = object.optString("birthday", "");

            rr.wallet = object.optInt("wallet", 0);
            rr.signature = object.optString("signature", "");
            rr.pictures = object.optString("pictures", "");
            rr.industry = object.optString("industry", "");

            rr.interest = object.optString("interest", "");
            rr.city = object.optString("city", "");
            rr.age = object.optInt("age", 0);

            rr.coNum = object.optInt("coNum", 0);
            rr.coScore = object.optDouble("coScore", 0);

            rr.authStatus = object.optInt("authStatus", 0);
            rr.hasTradePass = object.optInt("hasTradePass", 0);
            rr.shareId = object.optString("shareId", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rr;
    }


    public ResPwdSet pwdsetParse(String data) {
        // Reads only userId and token; the other result fields are not touched.
        ResPwdSet rr = new ResPwdSet();
        try {
            JSONObject object = new JSONObject(data);
            //用户信息
            rr.userId = object.optLong("userId", 0);
            rr.token = object.optString("token","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rr;
    }

    public ResUpdate upDateParse(String  data){
        // Both version fields are read as strings, so a numeric value arrives as its text form,
        // and a missing key gives "".
        ResUpdate rr = new ResUpdate();
        try {
            JSONObject object = new JSONObject(data);
            //版本信息
            rr.lastest = object.optString("lastest", "");
            rr.force = object.optString("force", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rr;
    }
}
