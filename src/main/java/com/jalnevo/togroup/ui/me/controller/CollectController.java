/*
 * Shows a pull-to-refresh list of ExploreEventBean rows, filled by requests sent through the
 * inherited initJsonVolley(). start() sets isControllerNoNet and builds the adapter over the
 * shared list with the click listener held at that moment, so setOnClickListener must be called
 * before start() for rows to get it. The view's refresh and load-more callbacks go to
 * onRefreshList and onLoadMoreList, and both do nothing while isLoading is set. Replies come back
 * through the listener from setOnBaseVolleyListener, whose onSuccess passes the body to setData to
 * replace or extend the list.
 */
package com.jalnevo.togroup.ui.me.controller;

import android.app.Activity;

import com.jalnevo.togroup.bean.ExploreEventBean;
import com.jalnevo.togroup.biz.home.ExploreListParse;
import com.jalnevo.togroup.listener.BaseSwipeRecyclerListener;
import com.jalnevo.togroup.listener.OnTClickListener;
import com.jalnevo.togroup.listener.OnVolleyListener;
import com.jalnevo.togroup.ui.base.controller.BaseSwipeRecyclerController;
import com.jalnevo.togroup.ui.home.fragment.adapter.ExploreNewAdapter;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */
public abstract class CollectController extends BaseSwipeRecyclerController {

    private ArrayList<ExploreEventBean> list = new ArrayList<>();
    private OnTClickListener<ExploreEventBean> onTClickListener;

    public CollectController(Activity activity, SwipeRecyclerView swipeRecyclerView) {
        super(activity, swipeRecyclerView);
    }

    /**
     * 刷新页面
     */
    public CollectController start() {
        isControllerNoNet = true;
        //适配器
        setAdapter();
        return this;
    }

    public void setOnClickListener(OnTClickListener<ExploreEventBean> onTClickListener) {
        this.onTClickListener = onTClickListener;
    }

    /**
     * 设置刷新监听器
     */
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

    /**
     * 下拉刷新
     */
    @Override
    public void onRefreshList() {
        //总数量+初始化
        curPage = 0;
        // The rows are cleared and the view redrawn before the request, so the list shows empty
        // while page one loads.
        if (!isLoading) {
            list.clear();
            adapter.notifyDataSetChanged();

            // noNetLoadingData switches load-more back on, since both success and error replies
            // switch it off, and marks the view as loading.
            noNetLoadingData();
            initJsonVolley();
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreList() {
        if (!isLoading) {
            initJsonVolley();
        }
    }

    /**
     * 适配器
     */
    public void setAdapter() {
        setCommonAdapter(new ExploreNewAdapter().getAdapter(activity, list, onTClickListener));
    }

    @Override
    public OnVolleyListener setOnBaseVolleyListener() {
        return new BaseSwipeRecyclerListener() {
            @Override
            public void onSuccess(String jsonData) {
                super.onSuccess(jsonData);

                setData(jsonData.toString());
                adapter.notifyDataSetChanged();
                swipeRecyclerView.onNoMore(list.toString());
                swipeRecyclerView.refreshEmptyView(list.size());
                //单次请求后数据不刷新
                swipeRecyclerView.setLoadMoreEnable(false);
                swipeRecyclerView.setIsLoadingMove(false);
            }

            @Override
            public void onError(String code) {
                super.onError(code);

                swipeRecyclerView.onNoMore(list.toString());
                swipeRecyclerView.refreshEmptyView(list.size());
                swipeRecyclerView.setLoadMoreEnable(false);
                swipeRecyclerView.setIsLoadingMove(false);

            }

            // Only the no-network empty view is handled here, and only when no rows are held, so
            // rows from an earlier load stay visible offline.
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

    /**
     * 重置加载状态，加载首页时清空列表
     */
    public void noNetLoadingData() {

        swipeRecyclerView.setLoadMoreEnable(true);
        swipeRecyclerView.setIsLoadingMove(true);

        // Only a first-page load clears the rows here; on a load-more the rows are kept.
        if (curPage == 0 ) {//当前加载首页
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 数据初始化
     *
     * @param jsonObject
     */
    private void setData( String jsonObject) {
        // The parser's eventBeen list is read directly, and a page with no events changes neither
        // the rows nor curPage; for example, an empty reply after page 0 leaves curPage at 1.
        List<ExploreEventBean> exploreEventBeen = ExploreListParse.getInstance().activitCollectParse(jsonObject).eventBeen;
        if (!ListUtil.isEmpty(exploreEventBeen)) {
            if (curPage == 0 ) {//当前加载首页
                list.clear();
                list.addAll(0, exploreEventBeen);
            } else {
                list.addAll(exploreEventBeen);
            }

            curPage++;
        }

    }
}
