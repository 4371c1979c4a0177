package com.jalnevo.togroup.bean;

import java.io.Serializable;

public class CommentBean implements Serializable {
    public int behaviorType;//行为类型
    public int commentId;//行为id
    public long fromUid;
    public String fromName;
    public String avatar;
    public int gender;
    public int age;
    public int msgType;//消息类型
    public String content;//评论内容
    public int momentId;//动态id
    public String picture;
    public int actId;//活动id
    /**
     * Relative time is kept as ready-made text, not as a timestamp.
     */
    public String created_word;//几天前
}
