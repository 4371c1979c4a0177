/*
 * Builds a CommonRecyclerAdapter for TopicBean rows using the fragment_topic_item_edit_view
 * layout. Each bound row shows the topic picture, title and content. A tap on the row's checkbox
 * closes the host activity and then posts the chosen topic on the default EventBus in two forms,
 * so any subscriber receives the selection.
 */
package com.jalnevo.togroup.ui.home.fragment.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.TopicBean;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ChooseTopicAdapter {

    /**
     * Public entry point. It delegates to the protected factory, so a subclass can override
     * commonRecyclerAdapter to change how rows are bound while callers keep using this method.
     */
    public CommonRecyclerAdapter<TopicBean> getAdapter(Activity activity, ArrayList<TopicBean> bean) {
        return commonRecyclerAdapter(activity, bean);
    }

    protected CommonRecyclerAdapter<TopicBean> commonRecyclerAdapter(Activity activity, ArrayList<TopicBean> bean) {
        // The anonymous subclass only supplies bindData. The activity and the bean list are
        // captured from the factory arguments and used inside the click listener.
        return new CommonRecyclerAdapter<TopicBean>(activity, bean, R.layout.fragment_topic_item_edit_view) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, TopicBean item) {
                // The listener looks up the row in the captured bean list at the position given at
                // bind time, not through item. The list must therefore keep the same order until
                // the row is bound again.
                CheckBox cbSelect = (CheckBox) holder.itemView.findViewById(R.id.cbSelect);
                cbSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The activity finishes before the event is posted. Subscribers get the
                        // topic id in the created field and its title in the content field of a
                        // type-0 MessageEventBus, and the TopicBean itself.
                        activity.finish();
                        MessageEventBus msg = new MessageEventBus(0);
                        msg.setCreated(bean.get(position).topicId);
                        msg.setContent(bean.get(position).title);
                        EventBus.getDefault().post(msg);
                        EventBus.getDefault().post(bean.get(position));
                    }
                });

                // The avatar view, the title and the content all read bean.get(position), the same
                // index that the click handler uses.
                HeadImgView iv_topic = (HeadImgView) holder.getView(R.id.iv_topic);
                iv_topic.setHeadImageView(bean.get(position).picture);
                TextView tv_topic = (TextView) holder.itemView.findViewById(R.id.tv_topic);
                tv_topic.setText(bean.get(position).title);

                TextView tv_cntent = (TextView) holder.itemView.findViewById(R.id.tv_cntent);
                tv_cntent.setText(bean.get(position).content);
            }
        };
    }
}
