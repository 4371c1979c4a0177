/*
 * Drives a SwipeRecyclerView list of explore events through BaseSwipeRecyclerController. Refresh
 * and load-more from the view call initJsonVolley, whose response reaches the listener from
 * setOnBaseVolleyListener. That listener parses the response into the shared list with setData,
 * then updates the view's no-more, empty and load-more states. curPage counts pages received:
 * refresh resets it to 0, and setData advances it only for a non-empty page. start builds the
 * adapter, so setOnClickListener must come before start for clicks to reach it.
 */
package com.jalnevo.togroup.ui.home.fragment.controller;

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

/**
 * 探索
 */
public abstract class ExploreController extends BaseSwipeRecyclerController {
    /**
     * Backing list handed to the adapter; it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<ExploreEventBean> list = new ArrayList<ExploreEventBean>();

    public ExploreController(Activity activity, SwipeRecyclerView swipeRecyclerView) {
        super(activity, swipeRecyclerView);
    }

    public ExploreController start() {
        isControllerNoNet = true;
        setAdapter();
        return this;
    }

    private OnTClickListener<ExploreEventBean> onTClickListener;

    /**
     * 设置点击监听
     *
     * @param onTClickListener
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
        // curPage is reset even while a request is running, so that response is then treated as
        // page 0 and replaces the list.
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
        // Ignored while a request is in flight.
        if (!isLoading)
            initJsonVolley();
    }

    /**
     * adapter
     */
    public void setAdapter() {
        ExploreAdapter eventAdapters = new ExploreAdapter();
        // The click listener is captured here, so one set after start is not passed to this
        // adapter.
        this.setCommonAdapter(eventAdapters.getAdapter(activity, list, onTClickListener));
    }

    /**
     * 网络接口回调
     */
    @Override
    public OnVolleyListener setOnBaseVolleyListener() {
        return new BaseSwipeRecyclerListener() {
            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
                setData(str.toString());
                adapter.notifyDataSetChanged();
                swipeRecyclerView.onNoMore(list.toString()); //没有更多显示
                swipeRecyclerView.refreshEmptyView(list.size(), 1);//刷新空布局
                swipeRecyclerView.setLoadMoreEnable(true);
                swipeRecyclerView.setIsLoadingMove(true);
            }

            @Override
            public void onError(String str) {
                super.onError(str);
                swipeRecyclerView.onNoMore(list.toString()); //没有更多显示
                swipeRecyclerView.refreshEmptyView(list.size(), 1);//刷新空布局
                // After an error load-more stays off until a refresh, where noNetLoadingData turns
                // it back on.
                swipeRecyclerView.setLoadMoreEnable(false); //不加载更多
                swipeRecyclerView.setIsLoadingMove(false);
            }

            @Override
            public void noNet() {
                // The no-network view is shown only when nothing is listed; items already shown
                // stay visible.
                if (ListUtil.isEmpty(list)) {
                    swipeRecyclerView.noNetEmptyView();
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }
        };
    }

    /**
     * 无网络处理
     */
    public void noNetLoadingData() {
        swipeRecyclerView.setLoadMoreEnable(true);
        swipeRecyclerView.setIsLoadingMove(true);
        // Called from onRefreshList right after curPage is set to 0, so this branch always runs on
        // refresh.
        if (curPage == 0) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void setData(String str) {
        List<ExploreEventBean> datas = ExploreListParse.getInstance().activityListParse(str).eventBeen;
        if (!ListUtil.isEmpty(datas)) {
            // E.g. the first page of items sets curPage to 1 and the next page is appended, making
            // it 2; an empty response leaves curPage unchanged, so the next load-more asks for the
            // same page.
            if (curPage == 0) {
                list.clear();
                list.addAll(0, datas);
            } else {
                list.addAll(datas);
            }
            curPage++;
        }
    }
}
