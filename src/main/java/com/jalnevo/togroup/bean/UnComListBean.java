/*
 * Comment entry between two users, plus a score; the age fields are strings here, while the gender
 * fields are ints.
 */
package com.jalnevo.togroup.bean;

public class UnComListBean extends BaseBean {

    public String content;
    public long form_uid;
    public String form_nickname;
    public String form_avatar;
    public String form_age;
    public int from_gender;
    public long to_uid;
    public String to_nickname;
    public String to_avatar;
    public String to_age;
    public int to_gender;
    public String nickname;
    public long userId;
    public String avatar;
    public int score;
}
