/*
 * Shows a paged list of topics loaded by FriendPresenter.toPic. initView attaches the presenter
 * and a TopicAdapters list. initData then requests the first page and wires refresh back to page 0
 * and load-more to the next page. addTopic receives each reply and uses the shared page field to
 * replace or append rows. Unlike the other two fragments, this one has no onStart reload, so it
 * refetches only on first setup and on refresh.
 */
package com.jalnevo.togroup.ui.home.fragment.childfragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.biz.friend.FriendPresenter;
import com.jalnevo.togroup.biz.moments.ResTopicList;
import com.jalnevo.togroup.biz.moments.resb.ResAllList;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.ui.friend.IFriendView;
import com.jalnevo.togroup.ui.home.fragment.adapter.TopicAdapters;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class DynamicThreeFragment extends BaseFragment implements IFriendView {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TopicAdapters topicAdapter;
    private View emptyView;
    /**
     * Read by addTopic to route replies: 0 replaces the rows, and higher pages append.
     */
    int page = 0;
    private FriendPresenter friendPresenter;

    @Override
    public void initViews(View view) {
        initView(view);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_dynamic_three;
    }

    private void initView(View view) {
        // Also stored in the inherited presenter field, so the base fragment refers to the same
        // presenter.
        presenter = friendPresenter = new FriendPresenter();
        friendPresenter.attachView(this);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(200);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableHeaderTranslationContent(true);

        // Not attached here; the adapter shows it when it holds no rows.
        emptyView = getLayoutInflater().inflate(R.layout.view_common_error_layout, (ViewGroup) recyclerView.getParent(), false);

        topicAdapter = new TopicAdapters(R.layout.fragment_topic_item_view, new ArrayList(), getActivity());
        recyclerView.setAdapter(topicAdapter);


    }

    @Override
    protected void initData() {
        super.initData();
        // The first load, refresh and load-more all ask for 10 topics, so page 1 follows a first
        // page of 10.
        friendPresenter.toPic(0, 10);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enabled because an empty reply ends load-more with no more data.
                refreshLayout.setEnableLoadMore(true);
                page = 0;
                friendPresenter.toPic(page, 10);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so the first load-more asks for page 1 and the
                // next for page 2.
                page++;
                friendPresenter.toPic(page, 10);
            }
        });
        topicAdapter.setEmptyView(emptyView);
    }

    /**
     * This list uses addTopic only; the friend and moment callbacks stay empty.
     */
    @Override
    public void addMyFriend(ResAllList resAllList) {

    }

    @Override
    public void addTopic(ResTopicList resTopicList) {
        // An empty reply ends refresh and load-more and blocks further load-more. An empty first
        // page also clears the rows.
        if (resTopicList.momentsList.isEmpty()) {
            if (page == 0) {
                // The empty reply list itself becomes the data, which clears the rows and lets the
                // adapter show the empty view.
                topicAdapter.setNewData(resTopicList.momentsList);
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if (page == 0) {
                topicAdapter.setNewData(resTopicList.momentsList);
                refreshLayout.finishRefresh();
            } else {
                // Example: with 10 topics shown, a page 1 reply of 10 is appended, giving 20 rows.
                topicAdapter.addData(resTopicList.momentsList);
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void addSuccess(ResAllList resAllList) {

    }
}
