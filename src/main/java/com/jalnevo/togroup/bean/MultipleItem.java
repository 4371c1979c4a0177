/*
 * Row model for a friend list that mixes four row kinds, two section headers and two kinds of
 * entries; itemType picks the kind and the row carries an invite or a waiting-friend payload and a
 * total count.
 */
package com.jalnevo.togroup.bean;

import com.jalnevo.togroup.bean.adapter.FriendWaitBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItem implements MultiItemEntity {
    //类型
    //1 等待我加的标题
    //2 我等待别人加的
    //3 邀请我加的标题
    //4 邀请别人加的

    public static final int WaitAddFriendHead = 1;
    public static final int WaitAddFriend = 2;
    public static final int InviteAddFriendHead = 3;
    public static final int InviteFriend = 4;


    /**
     * Defaults to the header type 1 until a caller sets one of the four constants; getItemType
     * returns it so the multi-type adapter can choose the row layout.
     */
    public int itemType=WaitAddFriendHead;
    private int totalNum;


    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }


    /**
     * Either payload may stay null, and nothing in this class ties which one is set to itemType.
     */
    private FriendInviteBean friendInviteBean;
    private FriendWaitBean friendWaitBean;

    public FriendInviteBean getFriendInviteBean() {
        return friendInviteBean;
    }

    public void setFriendInviteBean(FriendInviteBean friendInviteBean) {
        this.friendInviteBean = friendInviteBean;
    }

    public FriendWaitBean getFriendWaitBean() {
        return friendWaitBean;
    }

    public void setFriendWaitBean(FriendWaitBean friendWaitBean) {
        this.friendWaitBean = friendWaitBean;
    }


    @Override
    public int getItemType() {
        return itemType;
    }
}
