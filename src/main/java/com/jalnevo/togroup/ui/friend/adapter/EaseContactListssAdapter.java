/*
 * Renders FriendBean rows through BaseQuickAdapter, with the same binding as
 * EaseContactListAdapter: avatar, nickname, gender badge and age. The Activity passed to the
 * constructor is kept so that a tap on a row can open the friend's details.
 */
package com.jalnevo.togroup.ui.friend.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.FriendBean;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ImageGlideUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.view.img.HeadImgView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 列表显示
 */

public class EaseContactListssAdapter extends BaseQuickAdapter<FriendBean, BaseViewHolder> {

    /**
     * Used only as the launching context for FriendDetailsNewActivity when a row is clicked.
     */
    private Activity activitys;

    /**
     * item_contact is the row layout id. list is a raw List, so its element type is not checked; a
     * non-FriendBean element fails when its row is bound.
     */
    public EaseContactListssAdapter(int item_contact, List list, Activity activity) {
        super(item_contact, list);
        this.activitys=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FriendBean item) {
        String avatars = item.avatar; //头像
        //点击错乱
        HeadImgView headimg = (HeadImgView) helper.getView(R.id.headerImageView);
        // getLayoutPosition is the holder's position as of the last layout pass, so the tag reads
        // like "5_" followed by the avatar string for the sixth row.
        headimg.setTag(helper.getLayoutPosition() + "_" + avatars);
        if (!StringUtil.isEmpty(avatars)) {
            // Only the first entry of the split avatar string is displayed. An empty field still
            // calls the setter with "", so the image is updated on each bind.
            headimg.setHeadImageView(ConvertUtil.stringToList(avatars).get(0));
        } else {
            headimg.setHeadImageView("");
        }
        ((TextView) helper.getView(R.id.fri_name)).setText(item.nickname);

        ((LinearLayout) helper.getView(R.id.ll_fri)).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // item is final and captured per bind, so the listener opens the friend bound at
                // that moment.
                FriendDetailsNewActivity.intentMe(activitys, item.friendId);
            }
        });
        LinearLayout gender = (LinearLayout) helper.getView(R.id.id_sex_bg);
        ImageView gen = (ImageView) helper.getView(R.id.id_sex_img);
        TextView age = (TextView) helper.getView(R.id.id_age_text);
        // A gender of 1 selects the man badge, and every other value falls through to the women
        // badge.
        if (item.gender == 1) {//男
            ImageGlideUtil.loadingImage(R.mipmap.man, gen);
            gender.setBackgroundResource(R.drawable.rect_rounded_fill);
        } else {
            ImageGlideUtil.loadingImage(R.mipmap.evidence_women, gen);
            gender.setBackgroundResource(R.drawable.rect_rounded);
        }
        // The "" concatenation passes text to setText, rather than a number that the int overload
        // would treat as a resource id.
        age.setText(item.age + "");

    }

}
