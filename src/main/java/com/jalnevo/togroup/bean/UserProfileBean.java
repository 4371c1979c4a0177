/*
 * Serializable user profile with display helpers and an in-place copy method.
 */
package com.jalnevo.togroup.bean;

import java.io.Serializable;

public class UserProfileBean implements Serializable {

    public long userId = 0l; //用户id
    public String account = ""; //账号
    public String nickname = ""; //用户昵称
    public int gender = 0; //性别：0:未定义,1:男,2:女
    public String avatar = ""; //用户头像
    public String birthday = ""; //用户生日
    public int age = 0;  //用户年龄
    public int wallet = 0;  //可提现金额
    public String signature = ""; //个性签名
    public String pictures = ""; //照片，多张逗号分隔
    public String industry = ""; //行业
    public String interest = ""; //兴趣爱好，多张逗号分隔
    public String city = ""; //省份+城市
    public int coNum = 0; //参加活动数
    public double coScore = 0.0; //参加活动评分
    public int isShop = 0; // 是否开店：0-未开店 1-已开店
    public String visitCode = ""; // 二维码
    public int chargeRatio = 0; // 抽成比例
    public int authStatus = 0; //认证状态 0-未认证 1-认证中 2-认证通过 3-认证失败
    public int hasTradePass = 0; //是否有交易密码： 0-没有 1-有



    /**
     * Only 1 maps to the first label; every other value, including 0, gives the second.
     */
    public String getGenderString() {
        return gender == 1 ? "男" : "女";
    }

    public String getAgeString() {
        return age + "";
    }

    /**
     * True only for status 2; status 1 and status 3 both count as not passed.
     */
    public boolean isAuthSuccess() {
        return authStatus == 2;
    }

    /**
     * Copies every field from bean into this instance and returns this for chaining. saveProfile
     * uses it to refresh the shared application profile in place, so code holding that object sees
     * the change. A null bean fails on the first read.
     */
    public UserProfileBean setUserProfileBean(UserProfileBean bean) {
        userId = bean.userId; //用户id
        account = bean.account;
        nickname = bean.nickname;
        gender = bean.gender;
        avatar = bean.avatar;
        birthday = bean.birthday;
        age = bean.age;
        wallet = bean.wallet;
        signature = bean.signature;
        pictures = bean.pictures;
        industry = bean.industry;
        interest = bean.interest;
        city = bean.city;
        coNum = bean.coNum;
        coScore = bean.coScore;
        authStatus = bean.authStatus;
        hasTradePass = bean.hasTradePass;
        isShop = bean.isShop;
        visitCode = bean.visitCode;
        chargeRatio = bean.chargeRatio;
        return this;
    }
}
