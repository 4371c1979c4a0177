/*
 * Builds a CommonRecyclerAdapter for a list of topics. getAdapter delegates to the protected
 * factory method, whose anonymous subclass binds each row's picture through ImageGlideUtil, its
 * title and content text, and a click listener that opens TopicActivity with the row's topic and
 * position.
 */
package com.jalnevo.togroup.ui.home.fragment.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.TopicBean;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.ui.moment.TopicActivity;
import com.jalnevo.togroup.util.ImageGlideUtil;

import java.util.ArrayList;

public class TopicAdapter {

    public TopicAdapter() {
    }

    /**
     * Returns a new adapter on each call, built over the given list, so its rows follow that
     * list's contents.
     */
    public CommonRecyclerAdapter<TopicBean> getAdapter(Activity activity, ArrayList<TopicBean> topicBeans) {
        CommonRecyclerAdapter<TopicBean> adapter = commonRecyclerAdapter(activity, topicBeans);

        return adapter;
    }

    protected CommonRecyclerAdapter<TopicBean> commonRecyclerAdapter(final Activity activity, final ArrayList<TopicBean> bean) {
        return new CommonRecyclerAdapter<TopicBean>(activity, bean, R.layout.fragment_topic_item_view) {
            @Override
            public void bindData(RecyclerViewHolder holder, final int position, final TopicBean momentsBean) {
                RelativeLayout view = (RelativeLayout) holder.itemView.findViewById(R.id.ly_item);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the topic and position captured when the row was bound.
                        TopicActivity.intentMe(activity, momentsBean, position);
                    }
                });
                ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.iv_topic);
                // The picture and text are read from the backing list at position rather than from
                // momentsBean, so both must refer to the same entry.
                ImageGlideUtil.loadingImage(bean.get(position).picture, imageView);
                ((TextView) holder.itemView.findViewById(R.id.tv_topic)).setText(bean.get(position).title);
                ((TextView) holder.itemView.findViewById(R.id.tv_cntent)).setText(bean.get(position).content);
            }
        };
    }
}
