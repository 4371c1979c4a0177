/*
 * Abstract paging controller that loads explore events from the network into a SwipeRecyclerView
 * shown through ExploreAdapter. start marks the controller for no-network handling and builds the
 * adapter over the field list. Pull-to-refresh and load-more from the view route to onRefreshList
 * and onLoadMoreList, which ask the base class to send the request. The response listener parses
 * each page into list, replacing it on page 0 and appending otherwise, with curPage counting the
 * pages received; onEnd then closes the loading state.
 */
package com.jalnevo.togroup.ui.home.controller;

import android.app.Activity;

import com.jalnevo.togroup.bean.ExploreEventBean;
import com.jalnevo.togroup.biz.home.ExploreListParse;
import com.jalnevo.togroup.listener.BaseSwipeRecyclerListener;
import com.jalnevo.togroup.listener.OnTClickListener;
import com.jalnevo.togroup.listener.OnVolleyListener;
import com.jalnevo.togroup.ui.base.controller.BaseSwipeRecyclerController;
import com.jalnevo.togroup.ui.home.fragment.adapter.ExploreAdapter;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class DesignController extends BaseSwipeRecyclerController {
    private ArrayList<ExploreEventBean> list = new ArrayList<>();
    /**
     * Read only when setAdapter builds the adapter, so setOnClickListener must be called before
     * start for clicks to reach it.
     */
    private OnTClickListener<ExploreEventBean> onTClickListener;

    public DesignController(Activity activity, SwipeRecyclerView swipeRecyclerView) {
        super(activity, swipeRecyclerView);

    }

    public DesignController start() {
        isControllerNoNet = true;
        setAdapter();
        return this;
    }

    public void setOnClickListener(OnTClickListener<ExploreEventBean> onClickListener) {
        this.onTClickListener = onClickListener;
    }

    @Override
    protected SwipeRecyclerView.OnLoadListener setListener() {
        return new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                onRefreshList();
            }

            @Override
            public void onLoadMore() {
                onLoadMoreList();
            }
        };
    }

    @Override
    public void onRefreshList() {
        // curPage goes back to 0 even while a request is in flight. The clear, the reload and the
        // new request happen only when nothing is loading.
        curPage = 0;
        if (!isLoading) {
            list.clear();
            adapter.notifyDataSetChanged();
            // noNetLoadingData re-enables load-more and, because curPage is now 0, clears the list
            // once more before the request goes out.
            noNetLoadingData();
            initJsonVolley();
        }
    }

    @Override
    public void onLoadMoreList() {
        if (!isLoading) {
            initJsonVolley();
        }
    }

    public void setAdapter() {
        swipeRecyclerView.addItemDecoration();
        setCommonAdapter(new ExploreAdapter().getAdapter(activity, list, onTClickListener));
    }

    @Override
    public OnVolleyListener setOnBaseVolleyListener() {
        return new BaseSwipeRecyclerListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // setData runs after the base success handling, and only then is the adapter told
                // that list changed.
                setData(response.toString());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void noNet() {
                // The no-network empty view is shown only when nothing has been loaded, so a
                // failed load-more keeps the rows already on screen.
                if (ListUtil.isEmpty(list)) {
                    swipeRecyclerView.noNetEmptyView();
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Once each request ends, the empty view is refreshed from the current size, and
                // load-more and the loading indicator are turned off.
                swipeRecyclerView.onNoMore(list.toString());
                swipeRecyclerView.refreshEmptyView(list.size());
                swipeRecyclerView.setLoadMoreEnable(false);
                swipeRecyclerView.setIsLoadingMove(false);
            }
        };
    }

    public void noNetLoadingData() {
        swipeRecyclerView.setLoadMoreEnable(true);
        swipeRecyclerView.setIsLoadingMove(true);
        if (curPage == 0) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void setData(String response) {
        ExploreListParse exploreListParse = ExploreListParse.getInstance();
        // The local list shadows the field, and this.list is the adapter's data. An empty page
        // leaves both the field and curPage unchanged.
        List<ExploreEventBean> list = exploreListParse.activityListParse(response).eventBeen;

        if (!ListUtil.isEmpty(list)) {
            if (curPage == 0) {
                this.list.clear();
                this.list.addAll(0, list);
            } else {
                this.list.addAll(list);
            }
            // Example: from curPage 0, a page of 10 replaces the list (10 rows, curPage 1). A
            // following page of 5 is appended (15 rows, curPage 2).
            curPage++;
            swipeRecyclerView.refreshEmptyView(this.list.size());
        }
    }

}
