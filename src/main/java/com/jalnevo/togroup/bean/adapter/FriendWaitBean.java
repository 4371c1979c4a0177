package com.jalnevo.togroup.bean.adapter;

import com.jalnevo.togroup.bean.FriendInviteBean;

/**
 * 通讯录里已注册的联系人：同 FriendInviteBean（nickname、status 0待添加 1验证中 2已通过、is_read），
 * 另有 friendId、avatar、gender
 */
public class FriendWaitBean extends FriendInviteBean {

    private long friendId;
    private String avatar;
    private int gender;

    public long getFriendId() {
        return friendId;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }
}
