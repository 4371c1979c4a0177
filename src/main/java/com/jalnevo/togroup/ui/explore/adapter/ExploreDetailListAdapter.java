/*
 * Builds a RecyclerView adapter that shows each JoinerBean as a circular avatar only. Tapping the
 * avatar opens the user's details when the user has a nonzero id.
 */
package com.jalnevo.togroup.ui.explore.adapter;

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

import java.util.List;

/**
 *
 * 老的个人封面
 */
public class ExploreDetailListAdapter {

    /**
     * Delegates to applyListAdapter, which a subclass may override to change how rows are bound.
     */
    public CommonRecyclerAdapter<JoinerBean> getAdapter(Activity activity, List<JoinerBean> beans) {
        return applyListAdapter(activity, beans);
    }

    protected CommonRecyclerAdapter<JoinerBean> applyListAdapter(Activity activity, List<JoinerBean> beans) {
        // Each row uses the view_explore_detail_join_item layout, and bindData fills it from one
        // JoinerBean.
        return new CommonRecyclerAdapter<JoinerBean>(activity, beans, R.layout.view_explore_detail_join_item) {
            @Override
            public void bindData(RecyclerViewHolder viewHolder, int index, JoinerBean bean) {
                LinearLayout headerLayout = (LinearLayout) viewHolder.getView(R.id.headerLayout);
                //点击头像 进入用户详情
                if (bean.userId != 0) {
                    headerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FriendDetailsNewActivity.intentMe(activity, bean.userId);
                        }
                    });
                } else {
                    // A do-nothing listener overwrites any handler a reused row view kept, so
                    // tapping a user with id 0 opens nothing.
                    headerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
                //昵称
                TextView headerNameTextView = (TextView) viewHolder.getView(R.id.headerNameTextView);
                headerNameTextView.setText(bean.nickname + "");
                // The nickname is written, but the view is hidden with GONE, so it takes no space
                // and only the avatar shows.
                headerNameTextView.setVisibility(View.GONE);
                //头像
                ImageView imageView = (ImageView) viewHolder.getView(R.id.headerImageView);
                // The avatar of every row is loaded through ImageGlideUtil's circle variant.
                ImageGlideUtil.loadingCircleImage(bean.avatar, imageView);

            }
        };
    }
}
