/*
 * Builds the adapter for the list of members that can be invited, using MembersBean rows with an
 * avatar, a nickname and a selection mark. A tap flips selection flags in the shared list, tells
 * the host GroupDetalMsgNewActivity to update its right title text colour, and redraws every row
 * so the marks match the flags. When the host's type is 4 the list behaves as single choice;
 * otherwise rows toggle independently.
 */
package com.jalnevo.togroup.ui.group.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.MembersBean;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.ui.group.GroupDetalMsgNewActivity;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.util.List;

/**
 * 描述：邀请成员列表
 */

public class GroupDetalMsgAddAdapter {
    /**
     * Same list the adapter shows; getAdapter stores it here first because the click handler reads
     * the field, not the parameter.
     */
    private List<MembersBean> groupBean;
    public CommonRecyclerAdapter<MembersBean> getAdapter(Activity activity, List<MembersBean> groupBean) {
        this.groupBean = groupBean;
        return commonRecyclerAdapter(activity,groupBean);
    }
    protected CommonRecyclerAdapter<MembersBean> commonRecyclerAdapter(
            final Activity activity,
            final List<MembersBean> groupBean) {
        CommonRecyclerAdapter<MembersBean> adapter = new CommonRecyclerAdapter<MembersBean>(
                activity, groupBean, R.layout.item_group_msg_view) {
            @Override
            public void bindData(RecyclerViewHolder holder, final int position,
                                 final MembersBean bean) {
                LinearLayout ll = holder.getView(R.id.groupLayout);
                ll.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Selection only responds inside GroupDetalMsgNewActivity; other hosts
                        // only get a redraw.
                        if (activity instanceof GroupDetalMsgNewActivity){
                            GroupDetalMsgNewActivity act = (GroupDetalMsgNewActivity) activity;
                            // Single choice: clearing every flag before toggling the tapped row
                            // means the tapped row always ends up true. Tapping an already
                            // selected row therefore keeps it selected rather than clearing it.
                            if(act.type == 4){
                                for (int i = 0; i < GroupDetalMsgAddAdapter.this.groupBean.size(); i++) {
                                    GroupDetalMsgAddAdapter.this.groupBean.get(i).setSelectOK(false);
                                }
                                notifyDataSetChanged();
                                GroupDetalMsgAddAdapter.this.groupBean.get(position).setSelectOK(
                                        !GroupDetalMsgAddAdapter.this.groupBean.get(position).getSelectOK());
                            }else {
                                GroupDetalMsgAddAdapter.this.groupBean.get(position).setSelectOK(
                                        !GroupDetalMsgAddAdapter.this.groupBean.get(position).getSelectOK());
                            }
                            ((GroupDetalMsgNewActivity)activity).changeRightTitleTextColor();
                        }
                        // A full redraw is needed because a single tap can change several rows'
                        // flags at once.
                        notifyDataSetChanged();
                    }
                });
                // The avatar value goes straight to HeadImgView, which does its own loading for
                // this row.
                HeadImgView iv = holder.getView(R.id.headerImageView);
                iv.setHeadImageView(bean.avatar);
                final TextView tv_name = holder.getView(R.id.groupDetalName);
                tv_name.setText(bean.nickname);
                ImageView iv_select = holder.getView(R.id.groupSelectImageView);
               // The mark shows only what getSelectOK returns, so a rebind must follow every flag
               // change.
               if(bean.getSelectOK()){
                   iv_select.setImageResource(R.mipmap.event_add_sel_buxian);

               }else{
                   iv_select.setImageResource(R.mipmap.event_add_nor_buxian);
               }
            }
        };
        return adapter;
    }
}
