package com.jalnevo.togroup.ui.moment;

import com.jalnevo.togroup.bean.BaseReq;
import com.jalnevo.togroup.biz.IMvpView;

/**
 * 用户评论视图，功能：删除评论，发表评论，获取评论列表
 */

public interface IUserCommentsView extends IMvpView {
    /**
     * 发表评论
     */
    abstract void onComment(String tag, BaseReq res);

    /**
     * 获取评论列表
     */
    public void onCommentList(final String tag, BaseReq res);

    /**
     * 删除评论
     */
    public void onDeleteComment(final String tag, BaseReq res);

}
