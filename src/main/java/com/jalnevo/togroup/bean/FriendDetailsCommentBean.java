/*
 * Wraps the comment list for another user's detail page; the list starts empty, but the setter
 * replaces it with whatever list is passed, including null.
 */
package com.jalnevo.togroup.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个是获取他人详情页里面接口类
 */
public class FriendDetailsCommentBean {

    private List<FriendDetailsComment> list = new ArrayList<>();

    public List<FriendDetailsComment> getFriendDetailsCommentList() {
        return list;
    }

    public void setFriendDetailsCommentList(List<FriendDetailsComment> list) {
        this.list = list;
    }
}
