package com.jalnevo.togroup.bean;

public class CommentsLikeBean{

    public LikesListBean listLikes = new LikesListBean();

    /**
     * Stores the given object as is; null replaces the default empty bean.
     */
    public static CommentsLikeBean createBean(LikesListBean list ){

        CommentsLikeBean bean  = new CommentsLikeBean();
        bean.listLikes = list;

        return bean;
    }
}
