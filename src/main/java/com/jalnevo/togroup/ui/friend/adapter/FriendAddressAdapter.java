/*
 * Lays out a contact list of two sections, friends waiting to be added and friends that can be
 * invited, each with a header row and item rows. The constructor maps each MultipleItem type to a
 * layout, and both headers share one layout. convert switches on the holder's view type: headers
 * show a count, and rows show their data plus a button whose look and text come from the item's
 * status and is_read. The buttons are registered with addOnClickListener, so the owner of the
 * adapter handles the taps through its child-click listener.
 */
package com.jalnevo.togroup.ui.friend.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.FriendInviteBean;
import com.jalnevo.togroup.bean.InviteFriendBean;
import com.jalnevo.togroup.bean.MultipleItem;
import com.jalnevo.togroup.bean.adapter.FriendWaitBean;
import com.jalnevo.togroup.util.ImageGlideUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FriendAddressAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    private InviteFriendBean bean;

    /**
     * Item types without a mapping here have no layout.
     */
    public FriendAddressAdapter(List<MultipleItem> data) {
        super(data);

        // 1 待添加头部  2 待添加条目  3 可邀请头部  4 可邀请条目
        addItemType(MultipleItem.WaitAddFriendHead, R.layout.item_phoneaddress_head);
        addItemType(MultipleItem.WaitAddFriend, R.layout.item_phoneaddress_list);
        addItemType(MultipleItem.InviteAddFriendHead, R.layout.item_phoneaddress_head);
        addItemType(MultipleItem.InviteFriend, R.layout.item_phoneaddress_list_second);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        // The holder's view type is the type registered above for the item's MultipleItem type, so
        // it picks the branch that matches the item.
        switch (helper.getItemViewType()) {
            case MultipleItem.WaitAddFriendHead:
                // The header text is set for every count, so a recycled header never keeps an
                // earlier number.
                int ss = item.getTotalNum();
                // Any count of zero or less is shown as 0. For example, 5 gives "5个好友待添加" and -1
                // gives "0个好友待添加".
                if (ss > 0) {
                    helper.setText(R.id.tv_head_name, ss + "个好友待添加");
                } else {
                    helper.setText(R.id.tv_head_name, "0个好友待添加");
                }
                break;
            case MultipleItem.WaitAddFriend:
                // Rows of this type must carry a FriendWaitBean, because its getters are called
                // without a null check.
                FriendWaitBean bean = item.getFriendWaitBean();
                ImageView img = helper.getView(R.id.headerImageView);

                // The avatar is loaded into img as a circular image.
                ImageGlideUtil.loadingCircleImage(bean.getAvatar(), img);
                helper.setText(R.id.tv_names, bean.getName());


                LinearLayout gender = helper.getView(R.id.id_sex_bg);
                ImageView gen = helper.getView(R.id.id_sex_img);
                // Only 1 and 2 are handled. Any other gender value leaves the icon and background
                // as they were before this bind.
                if (bean.getGender() == 1) {//男
                    ImageGlideUtil.loadingImage(R.mipmap.man, gen);
                    gender.setBackgroundResource(R.drawable.rect_rounded_fill);
                } else if (bean.getGender() == 2) {//女
                    ImageGlideUtil.loadingImage(R.mipmap.evidence_women, gen);
                    gender.setBackgroundResource(R.drawable.rect_rounded);
                }

                // is_read only picks the head_photo background, gray for 0 and white otherwise.
                // status alone sets the button: 0 gives a filled "添加", 1 gives a gray "等待验证", and
                // 2 gives a gray "已添加". For example, status 1 with is_read 0 gives a gray photo
                // background and a gray "等待验证" button. Any other status leaves the row as it was.
                int stutas = bean.getStatus();//0 待添加  1 验证中   2 已通过
                int is_read = bean.getIs_read();
                if (stutas == 0) {
                    if (is_read == 0) {
                        helper.setBackgroundRes(R.id.head_photo, R.color.gray_dddddd);
                        helper.setBackgroundRes(R.id.btn_adds, R.drawable.rect_rounded_fill);
                        helper.setText(R.id.btn_adds, "添加");
                    } else {
                        helper.setBackgroundRes(R.id.head_photo, R.color.white);
                        helper.setBackgroundRes(R.id.btn_adds, R.drawable.rect_rounded_fill);
                        helper.setText(R.id.btn_adds, "添加");
                    }
                } else if (stutas == 1) {
                    if (is_read == 0) {
                        helper.setBackgroundRes(R.id.head_photo, R.color.gray_dddddd);
                        helper.setBackgroundRes(R.id.btn_adds, R.drawable.rect_rounded_gray);
                        helper.setText(R.id.btn_adds, "等待验证");
                    } else {
                        helper.setBackgroundRes(R.id.head_photo, R.color.white);
                        helper.setBackgroundRes(R.id.btn_adds, R.drawable.rect_rounded_gray);
                        helper.setText(R.id.btn_adds, "等待验证");
                    }
                } else if (stutas == 2) {
                    if (is_read == 0) {
                        helper.setBackgroundRes(R.id.head_photo, R.color.gray_dddddd);
                        helper.setBackgroundRes(R.id.btn_adds, R.drawable.rect_rounded_gray);
                        helper.setText(R.id.btn_adds, "已添加");
                    } else {
                        helper.setBackgroundRes(R.id.head_photo, R.color.white);
                        helper.setBackgroundRes(R.id.btn_adds, R.drawable.rect_rounded_gray);
                        helper.setText(R.id.btn_adds, "已添加");
                    }
                }
                // Registered on every bind, so a tap on btn_adds reaches the adapter's child-click
                // listener along with this row's position.
                helper.addOnClickListener(R.id.btn_adds);
                break;
            case MultipleItem.InviteAddFriendHead:
                // Same rule as the waiting header: zero or negative totals show "0个好友可邀请", and for
                // example 12 shows "12个好友可邀请".
                int total = item.getTotalNum();
                if (total > 0) {
                    helper.setText(R.id.tv_head_name, total + "个好友可邀请");
                } else {
                    helper.setText(R.id.tv_head_name, "0个好友可邀请");
                }
                break;
            case MultipleItem.InviteFriend:
                // Rows of this type must carry a FriendInviteBean, because it is used without a
                // null check.
                FriendInviteBean bean2 = item.getFriendInviteBean();
                helper.setText(R.id.tv_name, bean2.getName());
                // The button follows status, 1 gives a gray "已邀请" and 0 gives a filled "邀请", while
                // isread picks a gray background for 0 and white otherwise. Other status values
                // leave the button and background untouched.
                int status = bean2.getStatus();//0 未邀请  1 已邀请
                int isread = bean2.getIs_read();
                if (status == 1) {
                    if (isread == 0) {
                        helper.setBackgroundRes(R.id.head_photo, R.color.gray_dddddd);
                        helper.setBackgroundRes(R.id.btn_add, R.drawable.rect_rounded_gray);
                        helper.setText(R.id.btn_add, "已邀请");
                    } else {
                        helper.setBackgroundRes(R.id.head_photo, R.color.white);
                        helper.setBackgroundRes(R.id.btn_add, R.drawable.rect_rounded_gray);
                        helper.setText(R.id.btn_add, "已邀请");
                    }
                } else if (status == 0) {
                    if (isread == 0) {
                        helper.setBackgroundRes(R.id.head_photo, R.color.gray_dddddd);
                        helper.setBackgroundRes(R.id.btn_add, R.drawable.rect_rounded_fill);
                        helper.setText(R.id.btn_add, "邀请");
                    } else {
                        helper.setBackgroundRes(R.id.head_photo, R.color.white);
                        helper.setBackgroundRes(R.id.btn_add, R.drawable.rect_rounded_fill);
                        helper.setText(R.id.btn_add, "邀请");
                    }
                }
                // Invite buttons report to the same child-click listener as btn_adds, so the
                // handler tells them apart by view id.
                helper.addOnClickListener(R.id.btn_add);
                break;
        }

    }

}
