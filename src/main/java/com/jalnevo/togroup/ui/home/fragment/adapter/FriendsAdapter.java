/*
 * Builds a CommonRecyclerAdapter over a list of MomentsBean that fills each moment row from the
 * fragment_friend_item_view layout. A tap on the row opens FriendsDetailActivity, and the title,
 * location and bottom views are filled from the bean. getAdapter only delegates to the protected
 * commonRecyclerAdapter, so a subclass can replace the row binding by overriding that method.
 */
package com.jalnevo.togroup.ui.home.fragment.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.MomentsBean;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.ui.moment.FriendsDetailActivity;
import com.jalnevo.togroup.view.FriendItemTitleOneView;
import com.jalnevo.togroup.view.friend.FriendItemBottomView;
import com.jalnevo.togroup.view.friend.FriendItemLocationView;

import java.util.ArrayList;

public class FriendsAdapter {
    public CommonRecyclerAdapter<MomentsBean> getAdapter(Activity activity,ArrayList<MomentsBean> momentsBeans){

       return commonRecyclerAdapter(activity,momentsBeans);
    }

    protected CommonRecyclerAdapter<MomentsBean> commonRecyclerAdapter(Activity activity,ArrayList<MomentsBean> momentsBeans) {
        CommonRecyclerAdapter<MomentsBean> adapter=new CommonRecyclerAdapter<MomentsBean>(activity,momentsBeans,R.layout.fragment_friend_item_view) {
            @Override
            public void bindData(RecyclerViewHolder holder, int pos, MomentsBean items) {
                LinearLayout lyItem = holder.itemView.findViewById(R.id.ly_item);
                lyItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FriendsDetailActivity.intentMe(activity,items,pos);
                    }
                });

                FriendItemTitleOneView fv = holder.itemView.findViewById(R.id.friendTitleView);
                fv.setData(activity,items,pos);
                FriendItemLocationView fl = holder.itemView.findViewById(R.id.FriendItemLocationViewView);

                // location must not be null here, since isEmpty is called on it. An empty string
                // sets the location view to GONE, which also frees its space; any other value
                // shows and fills it.
                if(!items.location.isEmpty()) {
                    fl.setVisibility(View.VISIBLE);
                    fl.setData(activity,items);
                }else {
                    fl.setVisibility(View.GONE);
                }
                FriendItemBottomView fb = holder.itemView.findViewById(R.id.friendItemBottomView);
                fb.setData(activity,items);
                fb.setPinglun(pos);

                // Both branches set visibility because a reused row keeps whatever was set for the
                // moment it showed before. No pictures hides the title view's layouts container,
                // and one or more shows it.
                if(items.getPictures().size() == 0){
                    fv.layouts.setVisibility(View.GONE);
                }else {
                    fv.layouts.setVisibility(View.VISIBLE);
                }

                fv.setDeleteMoment(items.userId,items.momentId,pos);

            }

        };


        return adapter;
    }



}
