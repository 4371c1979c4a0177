/*
 * Registers four numbered view types with their layouts for a multi-type list. convert binds no
 * data, so rows show only what their layouts contain. Type 4 reuses the invite-row layout of the
 * contact search list.
 */
package com.jalnevo.togroup.ui.friend.adapter;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.InviteFriendBean;
import com.jalnevo.togroup.bean.MultipleItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FriendsDetailNewAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {


    private InviteFriendBean bean;

    public FriendsDetailNewAdapter(List<MultipleItem> data) {
        super(data);
        addItemType(1, R.layout.item_friend_detail_head);
        addItemType(2, R.layout.item_friend_detail_msg);
        addItemType(3, R.layout.item_friend_detail_lab);
        addItemType(4, R.layout.item_phoneaddress_list_second);


    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        // The view type is read and discarded; nothing from item reaches the row.
        helper.getItemViewType();
    }
}
