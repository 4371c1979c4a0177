package com.jalnevo.togroup.bean;

/**
 * 未评论列表条目：报名id、用户id、头像、昵称，字段同 ApplyManagementBean
 */
public class UnCommentListBean extends ApplyManagementBean {

    public void setApplyId(long applyId) {
        this.applyId = applyId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
