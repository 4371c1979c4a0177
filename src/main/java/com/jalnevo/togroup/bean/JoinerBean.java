package com.jalnevo.togroup.bean;

/**
 * 活动参加者
 */
public class JoinerBean extends BaseBean {
    public long userId = 0L;
    public String avatar = "";
    public String nickname = "";
    public int gender = 0;
    public int age = 0;

    public long getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
