/*
 * Builds a recycler adapter over MomentsBean items using the view_item_myfriend layout. Each bind
 * shows the content text, formats the created timestamp as a date and attaches the moment's
 * pictures through a fresh ImageFrameAdapter. Tapping the row opens FriendsDetailActivity with the
 * moment and its list position.
 */
package com.jalnevo.togroup.ui.moment.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.MomentsBean;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.ui.moment.FriendsDetailActivity;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.view.autolayout.ImageFrame;
import com.jalnevo.togroup.view.autolayout.ImageFrameAdapter;

import java.util.ArrayList;

public class MyFriendsAdapter {

    public CommonRecyclerAdapter<MomentsBean> getAdapter(Activity activity, ArrayList<MomentsBean> beans) {
        return commonRecyclerAdapter(activity, beans);
    }

    protected CommonRecyclerAdapter<MomentsBean> commonRecyclerAdapter(final Activity activity, ArrayList<MomentsBean> beans) {
        final CommonRecyclerAdapter adapter = new CommonRecyclerAdapter<MomentsBean>(activity, beans, R.layout.view_item_myfriend) {

            @Override
            public void bindData(RecyclerViewHolder holder, final int position, final MomentsBean momentsBean) {
                TextView mContext = holder.itemView.findViewById(R.id.add_context);
                mContext.setText(momentsBean.content);
                // GONE takes no layout space, so a moment with no text leaves no blank line.
                mContext.setVisibility(StringUtil.isEmpty(momentsBean.content) ? View.GONE : View.VISIBLE);

                TextView year = holder.itemView.findViewById(R.id.yearTextView);
                // An empty result from stampToDate clears the year view's text.
                String date = TimeUtil.stampToDate(momentsBean.created + "");
                if (!date.isEmpty()) {
                    year.setText(date);
                } else {
                    // Setting the text to empty is still needed, because a recycled holder would
                    // otherwise keep the previous row's date.
                    year.setText("");
                }
                LinearLayout ll_my = holder.itemView.findViewById(R.id.ll_my);
                ll_my.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the value captured when the row was bound, and it is passed
                        // to FriendsDetailActivity together with the moment.
                        FriendsDetailActivity.intentMe(activity, momentsBean, position);
                    }
                });
                //图片视频
                ImageFrame imageFrame = holder.itemView.findViewById(R.id.image_box);
                // A new ImageFrameAdapter is made on every bind, so a recycled row never keeps the
                // previous moment's picture list.
                ImageFrameAdapter imageFrameAdapter = new ImageFrameAdapter(activity);

                imageFrameAdapter.setItems(momentsBean.getPictures());

                imageFrame.setAdapter(imageFrameAdapter);
            }

        };

        return adapter;
    }


}
