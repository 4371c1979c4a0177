/*
 * Shows one moment on a detail page as a title row followed by a detail row, both bound from the
 * same MomentsBean. The constructor fills the inherited beans list with those two entries.
 * onCreateViewHolder builds one holder per view type and caches the title, detail and comment
 * holders in public fields, so callers reach those same instances. Comment item rows get a new
 * holder each time.
 */
package com.jalnevo.togroup.ui.moment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.MomentsBean;
import com.jalnevo.togroup.bean.adapter.FriendsDetailAdapterViewBean;
import com.jalnevo.togroup.listener.OnItemClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapter;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.explore.view.ExploreDetailsCommentView;
import com.jalnevo.togroup.ui.moment.view.FriendsDetailDetailView;
import com.jalnevo.togroup.ui.moment.view.FriendsDetailTitleView;

public class FriendsDetailAdapter extends BaseAdapter {

    private Activity activity;
    private MomentsBean momentsBean;
    /**
     * Filled the first time a title row is created and returned for every later title row.
     */
    public FriendsDetailTitleView friendsDetailTitleView;
    public FriendsDetailDetailView friendsDetailDetailView;
    public ExploreDetailsCommentView commentView;
    /**
     * The moment's position in the calling list, handed to the title view along with the ids used
     * to delete the moment.
     */
    private int position;

    public FriendsDetailAdapter(Activity activity, MomentsBean momentsBean, int position) {
        super(activity);
        this.activity = activity;
        this.momentsBean = momentsBean;
        this.position = position;
        // Title comes first and detail second, so index 0 is the title and index 1 the detail.
        beans.add(FriendsDetailAdapterViewBean.getBeanTitle().setData(momentsBean));//标题
        beans.add(FriendsDetailAdapterViewBean.getBeanBottom().setData(momentsBean));//详情
        initListener();
    }

    @Override
    public BaseAdapterView onCreateViewHolder(ViewGroup viewGroup, int viewtype) {
        BaseAdapterView myView = null;
        switch (viewtype) {
            case FriendsDetailAdapterViewBean.FRIENDS_TITLE:
                // setDeleteMoment runs only once, when the holder is first made, so later changes
                // to momentsBean or position do not reach it.
                if (friendsDetailTitleView == null) {
                    friendsDetailTitleView = new FriendsDetailTitleView(
                            LayoutInflater.from(viewGroup.getContext()).
                                    inflate(R.layout.view_adapter_friends_detail_title, viewGroup, false), activity);
                    friendsDetailTitleView.setDeleteMoment(momentsBean.userId, momentsBean.momentId, position);
                }
                myView = friendsDetailTitleView;
                break;

            case FriendsDetailAdapterViewBean.FRIENDS_BOTTOM:
                if (friendsDetailDetailView == null) {
                    friendsDetailDetailView = new FriendsDetailDetailView(
                            LayoutInflater.from(viewGroup.getContext()).
                                    inflate(R.layout.view_adapter_friends_detail_bottomsss, viewGroup, false), activity);
                }
                myView = friendsDetailDetailView;
                break;
            // These comment types come up only if beans of those types are added to beans.
            case FriendsDetailAdapterViewBean.PUBLISH_PREVIEW_COMMENT:
                if (commentView == null) {
                    commentView = new ExploreDetailsCommentView(
                            LayoutInflater.from(viewGroup.getContext()).
                                    inflate(R.layout.view_explore_details_comment, viewGroup, false), activity);
                }
                myView = commentView;

                break;

            // Not cached, so several comment item rows can be on screen at once, each with its own
            // holder.
            case FriendsDetailAdapterViewBean.PUBLISH_PREVIEW_COMMENTITEM:
                myView = new ExploreDetailsCommentView(
                        LayoutInflater.from(viewGroup.getContext()).
                                inflate(R.layout.view_event_detail_messages_item, viewGroup, false), activity);
                break;

        }
        // A view type outside the four cases returns null.
        return myView;
    }

    /**
     * Replaces the inherited onItemClickListener. The click handler reads the row's type from
     * beans at the clicked position.
     */
    private void initListener() {
        onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (beans.get(position).getTypeView() != FriendsDetailAdapterViewBean.FRIENDS_TITLE) {

                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        };
    }
}
