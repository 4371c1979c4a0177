/*
 * Builds the RecyclerView adapter for a list of attendees. Each JoinerBean row shows a nickname,
 * an avatar, a gender badge and an age. Tapping the avatar area opens that user's details when the
 * user has a nonzero id.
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
import com.jalnevo.togroup.view.img.HeadImgView;

import java.util.List;

/**
 *
 * 新活动详情封面
 */
public class ExploreDetailAttendeeListAdapter {
    /**
     * Public entry point that delegates to applyListAdapter, so a subclass can override row
     * binding while callers keep using getAdapter.
     */
    public CommonRecyclerAdapter<JoinerBean> getAdapter(Activity activity, List<JoinerBean> beans) {
        return applyListAdapter(activity, beans);
    }

    protected CommonRecyclerAdapter<JoinerBean> applyListAdapter(Activity activity, List<JoinerBean> beans) {
        return new CommonRecyclerAdapter<JoinerBean>(activity, beans, R.layout.view_explore_detail_attendeel_join_item_new) {
            @Override
            public void bindData(RecyclerViewHolder viewHolder, int index, JoinerBean bean) {
                LinearLayout headerLayout = (LinearLayout) viewHolder.getView(R.id.head_photo);
                //点击头像 进入用户详情
                if (bean.userId != 0) {
                    headerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FriendDetailsNewActivity.intentMe(activity, bean.userId);
                        }
                    });
                } else {
                    // Clearing the listener matters when a row view is reused: without it, a row
                    // with userId 0 would keep the previous user's click handler.
                    headerLayout.setOnClickListener(null);
                }

                //昵称
                TextView headerNameTextView = (TextView) viewHolder.getView(R.id.headerNameTextView);
                // Appending "" makes the argument a String, so a null nickname shows as the word
                // null rather than as empty text.
                headerNameTextView.setText(bean.nickname + "");
                //头像
                HeadImgView imageView = (HeadImgView) viewHolder.getView(R.id.headerImageView);
                imageView.setHeadImageView(bean.avatar);

                // 性别，年龄
                LinearLayout mSexBgLayout = (LinearLayout) viewHolder.getView(R.id.id_sex_bg);
                ImageView mSexIconImgView = (ImageView) viewHolder.getView(R.id.id_sex_img);
                TextView mAgeTextView = (TextView) viewHolder.getView(R.id.id_age_text);
                // 设置性别图标
                if (bean.gender == 1) {//男
                    // Only gender 1 gets the male icon and the filled background. Every other
                    // value, including 0, falls to the female branch.
                    ImageGlideUtil.loadingImage(R.mipmap.man, mSexIconImgView);
                    mSexBgLayout.setBackgroundResource(R.drawable.rect_rounded_fill);
                } else {//女
                    ImageGlideUtil.loadingImage(R.mipmap.evidence_women, mSexIconImgView);
                    mSexBgLayout.setBackgroundResource(R.drawable.rect_rounded);
                }
                // The concatenation passes text to setText, so a numeric age is never taken as a
                // string resource id.
                mAgeTextView.setText(bean.age + "");
            }
        };
    }
}
