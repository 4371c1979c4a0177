/*
 * Two row types, a like list and a messages list, each with a factory returning an AdapterViewBean
 * tagged with that code.
 */
package com.jalnevo.togroup.bean.adapter;

import java.io.Serializable;

public class CommentsAdapterViewBean extends AdapterViewBean implements Serializable {
    public static final int COMMENTS_LIKE_LIST = 1;
    public static final int COMMENTS_MESSAGES_LIST = 2;


    public static AdapterViewBean getBeanLikeList() {
        return createAdapterViewBean(COMMENTS_LIKE_LIST);
    }

    public static AdapterViewBean getBeanMessagesList() {
        return createAdapterViewBean(COMMENTS_MESSAGES_LIST);
    }

}
