/*
 * Abstract paging controller for explore search results, shown through ExploreSearchAdapter. The
 * constructor stores a VolleyInterface, and start builds the adapter over the public list. Refresh
 * and load-more from the SwipeRecyclerView trigger the base request. Each non-empty response page
 * is replaced or appended into list, after which the VolleyInterface receives the whole
 * accumulated list, and onEnd turns load-more and the loading indicator off.
 */
package com.jalnevo.togroup.ui.home.controller;

import android.app.Activity;

import com.jalnevo.togroup.bean.ExploreEventBean;
import com.jalnevo.togroup.biz.home.ExploreListParse;
import com.jalnevo.togroup.listener.BaseSwipeRecyclerListener;
import com.jalnevo.togroup.listener.OnVolleyListener;
import com.jalnevo.togroup.ui.base.controller.BaseSwipeRecyclerController;
import com.jalnevo.togroup.ui.home.adapter.ExploreSearchAdapter;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ExploreSearchController extends BaseSwipeRecyclerController {
    /**
     * Public so callers can read the results; the adapter is built over this same list.
     */
    public ArrayList<ExploreEventBean> list = new ArrayList<>();
    /**
     * Dereferenced without a null check in setData, so it must be non-null by the time a non-empty
     * page arrives.
     */
    private VolleyInterface volleyInterface;
    public ExploreSearchController(Activity activity, SwipeRecyclerView swipeRecyclerView, VolleyInterface volleyInterface) {
        super(activity, swipeRecyclerView);

        this.volleyInterface=volleyInterface;

    }

    public ExploreSearchController start() {
        isControllerNoNet = true;
        setAdapter();
        return this;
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
        // curPage is reset even while loading. The clearing and the request happen only when idle,
        // and noNetLoadingData re-enables load-more before the request.
        curPage = 0;
        if (!isLoading) {
            list.clear();
            adapter.notifyDataSetChanged();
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
        setCommonAdapter(new ExploreSearchAdapter().getAdapter(activity, list),false);
    }

    @Override
    public OnVolleyListener setOnBaseVolleyListener() {
        return new BaseSwipeRecyclerListener() {
            @Override
            public void onSuccess(String response) {
                // The list is updated and the adapter notified before the base success handling
                // runs.
                setData(response);
                adapter.notifyDataSetChanged();
                super.onSuccess(response);
            }

            @Override
            public void noNet() {
                // The no-network empty view is used only when there are no results, so earlier
                // pages stay visible.
                if (ListUtil.isEmpty(list)) {
                    swipeRecyclerView.noNetEmptyView();
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // onNoMore is not called here; setData calls it when a page with items arrives, so
                // an empty response skips it.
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
        List<ExploreEventBean> list = exploreListParse.activityListParse(response).eventBeen;
        // An empty page changes nothing: there is no curPage increment, no empty-view refresh and
        // no VolleyInterface call.
        if (!ListUtil.isEmpty(list)) {
            if (curPage == 0) {
                this.list.clear();
                this.list.addAll(list);
            } else {
                this.list.addAll(list);
            }
            // Example: a first page of 8 leaves 8 rows and curPage 1. A second page of 8 makes 16
            // rows and curPage 2, and the callback then gets all 16.
            curPage++;
            swipeRecyclerView.onNoMore(this.list.toString());
            swipeRecyclerView.refreshEmptyView(this.list.size());
            volleyInterface.onSuccess(this.list);
        }
    }

    /**
     * Receives the same list object the adapter shows, not a copy, after every non-empty page.
     */
    public interface VolleyInterface{
        public void onSuccess(ArrayList<ExploreEventBean> list);
    }
}
