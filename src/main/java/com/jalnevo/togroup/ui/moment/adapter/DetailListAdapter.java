/*
 * Builds a recycler adapter for JoinerBean rows laid out with view_event_detail_attendee_item. The
 * choice flag picks one of two looks: a name plus a big round avatar, or a compact small round
 * avatar with the name hidden. A bean whose nickname is the "Groupearl_gengduo" marker is drawn as
 * a "···" cell. Tapping the header of any other row opens the friend detail screen for that bean's
 * user id.
 */
package com.jalnevo.togroup.ui.moment.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.JoinerBean;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.util.ImageGlideUtil;
import com.jalnevo.togroup.util.StringUtil;

import java.util.ArrayList;

public class DetailListAdapter {

    /**
     * Public entry point that passes its arguments straight to applyListAdapter.
     */
    public CommonRecyclerAdapter<JoinerBean> getAdapter(Activity activity, ArrayList<JoinerBean> beans, boolean choice) {
        return applyListAdapter(activity, beans, choice);
    }

    /**
     * Protected, so a subclass can return a different adapter while getAdapter stays the entry
     * point.
     */
    protected CommonRecyclerAdapter<JoinerBean> applyListAdapter(final Activity activity, final ArrayList<JoinerBean> beans, final boolean choice) {
        final CommonRecyclerAdapter adapter = new CommonRecyclerAdapter<JoinerBean>(activity, beans, R.layout.view_event_detail_attendee_item) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, final JoinerBean bean) {


                LinearLayout headerLayout = holder.getView(R.id.headerLayout);
                headerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getNickname() != "Groupearl_gengduo") {
                            //跳转到好友详情
                            FriendDetailsNewActivity.intentMe(activity, bean.getUserId());
                        }
                    }
                });

                TextView headerName = holder.getView(R.id.headerNameTextView);

                // In choice mode the name is hidden here, but the marker branch below can make it
                // visible again, so this step has to run before that branch.
                if (!choice) {
                    headerName.setVisibility(View.VISIBLE);
                    headerName.setText("" + bean.getNickname());
                } else {
                    headerName.setVisibility(View.GONE);
                }


                ImageView headerImageView = holder.getView(R.id.headerImageView);
                ImageView headerBigImageView = holder.getView(R.id.headerBigImageView);


                // Without choice the big avatar view is used and the small one is hidden.
                if (!choice) {
                    headerBigImageView.setVisibility(View.VISIBLE);
                    headerImageView.setVisibility(View.GONE);
                    if (!StringUtil.isEmpty(bean.getAvatar())) {
                        ImageGlideUtil.loadingCircleImage(bean.getAvatar(), headerBigImageView);
                    } else {
                        // An empty or missing avatar falls back to the default round avatar
                        // resource.
                        ImageGlideUtil.loadingCircleImage(R.mipmap.img_default_morentouxiangyuan, headerBigImageView);
                    }
                } else {
                    headerImageView.setVisibility(View.VISIBLE);
                    // The marker row hides its avatar and writes "···" into the name view, undoing
                    // the GONE set just above for choice mode.
                    if (bean.getNickname() == "Groupearl_gengduo") {

                        headerImageView.setVisibility(View.GONE);
                        headerName.setVisibility(View.VISIBLE);

                        headerName.setText("···");
                    } else if (!StringUtil.isEmpty(bean.getAvatar())) {
                        ImageGlideUtil.loadingCircleImage(bean.getAvatar(), headerImageView);
                    } else {
                        ImageGlideUtil.loadingCircleImage(R.mipmap.img_default_morentouxiangyuan, headerImageView);
                    }
                }

            }

        };


        return adapter;
    }
}
