/*
 * One group member with id, nickname, avatar and an owner flag (1 for the group owner), plus a
 * private selection flag.
 */
package com.jalnevo.togroup.bean;

public class MembersBean extends BaseBean{

    // 成员ID(user_id)
    public long memberId = 0;
    // 成员昵称
    public String nickname = "";
    // 成员头像
    public String avatar = "";
    // 0：成员；1：群主
    public int isOwner = 0;

    /**
     * Starts false on each new instance and is read and changed only through the accessors below.
     */
    private boolean selectOK = false;

    public boolean getSelectOK() {
        return selectOK;
    }

    public void setSelectOK(boolean selectOK) {
        this.selectOK = selectOK;
    }
}
