/*
 * Row model for a profile-editing list. Each row has a title and a type code from PERSONAGE_AVATER
 * (1) to PERSONAGE_COMMENT (10), returned by getIsType, plus an optional avatar string, an integer
 * image, text content and a UserProfileBean. createBean sets only title and type, and the setters
 * return this so the other fields can be chained. The class does not extend AdapterViewBean, so
 * its type is read through getIsType rather than getTypeView.
 */
package com.jalnevo.togroup.bean.adapter;

import com.jalnevo.togroup.bean.UserProfileBean;

/**
 * ! 修改个人页面的实体类
 */
public class MePersonageAdapterViewBean {

    /**
     * 头像
     */
    public static final int PERSONAGE_AVATER = 1;
    /**
     * 账号
     */
    public static final int PERSONAGE_ACCOUNT = 2;
    /**
     * 昵称
     */
    public static final int PERSONAGE_NICKNAME = 3;
    /**
     * 性别
     */
    public static final int PERSONAGE_GENDER = 4;
    /**
     * 个人说明
     */
    public static final int PERSONAGE_EXPLAIN = 5;
    /**
     * 生日
     */
    public static final int PERSONAGE_BIRTHDAY = 6;
    /**
     * 城市
     */
    public static final int PERSONAGE_CITY = 7;
    /**
     * 行业
     */
    public static final int PERSONAGE_INDUSTRY = 8;
    /**
     * 兴趣
     */
    public static final int PERSONAGE_INTEREST = 9;
    /**
     * 评价
     */
    public static final int PERSONAGE_COMMENT= 10;

    private String title = "";
    private String avater = "";
    private String content = "";
    private int type = 0;
    /**
     * Set through setAvaters, not setAvater; it stays 0 otherwise and is independent of the avater
     * string.
     */
    private int imag =0;
    /**
     * Does not check type against the PERSONAGE constants, so any integer is stored as given.
     */
    public static MePersonageAdapterViewBean createBean(String title, int type) {
        MePersonageAdapterViewBean commonCellBean = new MePersonageAdapterViewBean();
        commonCellBean.title = title;
        commonCellBean.type = type;
        return commonCellBean;
    }

    //用户信息
    public UserProfileBean userProfileBean ;
    public MePersonageAdapterViewBean setUserProfileBean(UserProfileBean userProfileBean) {
        this.userProfileBean = userProfileBean;
        return this;
    }

    //设置头像
    public MePersonageAdapterViewBean setAvater(String value) {
        this.avater = value;
        return this;
    }

    //设置头像
    public MePersonageAdapterViewBean setAvaters(int value) {
        this.imag = value;
        return this;
    }

    public MePersonageAdapterViewBean setContent(String value) {
        this.content = value;
        return this;
    }

    public String getContent() {
        return content;
    }

    public String getAvater() {
        return avater;
    }

    public int getImag() {
        return imag;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 使用的种类
     * 头像 ：PERSONAGE_AVATER
     * 账号 ：PERSONAGE_ACCOUNT
     * 昵称 ：PERSONAGE_NICKNAME
     * 性别 ：PERSONAGE_GENDER
     * 个人说明 ：PERSONAGE_EXPLAIN
     * 生日 ：PERSONAGE_BIRTHDAY
     * 城市 ：PERSONAGE_CITY
     * 行业 ：PERSONAGE_INDUSTRY
     * 兴趣 ：PERSONAGE_INTEREST
     * 评价 ：PERSONAGE_COMMENT
     *
     * @return type
     */
    public int getIsType() {
        return type;
    }
}
