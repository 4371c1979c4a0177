/*
 * Loads discount-coupon events into a swipe-to-refresh list. start() sets isControllerNoNet and
 * builds DiscountCouponAdapter, and setListener routes the view's pull-to-refresh and load-more
 * gestures to onRefreshList and onLoadMoreList. Each successful reply goes through setData, which
 * replaces rows on page 0 or appends them, and then load-more is switched off. Only
 * noNetLoadingData, called from onRefreshList, switches load-more back on, so the view offers it
 * again only after a refresh.
 */
package com.jalnevo.togroup.ui.voucher.controller;

import android.app.Activity;

import com.jalnevo.togroup.bean.ExploreEventBean;
import com.jalnevo.togroup.biz.home.ExploreListParse;
import com.jalnevo.togroup.listener.BaseSwipeRecyclerListener;
import com.jalnevo.togroup.listener.OnTClickListener;
import com.jalnevo.togroup.listener.OnVolleyListener;
import com.jalnevo.togroup.ui.base.controller.BaseSwipeRecyclerController;
import com.jalnevo.togroup.ui.voucher.adapter.DiscountCouponAdapter;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class DiscountCouponController extends BaseSwipeRecyclerController {

    private ArrayList<ExploreEventBean> list = new ArrayList<>();
    private OnTClickListener<ExploreEventBean> onTClickListener;

    public DiscountCouponController(Activity activity, SwipeRecyclerView swipeRecyclerView) {
        super(activity, swipeRecyclerView);
    }

    public DiscountCouponController start() {
        isControllerNoNet = true;
        setAdapter();
        return this;
    }

    /**
     * Call this before start(): setAdapter hands the adapter the listener value held at that
     * moment, so a later call does not reach an adapter already built.
     */
    public void setOnClickListener(OnTClickListener<ExploreEventBean> onTClickListener) {
        this.onTClickListener = onTClickListener;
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
        // curPage is reset even while a request is pending, so that reply is merged as page 0.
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
        setCommonAdapter(new DiscountCouponAdapter().getAdapter(activity, list, onTClickListener));
    }

    @Override
    public OnVolleyListener setOnBaseVolleyListener() {
        return new BaseSwipeRecyclerListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                setData(result.toString());
                adapter.notifyDataSetChanged();
                swipeRecyclerView.onNoMore(list.toString());
                //判断是否需要空页面
                swipeRecyclerView.refreshEmptyView(list.size());
                // Every successful reply ends paging, whatever its size; a refresh re-enables it
                // through noNetLoadingData.
                swipeRecyclerView.setLoadMoreEnable(false);
                swipeRecyclerView.setIsLoadingMove(false);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                swipeRecyclerView.onNoMore(list.toString());
                swipeRecyclerView.refreshEmptyView(list.size());
                swipeRecyclerView.setLoadMoreEnable(false);
                swipeRecyclerView.setIsLoadingMove(false);
            }

            @Override
            public void noNet() {
                if (ListUtil.isEmpty(list))
                    swipeRecyclerView.noNetEmptyView();
            }

            @Override
            public void onEnd() {
                super.onEnd();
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

    private void setData(String result) {
        List<ExploreEventBean> eventBeen = ExploreListParse.getInstance().activityListParse(result).eventBeen;
        // An empty page changes nothing and leaves curPage as it is. On refresh the list was
        // already cleared, so the empty state still follows.
        if (!ListUtil.isEmpty(eventBeen)) {
            if (curPage == 0) {
                list.clear();
                list.addAll(0, eventBeen);
            } else {
                list.addAll(eventBeen);
            }
            // When page 0 holds rows, curPage becomes 1 and the next request asks for page 1.
            curPage++;
        }
    }
}
