/*
 * Serializable entry for a user who can be picked for a group; selectOK is a private selection
 * flag that starts false and changes only through its accessors.
 */
package com.jalnevo.togroup.bean;

import java.io.Serializable;

public class GroupUsersBean implements Serializable{
    // 好友ID
    public long friendId = 0;
    // 昵称
    public String nickname = "";
    // 头像
    public String avatar = "";

    private boolean selectOK = false;

    public boolean getSelectOK() {
        return selectOK;
    }

    public void setSelectOK(boolean selectOK) {
        this.selectOK = selectOK;
    }
}
