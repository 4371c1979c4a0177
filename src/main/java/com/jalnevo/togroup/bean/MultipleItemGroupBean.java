/*
 * Minimal multi-type row that only reports itemType, which defaults to 1, with two type constants
 * defined.
 */
package com.jalnevo.togroup.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItemGroupBean implements MultiItemEntity {

    //类型
    //1 等待我加的
    //2 我等待别人加的

    public static final int WaitAddFriendHead = 1;
    public static final int WaitAddFriend = 2;


    public int itemType=WaitAddFriendHead;


    /**
     * Returns the public itemType as is, so a value outside the two constants passes straight
     * through to the adapter.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
