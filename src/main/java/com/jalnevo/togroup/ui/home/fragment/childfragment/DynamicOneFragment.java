/*
 * Shows a paged list of moments loaded by FriendPresenter.dynamic, using the stored lon and lat
 * and 10 items per page. initView attaches the presenter and adapter. initData then issues the
 * first request and wires pull-to-refresh back to page 0 and load-more to the next page. Replies
 * arrive in addSuccess, which uses the shared page field to choose between replacing the rows and
 * appending them; onStart also requests page 0 again. The other IFriendView callbacks are left
 * empty here.
 */
package com.jalnevo.togroup.ui.home.fragment.childfragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.MomentsBean;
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
import java.util.List;

public class DynamicOneFragment extends BaseFragment implements IFriendView {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FriendsAdapters friendsAdapter;
    private View emptyView;
    /**
     * Shared by the request listeners and addSuccess: page 0 means replace, and any higher page
     * means append.
     */
    int page = 0;
    private FriendPresenter friendPresenter;
    List<MomentsBean> list = new ArrayList<>();
    /**
     * Scratch buffer, refilled for each appended page before it is handed to addData.
     */
    List<MomentsBean> listLoadMore = new ArrayList<>();

    @Override
    public void initViews(View view) {
        initView(view);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_dynamic_one;
    }

    private void initView(View view) {
        // Also assigned to the inherited presenter field, so the base fragment refers to the same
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

        // Inflated against the list's parent for layout params but not attached; the adapter shows
        // it when it has no rows.
        emptyView = getLayoutInflater().inflate(R.layout.view_common_error_layout, (ViewGroup) recyclerView.getParent(), false);

        friendsAdapter = new FriendsAdapters(R.layout.fragment_friend_item_view, new ArrayList(), getActivity());

        recyclerView.setAdapter(friendsAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests page 0 without resetting page, which is still 0 at this point.
        friendPresenter.dynamic(0, 10, SpUtils.getString("lon"), SpUtils.getString("lat"));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is re-enabled before restarting at page 0, since an empty reply ends
                // it with no more data.
                refreshLayout.setEnableLoadMore(true);
                page = 0;
                friendPresenter.dynamic(page, 10, SpUtils.getString("lon"), SpUtils.getString("lat"));
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page rises before the request, so after the first 10 items the next load-more
                // asks for page 1, then page 2.
                page++;
                friendPresenter.dynamic(page, 10, SpUtils.getString("lon"), SpUtils.getString("lat"));
            }
        });


        friendsAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads page 0 on every start and resets page to match. The reply is then routed by
        // whatever value page holds when it arrives.
        page = 0;
        friendPresenter.dynamic(0, 10, SpUtils.getString("lon"), SpUtils.getString("lat"));
    }

    @Override
    public void addMyFriend(ResAllList resAllList) {

    }

    @Override
    public void addSuccess(ResAllList resAllList) {
        // An empty reply ends both refresh and load-more and blocks further load-more. An empty
        // first page also clears the rows.
        if (resAllList.momentsList.isEmpty()) {
            if (page == 0) {
                list.clear();
                friendsAdapter.setNewData(list);
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if (page == 0) {
                list.clear();
                for (int i = 0; i < resAllList.momentsList.size(); i++) {
                    MomentsBean momentsBean = resAllList.momentsList.get(i);
                    list.add(momentsBean);
                }
                // list is refilled item by item and then handed to the adapter as its new data.
                friendsAdapter.setNewData(list);
                friendsAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            } else {

                listLoadMore.clear();
                for (int i = 0; i < resAllList.momentsList.size(); i++) {
                    MomentsBean momentsBean = resAllList.momentsList.get(i);
                    listLoadMore.add(momentsBean);
                }
                // Example: with 10 rows shown, a page 1 reply of 10 items is appended, giving 20
                // rows.
                friendsAdapter.addData(listLoadMore);
                friendsAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void addTopic(ResTopicList resTopicList) {

    }
}
