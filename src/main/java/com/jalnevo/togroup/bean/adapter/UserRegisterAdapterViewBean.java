/*
 * Keeps three profile row codes for registration: 1, 4 and 6, with the same gaps as the profile
 * beans. Each code has a getter that passes it to the inherited createAdapterViewBean factory.
 */
package com.jalnevo.togroup.bean.adapter;

import java.io.Serializable;

public class UserRegisterAdapterViewBean extends AdapterViewBean implements Serializable {

    public final static int PERSONAGE_AVATER = 1;               //头像
    public final static int PERSONAGE_GENDER = 4;               //性别
    public final static int PERSONAGE_BIRTHDAY = 6;               //生日


    public static AdapterViewBean getBeanAvater() {
        return createAdapterViewBean(PERSONAGE_AVATER);
    }
    public static AdapterViewBean getBeanGender() {
        return createAdapterViewBean(PERSONAGE_GENDER);
    }
    public static AdapterViewBean getBeanBirthday() {
        return createAdapterViewBean(PERSONAGE_BIRTHDAY);
    }

}
