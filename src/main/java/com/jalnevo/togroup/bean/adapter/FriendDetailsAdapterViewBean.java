/*
 * Seven row types for a friend's detail list, numbered 1 to 7: pictures, personal information,
 * city, industry, interests, shared friends and comments. Each factory calls createAdapterViewBean
 * with one code, so the result is a base AdapterViewBean with no payload until setData is called.
 * The same numbers appear in the other row-type classes, so a code identifies a row type only
 * together with this class.
 */
package com.jalnevo.togroup.bean.adapter;

import java.io.Serializable;

public class FriendDetailsAdapterViewBean extends AdapterViewBean implements Serializable {
    public static final int FRIEND_PICTURES = 1;//状态 图片
    public static final int FRIEND_PERSONAGE = 2;//状态 个人信息
    public static final int FRIEND_CITY = 3;//状态 城市
    public static final int FRIEND_INDUSTRY = 4;//状态 行业
    public static final int FRIEND_INTEREST = 5;//状态 兴趣；
    public static final int FRIEND_FRIENDS = 6;//状态 共同的好友
    public static final int FRIEND_COMMENT = 7;//状态 评论

    public static AdapterViewBean getBeanPicture() {
        return createAdapterViewBean(FRIEND_PICTURES);
    }


    public static AdapterViewBean getBeanPersonage() {
        return createAdapterViewBean(FRIEND_PERSONAGE);
    }


    public static AdapterViewBean getBeanCity() {
        return createAdapterViewBean(FRIEND_CITY);
    }


    public static AdapterViewBean getBeanIndustry() {
        return createAdapterViewBean(FRIEND_INDUSTRY);
    }


    public static AdapterViewBean getBeanInterest() {
        return createAdapterViewBean(FRIEND_INTEREST);
    }


    public static AdapterViewBean getBeanFriends() {
        return createAdapterViewBean(FRIEND_FRIENDS);
    }

    public static AdapterViewBean getBeanComment() {
        return createAdapterViewBean(FRIEND_COMMENT);
    }
}
