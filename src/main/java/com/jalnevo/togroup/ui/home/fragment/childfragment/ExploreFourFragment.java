/*
 * Lists explore events in a pull-to-refresh list that opens a detail screen when a row's child
 * view is tapped. initView builds the presenter, the list and the adapter. initData needs those
 * objects, so it must run after initView; it then asks for the first page, attaches the refresh,
 * load-more and click listeners, and registers the filter receiver that onDestroyView removes.
 * onStart, both listeners and the receiver share the page field and send requests through
 * refreshData. When a reply arrives, onHomeActivityData reads page to decide whether the reply
 * replaces the list or extends it.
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

/**
 * Shows a paged list of explore events. Every request uses pageType 3 and a page size of 10.
 * Replies arrive in onHomeActivityData. A broadcast can set a filter request, which every later
 * load reuses.
 */
public class ExploreFourFragment extends BaseFragment implements IUserExploreView {


    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * The adapter shows this view whenever its data is empty, for example after an empty page-0
     * reply; it is only attached in initData.
     */
    private        View                 emptyView;
    private ExplorePresenter mExplorePresenter;
    private ExplorNewAdapters mExplorNewAdapters;
    /**
     * Holds the filter from the last refresh broadcast and stays set until the next such
     * broadcast; null means refreshData sends unfiltered requests.
     */
    private ReqExplore reqExplore = null;
    @Override
    public int getLayoutResID() {
        return R.layout.fragment_explore_three;
    }


    @Override
    public void initViews(View mView) {
        initView(mView);
    }
    private void initView(View mView){
        // The same presenter goes into the base class field presenter and into mExplorePresenter;
        // attachView makes this fragment the target of its replies.
        presenter = mExplorePresenter = new ExplorePresenter();
        mExplorePresenter.attachView(this);
        recyclerView = mView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 200 off-screen item views cached, so scrolling back to them does not rebind
        // them.
        recyclerView.setItemViewCacheSize(200);

        refreshLayout = mView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list's parent only supplies layout params; false leaves the view unattached to that
        // parent.
        emptyView = getLayoutInflater().inflate(R.layout.view_common_error_layout, (ViewGroup) recyclerView.getParent(), false);
        mExplorNewAdapters = new ExplorNewAdapters(R.layout.event_item_new_view,new ArrayList<>(),getActivity());
        recyclerView.setAdapter(mExplorNewAdapters);
    }
    /**
     * list holds the items of the latest page-0 reply and is what setNewData receives; lists is
     * refilled for each later page before it is appended.
     */
    List list = new ArrayList<ExploreEventBean>();
    List lists = new ArrayList<ExploreEventBean>();
    @Override
    public void onStart() {
        super.onStart();
        // page is reset here, so the reply replaces the list.
        page = 0;
        list.clear();
        mExplorNewAdapters.notifyDataSetChanged();
        refreshData(3,0,10);
    }

    @Override
    protected void initData() {
        super.initData();
        // Asks for page 0 through the presenter directly rather than through refreshData; because
        // the receiver is registered only at the end of this method, no filter can be set yet on a
        // first call.
        mExplorePresenter.homeActivityData(3,0,10);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // An empty reply ends with finishLoadMoreWithNoMoreData, so load-more is switched
                // back on before starting over at page 0.
                refreshLayout.setEnableLoadMore(true);
                page = 0;
                refreshData(3,page,10);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page goes up before the request so that the reply is appended: after a refresh
                // and two load-mores, page is 2 and page 2 of ten items is requested.
                page++;
                refreshData(3, page, 10);
            }
        });

        mExplorNewAdapters.setEmptyView(emptyView);

        mExplorNewAdapters.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the tapped row's actId selects
                // the detail screen.
                ExploreEventBean exploreEventBean = (ExploreEventBean) adapter.getData().get(position);
                long actId = exploreEventBean.actId;
                ExploreDetailNewActivity.intentMe(getActivity(),actId);
            }
        });
        initBroadcast();
    }
    private void initBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalnevo.togroup.ui.home.HomeActivity.ACTION_FILTER_REFRESH_EXPLORE");
        filter.addAction("com.jalnevo.togroup.ui.home.HomeActivity.ACTION_FILTER_RESET_EXPLORE");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app; the
        // receiver is registered on the activity, so it has to be removed in onDestroyView.
        ContextCompat.registerReceiver(getActivity(), filterDataBroadcast, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroyView() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this relies on initData having called initBroadcast.
        getActivity().unregisterReceiver(filterDataBroadcast);
        super.onDestroyView();
    }
    /**
     * Index of the last page requested. onHomeActivityData reads it when a reply arrives, so it
     * must be changed before the matching request is sent.
     */
    int page = 0;
    BroadcastReceiver filterDataBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.jalnevo.togroup.ui.home.HomeActivity.ACTION_FILTER_REFRESH_EXPLORE")) {
                // The filter arrives as a Serializable extra keyed by the action name; if the
                // extra is missing, this stores null and later requests go out unfiltered.
                reqExplore = (ReqExplore) intent.getSerializableExtra("com.jalnevo.togroup.ui.home.HomeActivity.ACTION_FILTER_REFRESH_EXPLORE");
                // Restarts from page 0, so the filtered reply replaces the list.
                page = 0;
                refreshData(3, page, 10);
            }

        }
    };

     @Override
     public void onHomeActivityData(ResExplore mResExplore){
         // A non-empty reply for page 0 replaces the shown items and ends the refresh; for a later
         // page, it is appended and ends the load-more.
         if (!mResExplore.eventBeen.isEmpty()) {
             if (page==0) {
                 list.clear();
                 for (int i = 0; i < mResExplore.eventBeen.size(); i++) {
                     ExploreEventBean model = mResExplore.eventBeen.get(i);
                     list.add(model);
                 }
                 mExplorNewAdapters.setNewData(list);
                 mExplorNewAdapters.notifyDataSetChanged();
                 refreshLayout.finishRefresh();
             } else {
                 lists.clear();
                 for (int i = 0; i < mResExplore.eventBeen.size(); i++) {
                     ExploreEventBean model = mResExplore.eventBeen.get(i);
                     lists.add(model);
                 }
                 mExplorNewAdapters.addData(lists);
                 mExplorNewAdapters.notifyDataSetChanged();
                 refreshLayout.finishLoadMore();
             }
         } else {
             // An empty reply for page 0 empties the list so the empty view shows; for a later
             // page, the shown items stay and page keeps its raised value. Both finish calls run
             // whichever gesture started the load.
             if (page == 0) {
                 list.clear();
                 mExplorNewAdapters.setNewData(list);
             }
             refreshLayout.finishRefresh();
             refreshLayout.finishLoadMoreWithNoMoreData();
         }
  }

    private void refreshData(int pageType, int page, int pagerSize) {
        // When a filter is set, the four-argument overload carries it; otherwise the same page
        // values go to the plain overload.
        if (reqExplore != null) {
            mExplorePresenter.homeActivityData(pageType, page, pagerSize, reqExplore);
            return;
        }
        mExplorePresenter.homeActivityData(pageType, page, pagerSize);
    }

    /**
     * Ads are not shown in this list, so the callback does nothing.
     */
    @Override
    public void onAdvertise(String s, List<AdvertiseBean> list, List<String> list1) {}
}
