/*
 * Holds one searched user's profile fields and converts them into a FriendDetailsBean. Strings
 * default to empty and numbers to zero, so a field the response leaves unset is still copied as a
 * value rather than as null.
 */
package com.jalnevo.togroup.biz.friend.resb;

import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.FriendDetailsBean;

/**
 * 搜索用户信息的Rsp
 */
public class ResUserSearch extends BaseBean {
    //用户好友ID
    public long friendId = 0L;
    //帐号
    public String account = "";
    //描述 语音 头像 图Id
    public String pictures = "";
    //共圈子数量
    public int coNum = 0;
    //分数
    public double coScore = 0D;
    //用户头像
    public String avatar = "";
    //性别
    public int gender = 0;
    //年龄
    public int age = 0;
    //昵称
    public String nickname = "";
    //1.已认证用户
    public int isAuth = 0;
    //签名
    public String signature = "";
    //城市
    public String city = "";
    //所属行业
    public String industry = "";
    //兴趣标签
    public String interest = "";
    //0:非好友  1: 是好友
    public int isFriend = 0;

    /**
     * Builds a new FriendDetailsBean on each call and copies all fifteen fields one to one. The
     * returned bean keeps no link back to this object, so reassigning a field here afterwards does
     * not change a bean that was already returned.
     */
    public FriendDetailsBean getFriendDetailsBean() {
        FriendDetailsBean friendDetailsBean = new FriendDetailsBean();
        friendDetailsBean.friendId = friendId;
        friendDetailsBean.account = account;
        friendDetailsBean.pictures = pictures;
        friendDetailsBean.coNum = coNum;
        friendDetailsBean.coScore = coScore;
        friendDetailsBean.avatar = avatar;
        friendDetailsBean.gender = gender;
        friendDetailsBean.age = age;
        friendDetailsBean.nickname = nickname;
        friendDetailsBean.isAuth = isAuth;
        friendDetailsBean.signature = signature;
        friendDetailsBean.city = city;
        friendDetailsBean.industry = industry;
        friendDetailsBean.interest = interest;
        friendDetailsBean.isFriend = isFriend;
        return friendDetailsBean;
    }
}
