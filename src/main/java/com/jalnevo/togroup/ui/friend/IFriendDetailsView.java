/*
 * View callbacks implemented by FriendDetailsNewActivity for blacklist, add, delete and
 * friend-list results.
 */
package com.jalnevo.togroup.ui.friend;

import com.jalnevo.togroup.biz.IMvpView;
import com.jalnevo.togroup.biz.friend.resb.ResFriendList;

public interface IFriendDetailsView extends IMvpView{
    void pullBlackList(String msg);
    void addSuccess();
    void deleteSuccess();
    void friendList(ResFriendList bean);
}
