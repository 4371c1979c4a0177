package com.jalnevo.togroup.bean;

public class CommentsMessagesListBean {

    public MessagesList messagesList = new MessagesList();

    /**
     * Keeps the passed reference; null overrides the default empty instance.
     */
    public static CommentsMessagesListBean createBean(MessagesList messagesList){

        CommentsMessagesListBean bean = new CommentsMessagesListBean();
        bean.messagesList = messagesList;

        return bean;
    }
}
