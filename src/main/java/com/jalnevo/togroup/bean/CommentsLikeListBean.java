package com.jalnevo.togroup.bean;

import java.util.ArrayList;
import java.util.List;

public class CommentsLikeListBean {
    public List<LikesListBean> listLikes = new ArrayList<LikesListBean>();

    /**
     * Keeps the list reference without copying it; null replaces the empty default.
     */
    public static CommentsLikeListBean createBean(List<LikesListBean> list ){

        CommentsLikeListBean bean  = new CommentsLikeListBean();
        bean.listLikes = list;

        return bean;
    }



}
