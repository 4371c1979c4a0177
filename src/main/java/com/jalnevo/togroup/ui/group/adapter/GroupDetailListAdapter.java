/*
 * Builds the RecyclerView adapter for a grid of group member tiles, one per MembersBean. The
 * choice flag switches every row between two layouts. In normal mode the name and the large
 * headerBigImageView are shown, and taps open the member's detail page. In choice mode the name is
 * hidden and only the small headerImageView is loaded. Marker entries take branches that draw add
 * and remove tiles; these open GroupDetalMsgNewActivity for result with request code 6 and groupID
 * attached, so that screen knows which group to change.
 */
package com.jalnevo.togroup.ui.group.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.MembersBean;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.ui.group.GroupDetalMsgNewActivity;
import com.jalnevo.togroup.util.ImageGlideUtil;
import com.jalnevo.togroup.util.StringUtil;

import java.util.List;

/**
 * 描述：群成员信息
 */

public class GroupDetailListAdapter {
    /**
     * Public entry point; it forwards to applyListAdapter, which is protected so a subclass can
     * override how rows are bound.
     */
    public CommonRecyclerAdapter<MembersBean> getAdapter(Activity activity, List<MembersBean> groupBean,boolean choice,long groupID) {
        return applyListAdapter(activity, groupBean,choice,groupID);
    }

    /**
     * The parameters are final so the anonymous listeners built in bindData can capture them;
     * every row of the returned adapter shares the same activity, choice and groupID.
     */
    protected CommonRecyclerAdapter<MembersBean> applyListAdapter(final Activity activity, List<MembersBean> groupBean,final boolean choice,final long groupID) {
        CommonRecyclerAdapter<MembersBean> adapter = new CommonRecyclerAdapter<MembersBean>(activity, groupBean, R.layout.event_detail_group_item_view) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, final MembersBean school) {
                // Views come from a holder that may be recycled, so each branch below sets
                // visibility, text and listeners itself rather than trusting what the view last
                // showed.
                TextView headerName = holder.getView(R.id.headerNameTextView);
                //设置名字显示，在选择模式下名字不显示
                if (!choice){
                    headerName.setVisibility(View.VISIBLE);
                    // Concatenating an empty string turns a null nickname into the text "null"
                    // instead of passing null to setText.
                    headerName.setText(school.nickname+"");
                }else {
                    headerName.setVisibility(View.GONE);
                }
                LinearLayout headerButton = holder.getView(R.id.headerLayout);
                // A memberId of 0 has no detail page to open, so that row's layout gets a listener
                // that does nothing.
                if (school.memberId != 0) {
                    headerButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            //点击头像
                            FriendDetailsNewActivity.intentMe(activity, school.memberId);
                        }
                    });

                } else {
                    // The empty listener replaces the one a recycled holder kept from an earlier
                    // row; without it, tapping a row with memberId 0 could open the previous
                    // member's page.
                    headerButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
                // Both image views sit in the same slot, and the mode decides which one is visible
                // and loaded.
                ImageView headerImageView = (ImageView) holder.getView(R.id.headerImageView);
                ImageView headerImageView1 = (ImageView) holder.getView(R.id.headerBigImageView);
                if (!choice){
                    headerImageView1.setVisibility(View.VISIBLE);
                    headerImageView.setVisibility(View.GONE);
                    //正常模式下
                    if (school.nickname == "groupearl_zengjia") {
                        // Add tile: the name set above is overwritten with the add label, and a
                        // tap starts GroupDetalMsgNewActivity with type 1 and this groupID,
                        // request code 6.
                        ImageGlideUtil.loadingCircleImage(R.mipmap.group_list_tianjia, headerImageView1);
                        headerName.setText(StringUtil.getStrings(R.string.button_add_spacing));
                        headerImageView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.startActivityForResult(new Intent(activity, GroupDetalMsgNewActivity.class).putExtra("type",1).putExtra("groupId",groupID), 6);
                            }
                        });
                    }else if(school.nickname == "Groupearl_jianshao"){
                        // Remove tile: same flow as the add tile but with type 2, so the opened
                        // screen is told to remove members instead.
                        ImageGlideUtil.loadingCircleImage(R.mipmap.group_list_shanchu, headerImageView1);
                        headerName.setText(StringUtil.getStrings(R.string.delete_spacing));
                        headerImageView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.startActivityForResult(new Intent(activity, GroupDetalMsgNewActivity.class).putExtra("type",2).putExtra("groupId",groupID), 6);
                            }
                        });
                    }else {
                        // Regular member: an empty avatar falls back to the bundled round default
                        // image.
                        if (!StringUtil.isEmpty(school.avatar)) {
                            ImageGlideUtil.loadingCircleImage(school.avatar, headerImageView1);
                        } else {
                            ImageGlideUtil.loadingCircleImage(R.mipmap.img_default_morentouxiangyuan, headerImageView1);
                        }
                        headerImageView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击头像
                                FriendDetailsNewActivity.intentMe(activity, school.memberId);
                            }
                        });
                    }
                }else {
                    //选择模式下
                    //群头像操作
                    if (!StringUtil.isEquals(school.nickname, "groupearl_zengjia") && (school.nickname != "Groupearl_jianshao")) {
                        // In choice mode the small image gets the same avatar-or-default rule used
                        // in normal mode.
                        if (!StringUtil.isEmpty(school.avatar)) {
                            ImageGlideUtil.loadingCircleImage(school.avatar, headerImageView);
                        } else {
                            ImageGlideUtil.loadingCircleImage(R.mipmap.img_default_morentouxiangyuan, headerImageView);
                        }
                    }
                }

            }
        };
        return adapter;
    }
}
