/*
 * Names eleven profile row kinds with the integer codes 1 to 11 and gives a static getter for each
 * code. Every getter passes its code to the inherited createAdapterViewBean factory and returns
 * the bean that call yields. The getters are declared in a different order from the codes, with
 * the picture row first. Declaration order has no effect on which code a getter uses.
 */
package com.jalnevo.togroup.bean.adapter;

import java.io.Serializable;

public class PersonageAdapterViewBean extends AdapterViewBean implements Serializable {

    /**
     * PersonageEditAdapterViewBean declares the same names with the same values, so a given
     * number, such as 6 for birthday, means the same row kind in both classes.
     */
    public final static int PERSONAGE_AVATER = 1;               //头像
    public final static int PERSONAGE_ACCOUNT = 2;               //账号
    public final static int PERSONAGE_NICKNAME = 3;               //昵称
    public final static int PERSONAGE_GENDER = 4;               //性别
    public final static int PERSONAGE_EXPLAIN = 5;               //个性签名
    public final static int PERSONAGE_BIRTHDAY = 6;               //生日
    public final static int PERSONAGE_CITY = 7;               //城市
    public final static int PERSONAGE_INDUSTRY = 8;               //行业
    public final static int PERSONAGE_INTEREST = 9;               //兴趣
    public final static int PERSONAGE_COMMENT = 10;              //群组评值
    public final static int PERSONAGE_PICTURE = 11;              //我的画单

    /**
     * The picture getter uses the highest code, 11, even though it is declared first.
     */
    public static AdapterViewBean getBeanPicture() {
        return createAdapterViewBean(PERSONAGE_PICTURE);
    }

    public static AdapterViewBean getBeanAvater() {
        return createAdapterViewBean(PERSONAGE_AVATER);
    }

    public static AdapterViewBean getBeanAccount() {

        return createAdapterViewBean(PERSONAGE_ACCOUNT);
    }

    public static AdapterViewBean getBeanNickname() {
        return createAdapterViewBean(PERSONAGE_NICKNAME);
    }

    public static AdapterViewBean getBeanGender() {
        return createAdapterViewBean(PERSONAGE_GENDER);
    }

    public static AdapterViewBean getBeanExplain() {
        return createAdapterViewBean(PERSONAGE_EXPLAIN);
    }

    public static AdapterViewBean getBeanBirthday() {
        return createAdapterViewBean(PERSONAGE_BIRTHDAY);
    }

    public static AdapterViewBean getBeanCity() {
        return createAdapterViewBean(PERSONAGE_CITY);
    }

    public static AdapterViewBean getBeanIndustry() {
        return createAdapterViewBean(PERSONAGE_INDUSTRY);
    }

    public static AdapterViewBean getBeanInterest() {
        return createAdapterViewBean(PERSONAGE_INTEREST);
    }

    public static AdapterViewBean getBeanComment() {
        return createAdapterViewBean(PERSONAGE_COMMENT);
    }
}
