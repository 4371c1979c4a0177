/*
 * Abstract controller that shows an already fetched list of explore events with ExploreAdapter and
 * never loads more. The constructor copies the given events into lists, start builds the adapter,
 * and refresh and load-more do nothing.
 */
package com.jalnevo.togroup.ui.home.controller;

import android.app.Activity;

import com.jalnevo.togroup.bean.ExploreEventBean;
import com.jalnevo.togroup.listener.OnTClickListener;
import com.jalnevo.togroup.ui.base.controller.BaseSwipeRecyclerController;
import com.jalnevo.togroup.ui.home.fragment.adapter.ExploreAdapter;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.ArrayList;

public abstract class ExploreSearchDetailController extends BaseSwipeRecyclerController {
    public ArrayList<ExploreEventBean> lists = new ArrayList<>();
    /**
     * Passed to ExploreAdapter when setAdapter runs, so it has to be set before start.
     */
    private OnTClickListener<ExploreEventBean> onTClickListener;
    public ExploreSearchDetailController(Activity activity, SwipeRecyclerView swipeRecyclerView,ArrayList<ExploreEventBean> list) {
        super(activity, swipeRecyclerView);
        // addAll copies the elements into this controller's own list, so later additions or
        // removals in the caller's list are not seen here.
        this.lists.addAll(list);
    }
    public ExploreSearchDetailController start() {
        isControllerNoNet = true;
        setAdapter();
        return this;
    }
    public void setOnClickListener(OnTClickListener<ExploreEventBean> onClickListener) {
        this.onTClickListener = onClickListener;
    }
    public void setAdapter() {
        swipeRecyclerView.addItemDecoration();
        setCommonAdapter(new ExploreAdapter().getAdapter(activity, lists, onTClickListener));
        swipeRecyclerView.onNoMore(lists.toString());

    }

    /**
     * Both overrides are empty, so pull-to-refresh and load-more leave the copied list as it is.
     */
    @Override
    public void onRefreshList() {

    }

    @Override
    public void onLoadMoreList() {

    }
}
