/*
 * View callbacks for a detail page: the blacklist outcome message, and a successful comment that
 * delivers a ResCommentList.
 */
package com.jalnevo.togroup.ui.friend;

import com.jalnevo.togroup.biz.IMvpView;
import com.jalnevo.togroup.biz.moments.resb.ResCommentList;

public interface IFriendDetaillView extends IMvpView {
    void pullBlackList(String msg);
    /**
     * 评论成功
     * @param resCommentList
     */
    void addSuccess(ResCommentList resCommentList);

}
