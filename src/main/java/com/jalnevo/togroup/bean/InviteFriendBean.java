package com.jalnevo.togroup.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录里可邀请的好友（gson 解析 data：{totalNum, list:[FriendInviteBean]}）
 */
public class InviteFriendBean extends BaseBean {

    private int totalNum;
    private List<FriendInviteBean> list = new ArrayList<>();

    public int getTotalNum() {
        return totalNum;
    }

    public List<FriendInviteBean> getList() {
        return list;
    }
}
