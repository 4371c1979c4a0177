/*
 * Public-field record for a suggested acquaintance, with name, avatar, user id, activity name,
 * type and count.
 */
package com.jalnevo.togroup.bean;

public class MaybeRecognizeBean {

    public String nickname;
    public String avatar;
    public long userId;
    public String actName;
    public int type;
    public int count;

}
