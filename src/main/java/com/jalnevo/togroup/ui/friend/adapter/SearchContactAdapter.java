/*
 * Builds a CommonRecyclerAdapter for contact search results. Each FriendBean row shows the first
 * avatar image and the nickname, and tapping the row opens that friend's details screen.
 * getAdapter only forwards to the protected factory, which a subclass can override to change how
 * rows are bound.
 */
package com.jalnevo.togroup.ui.friend.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.FriendBean;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.util.ArrayList;

/**
 * 搜索——通讯录
 */
public class SearchContactAdapter {
    public CommonRecyclerAdapter<FriendBean> getAdapter(final Activity activity, ArrayList<FriendBean> list) {
        return commonRecyclerAdapter(activity, list);
    }

    protected CommonRecyclerAdapter<FriendBean> commonRecyclerAdapter(final Activity activity, ArrayList<FriendBean> list) {
        return new CommonRecyclerAdapter<FriendBean>(activity, list, R.layout.item_contact) {
            @Override
            public void bindData(RecyclerViewHolder vh, int index, final FriendBean item) {
                HeadImgView iv_headerimag = vh.getView(R.id.headerImageView);
                // The avatar field holds a list in string form; ConvertUtil.stringToList splits it
                // and only the first entry is shown. When avatar is empty, this initial value is
                // passed on unchanged.
                String imgurl = "";
                if (!StringUtil.isEmpty(item.avatar)) {
                    imgurl = ConvertUtil.stringToList(item.avatar).get(0);
                }


                iv_headerimag.setHeadImageView(imgurl);

                TextView fri_name = vh.getView(R.id.fri_name);
                fri_name.setText(item.nickname);
                LinearLayout ll_fri = vh.getView(R.id.ll_fri);

                // OnNoDoubleClickListener screens out repeated quick taps before onNoDoubleClick
                // runs. item is final, so the listener keeps the bean of the row it was bound for.
                ll_fri.setOnClickListener(new OnNoDoubleClickListener()  {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        FriendDetailsNewActivity.intentMe(activity, item.friendId);
                    }
                });

            }
        };
    }
}
