/*
 * Five row types for a friends feed item, numbered 1 to 5: a title block, pictures, a bottom bar,
 * a comment and a comment's inner item. Each has a factory returning an AdapterViewBean tagged
 * with that code.
 */
package com.jalnevo.togroup.bean.adapter;

import java.io.Serializable;

/**
 * 好友界面的实体类
 */
public class FriendsDetailAdapterViewBean extends AdapterViewBean implements Serializable {
    public static final int FRIENDS_TITLE = 1;//状态 总的内容
    public static final int FRIENDS_PIC = 2;//状态 图片
    public static final int FRIENDS_BOTTOM = 3;//状态 底部
    /**
     * Codes 4 and 5 carry a PUBLISH_PREVIEW prefix but belong to the same 1-to-5 numbering as the
     * FRIENDS codes.
     */
    public static final int PUBLISH_PREVIEW_COMMENT = 4;//状态 评论
    public static final int PUBLISH_PREVIEW_COMMENTITEM = 5;//状态 评论中评论的信息


    public static AdapterViewBean getBeanTitle(){
        return createAdapterViewBean(FRIENDS_TITLE);
    }
    public static AdapterViewBean getBeanPIC(){
        return createAdapterViewBean(FRIENDS_PIC);
    }
    public static AdapterViewBean getBeanBottom(){
        return createAdapterViewBean(FRIENDS_BOTTOM);
    }
    public static AdapterViewBean getBeanComment(){
        return createAdapterViewBean(PUBLISH_PREVIEW_COMMENT);
    }

    public static AdapterViewBean getBeanItemComment(){
        return createAdapterViewBean(PUBLISH_PREVIEW_COMMENTITEM);
    }

}
