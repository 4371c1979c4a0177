/*
 * Shows a paged list of friends loaded by FriendPresenter.myFriend, using the stored lon and lat,
 * 10 items per page and 0 as the last argument. initView attaches the presenter and a
 * FriendsAdapters list. initData sends the first request and wires refresh and load-more, and
 * onStart requests the first page again. addMyFriend takes each reply and uses the shared page
 * field to replace or append rows.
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
import com.jalnevo.togroup.ui.home.fragment.adapter.FriendsAdapters;
import com.jalnevo.togroup.util.SpUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class DynamicTwoFragment extends BaseFragment implements IFriendView {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FriendsAdapters friendsAdapters;

    private View emptyView;
    /**
     * 0 routes the next reply to replace the rows, and any higher value routes it to append.
     */
    int page = 0;
    private FriendPresenter friendPresenter;

    @Override
    public void initViews(View view) {
        initView(view);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_dynamic_two;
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

        // Inflated with the list's parent for layout params but left unattached; the adapter shows
        // it when it has no rows.
        emptyView = getLayoutInflater().inflate(R.layout.view_common_error_layout, (ViewGroup) recyclerView.getParent(), false);

        friendsAdapters = new FriendsAdapters(R.layout.fragment_friend_item_view, new ArrayList(), getActivity());

        recyclerView.setAdapter(friendsAdapters);

    }

    @Override
    protected void initData() {
        super.initData();
        // page is still 0 here, so this requests the first page.
        friendPresenter.myFriend(page, 10, SpUtils.getString("lon"), SpUtils.getString("lat"), 0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enabled because an empty reply ends load-more with no more data.
                refreshLayout.setEnableLoadMore(true);
                page = 0;
                friendPresenter.myFriend(page, 10, SpUtils.getString("lon"), SpUtils.getString("lat"), 0);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented first, so after the initial 10 friends, load-more asks for page 1,
                // then page 2.
                page++;
                friendPresenter.myFriend(page, 10, SpUtils.getString("lon"), SpUtils.getString("lat"), 0);
            }
        });


        friendsAdapters.setEmptyView(emptyView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads from the first page, so the reply takes the replace branch of addMyFriend.
        page = 0;
        friendPresenter.myFriend(page, 10, SpUtils.getString("lon"), SpUtils.getString("lat"), 0);
    }


    @Override
    public void addMyFriend(ResAllList resAllList) {
        // An empty reply ends refresh and load-more and marks no more data. An empty first page
        // also clears the rows.
        if (resAllList.momentsList.isEmpty()) {
            if (page == 0) {
                // Using the empty reply list as the data clears the rows and lets the adapter show
                // the empty view.
                friendsAdapters.setNewData(resAllList.momentsList);
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if (page == 0) {
                friendsAdapters.setNewData(resAllList.momentsList);
                refreshLayout.finishRefresh();
            } else {
                // Example: with 10 friends shown, a page 1 reply of 10 is appended, giving 20
                // rows.
                friendsAdapters.addData(resAllList.momentsList);
                refreshLayout.finishLoadMore();
            }
        }

    }

    /**
     * Only addMyFriend is used by this list; the other callbacks stay empty.
     */
    @Override
    public void addSuccess(ResAllList resAllList) {
    }

    @Override
    public void addTopic(ResTopicList resTopicList) {

    }
}
