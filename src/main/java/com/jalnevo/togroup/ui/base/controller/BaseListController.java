/*
 * Shared state for list controllers: the host context and activity, the adapter, and either a
 * SwipeRecyclerView or a plain RecyclerView, depending on which constructor is used. initAdapter
 * styles the refresh spinner only when the swipe view is present.
 */
package com.jalnevo.togroup.ui.base.controller;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

/**
 * <pre>
 *    desc   : ListController
 *             列表控制器基类，持有宿主的 context、activity 以及列表控件
 * </pre>
 */

public class BaseListController {
    public Context context;
    public Activity activity;
    /**
     * 适配器
     */
    public RecyclerView.Adapter adapter;
    /**
     * 控件
     */
    public SwipeRecyclerView swipeRecyclerView;
    public RecyclerView recyclerView;

    public BaseListController(Activity activity, SwipeRecyclerView swipeRecyclerView) {
        this.activity = activity;
        this.context = activity;
        this.swipeRecyclerView = swipeRecyclerView;
    }

    public BaseListController(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.context = activity;
        this.recyclerView = recyclerView;
    }

    /**
     * Stores the application context and leaves activity null, so controllers built this way have
     * no activity to use.
     */
    public BaseListController(Context context, RecyclerView recyclerView) {
        this.context = context.getApplicationContext();
        this.recyclerView = recyclerView;
    }


    /**
     * 初始化适配器
     **/
    public void initAdapter() {
        if (isExistsRecycler()) {
            // Reads the colour list from resources; it runs only when the swipe constructor was
            // used.
            swipeRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(context.getResources().getIntArray(R.array.swipe_refresh_color));
        }
    }

    /**
     * 是否存在下拉刷新组件
     **/
    public boolean isExistsRecycler() {
        return swipeRecyclerView != null;
    }

    protected String getTag() {
        // The simple class name serves as a per-controller tag; BaseSwipeRecyclerController passes
        // it as the request tag.
        return getClass().getSimpleName();
    }
}
