/*
 * One user in a likes list, with nickname, avatar and user id as public fields.
 */
package com.jalnevo.togroup.bean;

public class LikesListBean {

    public String nickname;
    public String avatar;
    public long userId;

}
