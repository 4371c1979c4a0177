package com.jalnevo.togroup.ui.explore;

import com.jalnevo.togroup.biz.IMvpView;
import com.jalnevo.togroup.biz.moments.resb.ResCommentList;

//查看活动详情页面
public interface IExploreView extends IMvpView {
    //活动收藏成功(或者取消收藏成功)
    void collect();
    //获取评论列表的响应
    void commentList(ResCommentList resCommentList);
    //申请加入成功
    void joinAct();
}
