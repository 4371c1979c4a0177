/*
 * View callbacks that deliver two ResAllList results and a topic list to a screen.
 */
package com.jalnevo.togroup.ui.friend;

import com.jalnevo.togroup.biz.IMvpView;
import com.jalnevo.togroup.biz.moments.ResTopicList;
import com.jalnevo.togroup.biz.moments.resb.ResAllList;

public interface IFriendView extends IMvpView{
    void addSuccess(ResAllList resAllList);
    void addMyFriend(ResAllList resAllList);
    void addTopic(ResTopicList topicList);
}
