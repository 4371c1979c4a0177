/*
 * View callbacks for adding friends: an invite result, a pending-add result, and a signal that an
 * add succeeded.
 */
package com.jalnevo.togroup.ui.friend;

import com.jalnevo.togroup.bean.InviteFriendBean;
import com.jalnevo.togroup.bean.adapter.WaitAddFriendBean;
import com.jalnevo.togroup.biz.IMvpView;

/**
 * 添加好友的View
 */
public interface IFriendAddView extends IMvpView {
    void inviteFriend(InviteFriendBean bean);
    void waitFriend(WaitAddFriendBean bean);
    //添加好友
    void addSuccess();
}
