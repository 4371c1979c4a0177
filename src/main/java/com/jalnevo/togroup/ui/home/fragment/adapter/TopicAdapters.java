/*
 * Binds topic rows for a BaseQuickAdapter. Each bind sets the picture through HeadImgView, the
 * title and content text, and a click listener that opens TopicActivity with the topic and its
 * current position.
 */
package com.jalnevo.togroup.ui.home.fragment.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.TopicBean;
import com.jalnevo.togroup.ui.moment.TopicActivity;
import com.jalnevo.togroup.view.img.HeadImgView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TopicAdapters extends BaseQuickAdapter<TopicBean, BaseViewHolder> {
    /**
     * Context passed to TopicActivity when a row is clicked.
     */
    private Activity activitys;

    /**
     * data is a raw List and is expected to hold TopicBean items, since convert receives each one
     * as a TopicBean.
     */
    public TopicAdapters(int layoutResId, List data, Activity activity) {
        super(layoutResId, data);
        activitys = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TopicBean item) {
        RelativeLayout view = (RelativeLayout) helper.itemView.findViewById(R.id.ly_item);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, so it follows rows shifted by later
                // inserts or removals rather than the position at bind time.
                TopicActivity.intentMe(activitys, item, helper.getLayoutPosition());

            }
        });
        HeadImgView imageView = (HeadImgView) helper.getView(R.id.iv_topic);
        imageView.setHeadImageView(item.picture);

        ((TextView) helper.itemView.findViewById(R.id.tv_topic)).setText(item.title);
        ((TextView) helper.itemView.findViewById(R.id.tv_cntent)).setText(item.content);
    }
}
