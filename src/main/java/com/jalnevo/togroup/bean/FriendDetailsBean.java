/*
 * Serializable profile of another user for the detail page, with getters that turn the gender, age
 * and signature fields into display text.
 */
package com.jalnevo.togroup.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class FriendDetailsBean implements Serializable {
    // 用户ID
    public long friendId = 0;
    // 手机号
    public String account = "";
    // 照片
    public String pictures = "";
    // 能量值
    public int coNum = 0;
    // 信誉分
    public double coScore = 0.0;
    // 头像
    public String avatar = "";
    // 男为1，女为0
    public int gender = 0;
    // 年龄
    public int age = 0;
    // 昵称
    public String nickname = "";
    // 是否通过身份认证,1是0否
    public int isAuth = 0;
    // 签名
    public String signature = "";
    // 城市
    public String city = "";
    // 职业
    public String industry = "";
    // 兴趣爱好
    public String interest = "";
    // 1为好友
    public int isFriend = 0;

    public String getGenderString(){
        return gender == 1? "男" : "女";
    }

    public boolean getIsFriend(){
        return isFriend == 1;
    }

    /**
     * Appends the age unit directly, so age 25 becomes "25岁" and the default 0 gives "0岁".
     */
    public String getAgeString(){
        return age + "岁";
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either case returns the fixed placeholder
     * sentence instead of a blank signature.
     */
    public String getSignature() {
        if (TextUtils.isEmpty(signature)){
            return "这家伙很懒，什么也没留下";
        } else {
            return signature;
        }
    }
}
