/*
 * Renders a contact-search list with four row kinds: a header counting friends waiting to be
 * added, the rows for those friends, a header counting contacts who can be invited, and the invite
 * rows. The constructor maps each MultipleItem type to a layout, and both headers share one
 * layout. convert switches on the holder's view type and fills the row from the matching bean held
 * by the item. It also registers btn_adds or btn_add as child click targets, so the host handles
 * taps through the library's child-click listener.
 */
package com.jalnevo.togroup.ui.friend.adapter;

import android.widget.ImageView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.FriendInviteBean;
import com.jalnevo.togroup.bean.InviteFriendBean;
import com.jalnevo.togroup.bean.MultipleItem;
import com.jalnevo.togroup.bean.adapter.FriendWaitBean;
import com.jalnevo.togroup.util.ImageGlideUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 好友搜索通讯录
 */
public class FriendSearchAddressAdapter  extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {


    private InviteFriendBean bean;
    public FriendSearchAddressAdapter(List<MultipleItem> data) {
        super(data);
        // Each key picks the layout for rows whose item type equals it.
        addItemType(MultipleItem.WaitAddFriendHead, R.layout.item_phoneaddress_head);
        addItemType(MultipleItem.WaitAddFriend, R.layout.item_phoneaddress_list);
        addItemType(MultipleItem.InviteAddFriendHead,R.layout.item_phoneaddress_head);
        addItemType(MultipleItem.InviteFriend, R.layout.item_phoneaddress_list_second);



    }
    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        switch (helper.getItemViewType()) {
            case MultipleItem.WaitAddFriendHead:
                // For example, a total of 3 shows "3个好友待添加", while 0 or any negative total shows
                // "0个好友待添加".
                int num=item.getTotalNum();
                // The header text is set for every count, so a recycled header never keeps an
                // earlier number.
                if (num>0){
                    helper.setText(R.id.tv_head_name,num+"个好友待添加");
                }else {
                    helper.setText(R.id.tv_head_name,"0个好友待添加");
                }
                break;
            case MultipleItem.WaitAddFriend:
                // The avatar is loaded on every bind, even when the URL is the same as before, so
                // a recycled row never keeps another friend's image.
                FriendWaitBean waitBean=item.getFriendWaitBean();
                String imgurl = waitBean.getAvatar();

                    ImageView photoView = helper.getView(R.id.headerImageView);
                    ImageGlideUtil.loadingCircleImage(imgurl,photoView);

                helper.setText(R.id.tv_names,waitBean.getName());
                int status=waitBean.getStatus();
                // Only statuses 0, 1 and 2 set the button. Any other value leaves the button's
                // text and background as the row's previous bind left them.
                if (status==0){
                    // head_photo gets the same white background in all three branches.
                    helper.setBackgroundRes(R.id.head_photo,R.color.white);

                    helper.setBackgroundRes(R.id.btn_adds,R.drawable.rect_rounded_fill);
                    helper.setText(R.id.btn_adds,"添加");
                }else if (status==1) {//待验证
                    helper.setBackgroundRes(R.id.head_photo,R.color.white);
                    helper.setBackgroundRes(R.id.btn_adds,R.drawable.rect_rounded_gray);
                    helper.setText(R.id.btn_adds,"等待验证");
                }else if(status==2){
                    helper.setBackgroundRes(R.id.head_photo,R.color.white);
                    helper.setBackgroundRes(R.id.btn_adds,R.drawable.rect_rounded_gray);
                    helper.setText(R.id.btn_adds,"已添加");
                }
                // Registered whatever the status, so the host also receives taps on "等待验证" and
                // "已添加" buttons and has to check the status itself.
                helper.addOnClickListener(R.id.btn_adds);
                break;
            case MultipleItem.InviteAddFriendHead:
                // Same rule as the waiting header: a total of 0 or less shows "0个好友可邀请".
                int numInv=item.getTotalNum();
                if (numInv>0){
                    helper.setText(R.id.tv_head_name,numInv+"个好友可邀请");
                }else {
                    helper.setText(R.id.tv_head_name,"0个好友可邀请");
                }
                break;
            case MultipleItem.InviteFriend:
                FriendInviteBean friendInviteBean= item.getFriendInviteBean();
                // Invite rows show only the name; no avatar is loaded for them.
                helper.setText(R.id.tv_name,friendInviteBean.getName());
                int status2=friendInviteBean.getStatus();
                // Only statuses 1 and 0 are handled; any other value keeps the button state from
                // the row's previous bind.
                if (status2==1){//已邀请
                    helper.setBackgroundRes(R.id.head_photo,R.color.white);
                    helper.setBackgroundRes(R.id.btn_add,R.drawable.rect_rounded_gray);
                    helper.setText(R.id.btn_add,"已邀请");
                }else if (status2==0){//可以邀请
                    helper.setBackgroundRes(R.id.head_photo,R.color.white);
                    helper.setBackgroundRes(R.id.btn_add,R.drawable.rect_rounded_fill);
                    helper.setText(R.id.btn_add,"邀请");
                }
                // Registered for both statuses, so taps on "已邀请" also reach the host.
                helper.addOnClickListener(R.id.btn_add);
                break;
        }
    }
}
