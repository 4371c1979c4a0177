/*
 * Shows explore events in a RecyclerView inside a pull-to-refresh layout, loading pages of ten
 * through ExplorePresenter and receiving each result in onHomeActivityData. The shared field page
 * decides which page is requested. It also decides whether a response replaces the list (page 0)
 * or is appended to it. A refresh broadcast stores a ReqExplore filter, and refreshData sends the
 * filtered request whenever that field is set. initData and onStart use the adapter and refresh
 * layout that initView creates, so initViews must run first.
 */
package com.jalnevo.togroup.ui.home.fragment.childfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.AdvertiseBean;
import com.jalnevo.togroup.bean.ExploreEventBean;
import com.jalnevo.togroup.biz.home.ExplorePresenter;
import com.jalnevo.togroup.biz.home.reqb.ReqExplore;
import com.jalnevo.togroup.biz.home.resb.ResExplore;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.ui.explore.ExploreDetailNewActivity;
import com.jalnevo.togroup.ui.home.fragment.IUserExploreView;
import com.jalnevo.togroup.ui.home.fragment.adapter.ExplorNewAdapters;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ExploreTwoFragment extends BaseFragment implements IUserExploreView {
    private ExplorePresenter mExplorePresenter;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private ExplorNewAdapters mExplorNewAdapters;
    private View emptyView;
    /**
     * Filter taken from the latest refresh broadcast; null means unfiltered requests, and once set
     * it is reused by every later refresh and load-more.
     */
    private ReqExplore reqExplore = null;

    /**
     * Zero-based page index, reset to 0 by pull-to-refresh, the broadcast and onStart, and
     * incremented by load-more.
     */
    int page = 0;
    BroadcastReceiver filterDataBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the refresh action triggers a reload here.
            if (intent.getAction().equals("com.jalnevo.togroup.ui.home.HomeActivity.ACTION_FILTER_REFRESH_EXPLORE")) {
                reqExplore = (ReqExplore) intent.getSerializableExtra("com.jalnevo.togroup.ui.home.HomeActivity.ACTION_FILTER_REFRESH_EXPLORE");
                // Going back to page 0 makes onHomeActivityData replace the list with the filtered
                // results instead of appending them.
                page = 0;
                refreshData(1, page, 10);
            }
        }
    };

    /**
     * Advertising data is ignored by this fragment.
     */
    @Override
    public void onAdvertise(String opCode, List<AdvertiseBean> advertiseList, List<String> titles) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_explore_two;
    }

    @Override
    public void initViews(View rootView) {
        initView(rootView);
    }

    private void initView(View view) {
        mExplorePresenter = new ExplorePresenter();
        presenter = mExplorePresenter;
        mExplorePresenter.attachView(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 200 off-screen item views bound, so scrolling back does not rebind them.
        recyclerView.setItemViewCacheSize(200);

        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableHeaderTranslationContent(true);//设置下拉刷新样式
        // Inflated with the RecyclerView's parent only for layout params and not attached; it is
        // handed to the adapter as its empty view in initData.
        emptyView = getLayoutInflater().inflate(R.layout.view_common_error_layout, (ViewGroup) recyclerView.getParent(), false);//设置显示空布局

        //初始化adapter
        mExplorNewAdapters = new ExplorNewAdapters(R.layout.event_item_new_view, new ArrayList(), getActivity());
        recyclerView.setAdapter(mExplorNewAdapters);
    }

    @Override
    protected void initData() {
        super.initData();

        // Initial load of the first page, unfiltered unless a broadcast already set reqExplore.
        refreshData(1, 0, 10);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                // Load-more is re-enabled before reloading from page 0.
                refresh.setEnableLoadMore(true);
                page = 0;
                refreshData(1, page, 10);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                // Incremented before the request, so the response sees page != 0 and is appended;
                // e.g. after pages 0 and 1 this requests page 2 with size 10.
                page = page + 1;
                refreshData(1, page, 10);
            }
        });
        mExplorNewAdapters.setEmptyView(emptyView);
        mExplorNewAdapters.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's own data, whose items are cast to
                // ExploreEventBean to read the event id.
                long actId = ((ExploreEventBean) adapter.getData().get(position)).actId;
                ExploreDetailNewActivity.intentMe(getActivity(), actId);
            }
        });

        //注册过滤广播
        initBroadcast();
    }

    private void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalnevo.togroup.ui.home.HomeActivity.ACTION_FILTER_REFRESH_EXPLORE");
        intentFilter.addAction("com.jalnevo.togroup.ui.home.HomeActivity.ACTION_FILTER_RESET_EXPLORE");
        //注册动态监听广播
        ContextCompat.registerReceiver(getActivity(), filterDataBroadcast, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroyView() {
        // Must match the registration on the same activity in initBroadcast; Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        getActivity().unregisterReceiver(filterDataBroadcast);
        super.onDestroyView();
    }


    @Override
    public void onStart() {
        super.onStart();

        // Each time the fragment starts, the list is emptied and page 0 is requested again.
        page = 0;
        list.clear();
        mExplorNewAdapters.notifyDataSetChanged();
        //刷新数据
        refreshData(1, 0, 10);
    }

    /**
     * list holds the first page passed to setNewData; lists is a reusable buffer holding each
     * appended page.
     */
    List list = new ArrayList();
    List lists = new ArrayList();

    @Override
    public void onHomeActivityData(ResExplore resExplore) {
        // An empty page ends both refresh and load-more and marks the list as having no more data.
        // An empty first page also clears the list.
        if (!resExplore.eventBeen.isEmpty()) {
            // page is read when the response arrives, not when the request was sent.
            if (page == 0) {
                list.clear();
                for (int i = 0; i < resExplore.eventBeen.size(); i++) {
                    ExploreEventBean mData = resExplore.eventBeen.get(i);
                    list.add(mData);
                }
                mExplorNewAdapters.setNewData(list);
                mExplorNewAdapters.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            } else {
                lists.clear();
                for (int i = 0; i < resExplore.eventBeen.size(); i++) {
                    ExploreEventBean mData = resExplore.eventBeen.get(i);
                    lists.add(mData);
                }
                mExplorNewAdapters.addData(lists);
                mExplorNewAdapters.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
            }
        } else {
            if (page == 0) {
                list.clear();
                mExplorNewAdapters.setNewData(list);
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * The page parameter shadows the field; every call in this class passes status 1 and size 10.
     */
    private void refreshData(final int status, int page, int size) {
        if (reqExplore != null) {
            mExplorePresenter.homeActivityData(status, page, size, reqExplore);
        } else {
            mExplorePresenter.homeActivityData(status, page, size);
        }
    }

}
