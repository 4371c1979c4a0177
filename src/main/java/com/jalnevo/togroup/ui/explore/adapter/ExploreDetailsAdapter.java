/*
 * Feeds the activity-details screen. The constructor decides which sections exist by adding typed
 * AdapterViewBean entries to the inherited beans list. onCreateViewHolder maps each view type to a
 * layout and a view class. Types 1 to 4 each keep one cached holder in a public field, through
 * which other code can reach that section. Comment items get a fresh holder on every call.
 */
package com.jalnevo.togroup.ui.explore.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ExploreDetailsBean;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapter;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.explore.view.ExploreDetailsCommentView;
import com.jalnevo.togroup.ui.explore.view.ExploreDetailsJoinView;
import com.jalnevo.togroup.ui.explore.view.ExploreDetailsNewEventView;
import com.jalnevo.togroup.ui.explore.view.ExploreDetailsPictureView;

public class ExploreDetailsAdapter extends BaseAdapter {
    private Activity activity;
    public ExploreDetailsPictureView exploreDetailsPictureView;//图片
    public ExploreDetailsNewEventView eventView;
    public ExploreDetailsJoinView joinView;
    public ExploreDetailsCommentView commentView;

    public ExploreDetailsBean exploreDetailsBean;

    /**
     * Rows are added in display order: pictures only when the pictures string is non-empty, the
     * event row always, and the join row only when applyList has entries. For example, no pictures
     * and an empty applyList leave a single event row.
     */
    public ExploreDetailsAdapter(Activity activity, ExploreDetailsBean data) {
        super(activity);
        this.activity = activity;
        exploreDetailsBean = data;
        if (!TextUtils.isEmpty(exploreDetailsBean.pictures))
            beans.add(ExploreDetailsAdapterViewBean.getBeanPicture().setData(data));
        beans.add(ExploreDetailsAdapterViewBean.getBeanEvent().setData(data));
        if (exploreDetailsBean.applyList.size() != 0)
            beans.add(ExploreDetailsAdapterViewBean.getBeanJoin().setData(data));
    }

    @Override
    public BaseAdapterView onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAdapterView holder = null;
        switch (viewType) {
            case ExploreDetailsAdapterViewBean.PUBLISH_PREVIEW_PICTURE://图片
                // Reusing the cached instance means repeated requests for this type return the
                // same holder and the same inflated view.
                if (exploreDetailsPictureView == null) {
                    View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_show_picture, parent, false);
                    exploreDetailsPictureView = new ExploreDetailsPictureView(convertView, activity);
                }
                holder = exploreDetailsPictureView;
                break;
            case ExploreDetailsAdapterViewBean.PUBLISH_PREVIEW_EVENT:
                if (eventView == null) {
                    View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_explore_details_new_event, parent, false);
                    eventView = new ExploreDetailsNewEventView(convertView, activity);
                }
                holder = eventView;
                break;
            case ExploreDetailsAdapterViewBean.PUBLISH_PREVIEW_JOIN:
                if (joinView == null) {
                    View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_explore_details_join, parent, false);
                    joinView = new ExploreDetailsJoinView(convertView, activity);
                }
                holder = joinView;
                break;
            case ExploreDetailsAdapterViewBean.PUBLISH_PREVIEW_COMMENT:
                if (commentView == null) {
                    View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_explore_details_comment, parent, false);
                    commentView = new ExploreDetailsCommentView(convertView, activity);
                }
                holder = commentView;
                break;
            // Unlike the section types, comment items are not cached. Each call inflates a new
            // item layout and wraps it in a new ExploreDetailsCommentView, so several comment rows
            // can exist at once.
            case ExploreDetailsAdapterViewBean.PUBLISH_PREVIEW_COMMENTITEM:
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_event_detail_messages_item, parent, false);
                holder = new ExploreDetailsCommentView(convertView, activity);
                break;
        }
        // A view type outside 1 to 5 matches no case and returns null.
        return holder;
    }
}
