/*
 * Builds the adapter for a list of groups: each row shows a nine-grid avatar and the group name. A
 * tap copies the row's group fields into a BeanPerson and opens ChatActivity for that group. Rows
 * hold no selection or other state of their own.
 */
package com.jalnevo.togroup.ui.group.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.GroupInfoBean;
import com.jalnevo.togroup.chatmodule.bean.BeanPerson;
import com.jalnevo.togroup.chatmodule.ui.ChatActivity;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.util.ImageNineGridUtil;
import com.jalnevo.togroup.view.groupimageview.NineGridImageView;

import java.util.ArrayList;

public class GroupListAdapter {
    /**
     * Public entry point; it forwards to the protected builder so a subclass can change how rows
     * are bound.
     */
    public CommonRecyclerAdapter<GroupInfoBean> getAdapter(Activity activity, ArrayList<GroupInfoBean> groupBean) {
        return commonRecyclerAdapter(activity, groupBean);
    }
    protected CommonRecyclerAdapter<GroupInfoBean> commonRecyclerAdapter(final Activity activity, ArrayList<GroupInfoBean> groupInfo) {

        CommonRecyclerAdapter<GroupInfoBean> friendAdapter = new CommonRecyclerAdapter<GroupInfoBean>(activity, groupInfo,R.layout.item_group_list ) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, final GroupInfoBean item) {
                NineGridImageView nineGridImageView = (NineGridImageView) holder.getView(R.id.nineGridAvatar);
                // A new ImageNineGridUtil is made on each bind to fill the nine-grid view from the
                // group's avatar value.
                new ImageNineGridUtil().loadingImageView(nineGridImageView, item.avatar);
                TextView name = (TextView)holder.getView(R.id.fri_name);
                name.setText(item.name);

                LinearLayout ll_group = (LinearLayout) holder.getView(R.id.ll_fri);
                // Taps arrive in onNoDoubleClick, not onClick, because OnNoDoubleClickListener
                // wraps the click.
                ll_group.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // 打开群聊
                        BeanPerson person = new BeanPerson();
                        // The chat target is built from this row's item, which is final so the
                        // listener can read it; type is 2, and the group's id, name, avatar and
                        // owner are copied over.
                        person.type = 2;
                        person.groupId = item.groupId;
                        person.name = item.name;
                        person.imageUrl = item.avatar;
                        person.owner = item.owner;
                        // The host activity is passed so the chat is started from it through the
                        // for-result launcher.
                        ChatActivity.intentMeForResult(activity, person);
                    }
                });

            }

        };

        return friendAdapter;
    }
}
