package com.jalnevo.togroup.bean;

/**
 * 订单评论列表条目（gson 解析 /order/commentList 的 list），字段同 UnComListBean
 */
public class FriendDetailsComment extends UnComListBean {

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public int getScore() {
        return score;
    }
}
