/*
 * Renders moment rows through BaseQuickAdapter: convert fills each row's title, location and
 * bottom views from a MomentsBean and wires a tap on the row to FriendsDetailActivity. The
 * Activity given to the constructor is kept in activitys and passed to every child view and to the
 * detail screen.
 */
package com.jalnevo.togroup.ui.home.fragment.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.MomentsBean;
import com.jalnevo.togroup.ui.moment.FriendsDetailActivity;
import com.jalnevo.togroup.view.FriendItemTitleOneView;
import com.jalnevo.togroup.view.friend.FriendItemBottomView;
import com.jalnevo.togroup.view.friend.FriendItemLocationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FriendsAdapters extends BaseQuickAdapter<MomentsBean, BaseViewHolder> {

    private Activity activitys;
    private boolean isClick;

    public FriendsAdapters(int layoutResId, List<MomentsBean> data, Activity activity) {
        super(layoutResId, data);
        this.activitys = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MomentsBean item) {
        LinearLayout lyItem = helper.itemView.findViewById(R.id.ly_item);
        lyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLayoutPosition is read when the tap happens, so the index sent to the detail
                // screen follows rows inserted or removed after binding.
                FriendsDetailActivity.intentMe(activitys,item,helper.getLayoutPosition());
            }
        });

        FriendItemTitleOneView fv = helper.itemView.findViewById(R.id.friendTitleView);
        // The title, bottom and delete calls get the position as it was at bind time, not at tap
        // time.
        fv.setData(activitys,item,helper.getLayoutPosition());
        FriendItemLocationView fl = helper.itemView.findViewById(R.id.FriendItemLocationViewView);
        // An empty location hides the location view and anything else shows it; location itself
        // must not be null.
        if(!item.location.isEmpty()) {
            fl.setVisibility(View.VISIBLE);
            fl.setData(activitys, item);
        }else {
            fl.setVisibility(View.GONE);
        }
        FriendItemBottomView fb = helper.itemView.findViewById(R.id.friendItemBottomView);
        fb.setData(activitys,item);
        fb.setPinglun(helper.getLayoutPosition());

        if(item.getPictures().size() == 0){
            fv.layouts.setVisibility(View.GONE);
        }else {
            fv.layouts.setVisibility(View.VISIBLE);
        }

        fv.setDeleteMoment(item.userId,item.momentId,helper.getLayoutPosition());

    }



}
