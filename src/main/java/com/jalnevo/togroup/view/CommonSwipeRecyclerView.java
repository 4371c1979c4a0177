/*
 * Builds a SwipeRecyclerView. The constructor stores the context, layout manager and adapter, and
 * the chained setters toggle a divider and an initial refresh. init applies everything to the view
 * and returns it. The flags must be set before init, because init reads them only at that point.
 */
package com.jalnevo.togroup.view;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.ui.base.adapter.BaseAdapter;
import com.jalnevo.togroup.view.footerview.SimpleFooterView;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

public class CommonSwipeRecyclerView {
    private boolean isLoadingFirst = false;
    private boolean isItemDecoration = false;

    private SwipeRecyclerView swipeRecyclerView;
    private Context context;
    private RecyclerView.LayoutManager layout;
    private BaseAdapter adapter;


    public CommonSwipeRecyclerView(Context context, SwipeRecyclerView swipeRecyclerView, RecyclerView.LayoutManager layout, BaseAdapter adapter) {
        this.swipeRecyclerView = swipeRecyclerView;
        this.context = context;
        this.layout = layout;
        this.adapter = adapter;
    }

    public CommonSwipeRecyclerView setISItemDecoration(boolean isItemDecoration) {
        this.isItemDecoration = isItemDecoration;
        return this;
    }

    public CommonSwipeRecyclerView setIsLoadingFirst(boolean isLoadingFirst) {
        this.isLoadingFirst = isLoadingFirst;
        return this;
    }


    public SwipeRecyclerView init() {
        // The layout manager is set on the wrapped RecyclerView, not on the SwipeRecyclerView
        // itself.
        swipeRecyclerView.getRecyclerView().setLayoutManager(layout);
        swipeRecyclerView.setFooterView(new SimpleFooterView(context));
        swipeRecyclerView.setAdapter(adapter);
        if (isItemDecoration) {
            // Each init call adds another divider decoration, so init should run once per view.
            swipeRecyclerView.getRecyclerView().addItemDecoration(new MyDividerItemDecoration(context, RecyclerView.VERTICAL));
        }
        if (isLoadingFirst) {
            // This only turns refreshing on; a false flag leaves the current refresh state
            // untouched.
            swipeRecyclerView.setRefreshing(true);
        }
        return swipeRecyclerView;
    }
}
