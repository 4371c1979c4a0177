/*
 * Builds the adapter for a selectable member list whose rows each show a nickname and a mark
 * driven by getSelectOK. A tap changes the selection flags stored in the list itself, asks the
 * host GroupDetalMsgNewActivity to recolour its right title text, then redraws every row. When the
 * host's type is 4 at most one row stays selected; for any other type each tap toggles only its
 * own row.
 */
package com.jalnevo.togroup.ui.group.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.GroupUsersBean;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.ui.group.GroupDetalMsgNewActivity;

import java.util.List;

/**
 * 描述：群聊信息
 */

public class GroupDetalMsgAdapter {
    /**
     * The list the adapter displays; the click handler reads it through this field, which
     * getAdapter fills before building the adapter.
     */
    private List<GroupUsersBean> groupBean;
    public CommonRecyclerAdapter<GroupUsersBean> getAdapter(Activity activity, List<GroupUsersBean> groupBean) {
        this.groupBean = groupBean;
        return commonRecyclerAdapter(activity,groupBean);
    }
    protected CommonRecyclerAdapter<GroupUsersBean> commonRecyclerAdapter(
            final Activity activity,
            final List<GroupUsersBean> groupBean) {
        CommonRecyclerAdapter<GroupUsersBean> adapter = new CommonRecyclerAdapter<GroupUsersBean>(
                activity, groupBean, R.layout.item_group_msg_view) {
            @Override
            public void bindData(RecyclerViewHolder holder, final int position,
                                 final GroupUsersBean bean) {
                LinearLayout ll = holder.getView(R.id.groupLayout);
                ll.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Flags only change when the host is GroupDetalMsgNewActivity; under any
                        // other activity a tap just redraws the rows.
                        if (activity instanceof GroupDetalMsgNewActivity){
                            GroupDetalMsgNewActivity act = (GroupDetalMsgNewActivity) activity;
                            if(act.type == 4){
                                // Type 4 is single choice: all flags are cleared, then the tapped
                                // row is toggled, which always leaves it selected. Example: A is
                                // selected and B is not; tapping A clears both, then sets A back
                                // to true, so A stays the only selection.
                                for (int i = 0; i < GroupDetalMsgAdapter.this.groupBean.size(); i++) {
                                    GroupDetalMsgAdapter.this.groupBean.get(i).setSelectOK(false);
                                }
                                notifyDataSetChanged();
                                GroupDetalMsgAdapter.this.groupBean.get(position).setSelectOK(
                                        !GroupDetalMsgAdapter.this.groupBean.get(position).getSelectOK());
                            }else {
                                GroupDetalMsgAdapter.this.groupBean.get(position).setSelectOK(
                                        !GroupDetalMsgAdapter.this.groupBean.get(position).getSelectOK());
                            }
                            ((GroupDetalMsgNewActivity)activity).changeRightTitleTextColor();
                        }
                        // Every row is redrawn, not only the tapped one, so the previously
                        // selected row loses its mark in single-choice mode.
                        notifyDataSetChanged();
                    }
                });
                final TextView tv_name = holder.getView(R.id.groupDetalName);
                tv_name.setText(bean.nickname);
                ImageView iv_select = holder.getView(R.id.groupSelectImageView);
               // The icon depends only on the flag, so it stays correct only if a rebind follows
               // each flag change.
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
