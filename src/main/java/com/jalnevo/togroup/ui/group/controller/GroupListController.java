/*
 * Shows a list of groups with pull to refresh. setUrl stores the endpoint and, through initData,
 * builds an adapter over list. A refresh resets curPage to 0 and POSTs getHashMap() to the url. On
 * success a page-0 reply replaces list and any later page is appended, while an empty reply ends
 * paging. Load more from the view sends no request and only marks the list as finished. isLoading
 * is set when a request starts and cleared in onEnd, so a refresh during a request is skipped.
 */
package com.jalnevo.togroup.ui.group.controller;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.GroupInfoBean;
import com.jalnevo.togroup.biz.group.GroupParse;
import com.jalnevo.togroup.biz.group.resb.ResList;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.WrapContentGridLayoutManager;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.ui.group.adapter.GroupListAdapter;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.footerview.SimpleFooterView;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class GroupListController {
    private Context context;
    private Activity activity;
    private SwipeRecyclerView swipeRecyclerView;
    public RecyclerView.Adapter adapter;
    /**
     * Backs the adapter directly. It is cleared only when a page-0 reply has groups, so the old
     * rows stay visible while a refresh is in flight and after an empty reply.
     */
    public ArrayList<GroupInfoBean> list = new ArrayList<>();
    private boolean isLoading = false;
    /**
     * When it is 0, the next non-empty reply replaces list instead of appending to it; each
     * non-empty reply then adds 1.
     */
    public int curPage = 0;

    public GroupListController(Activity activity, SwipeRecyclerView swipeRecyclerView) {
        this.activity = activity;
        this.context = activity;
        this.swipeRecyclerView = swipeRecyclerView;
    }

    //不同页面的url可能不同
    public String url;

    public void setUrl(String url) {
        this.url = url;
        initData();
    }

    /**
     * Protected hook between setUrl and initAdapter; an override must still call initAdapter, or
     * adapter is never created.
     */
    protected void initData() {
        initAdapter();
    }

    //第一次初始化适配器和 加载数据
    public void initAdapter() {
        swipeRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(context.getResources().getIntArray(R.array.swipe_refresh_color));
        swipeRecyclerView.getRecyclerView().setLayoutManager(new WrapContentGridLayoutManager(context, 1));
        swipeRecyclerView.addItemDecoration();

        swipeRecyclerView.setFooterView(new SimpleFooterView(context));

        // The adapter receives list itself, so the in-place updates in onSuccess show up after
        // notifyDataSetChanged.
        adapter = new GroupListAdapter().getAdapter(activity, list);
        swipeRecyclerView.setAdapter(adapter);
        swipeRecyclerView.setOnLoadListener(setListener());
        //第一次开启下拉刷新
        swipeRecyclerView.setRefreshing(true);
    }

    protected SwipeRecyclerView.OnLoadListener setListener() {
        return new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                onRefreshList();
            }

            @Override
            public void onLoadMore() {
                // Routes the view's load-more event to onLoadMoreList, which ends paging without a
                // request.
                onLoadMoreList();
            }
        };
    }

    //下拉刷新
    public void onRefreshList() {
        // Reset even while a request is running; that request's reply then counts as page 0 and
        // replaces list.
        curPage = 0;
        if (!isLoading) {
            swipeRecyclerView.setIsLoadingMove(true);
            initVolley();
        }
    }

    public void onLoadMoreList() {

        // No request is made: the end footer is shown and load more is switched off at once.
        swipeRecyclerView.onNoMore(list.toString());
        swipeRecyclerView.setIsLoadingMove(false);
        swipeRecyclerView.setLoadMoreEnable(false);

    }


    /**
     * Parameters for the POST, asked for again on every request.
     */
    protected abstract HashMap<String, String> getHashMap();

    private void initVolley() {
        isLoading = true;
        // Blocks refresh movement until onEnd turns it back on.
        swipeRecyclerView.setIsRefreshMove(false);
        new VolleyController(getTag(), Request.Method.POST, url, getHashMap(), new BaseHttpListener() {
            @Override
            public void onSuccess(String what, String requestContent, String successJson) {
                super.onSuccess(what, requestContent, successJson);
                ResList resList = GroupParse.getInstance().listParse(successJson);
                if (!ListUtil.isEmpty(resList.groupUsersList)) {
                    // Example: a refresh reply of 8 groups with curPage 0 clears list, inserts the
                    // 8 and leaves curPage at 1.
                    if (curPage == 0) {
                        list.clear();
                        list.addAll(0, resList.groupUsersList);
                    } else {
                        list.addAll(resList.groupUsersList);
                    }

                    curPage++;
                } else {
                    // An empty reply leaves list as it was and switches paging off.
                    swipeRecyclerView.onNoMore(list.toString());//加载结束显示的数据
                    swipeRecyclerView.setIsLoadingMove(false);
                    swipeRecyclerView.setLoadMoreEnable(false);
                }

                adapter.notifyDataSetChanged();
                // Receives the item count after the update, such as 0 when an empty first reply
                // leaves list empty.
                swipeRecyclerView.refreshEmptyView(list.size());
            }

            @Override
            public void onError(String what, String reasonMsg) {
                super.onError(what, reasonMsg);
                swipeRecyclerView.onError("error");
                ToastUtil.toast(reasonMsg);
            }

            @Override
            public void onEnd(String what, String reasonMsg) {
                // Clearing the flag here is what lets the next refresh send a request.
                isLoading = false;
                swipeRecyclerView.complete();
                swipeRecyclerView.setIsRefreshMove(true);
                swipeRecyclerView.setEnabled(true);
            }

            @Override
            public void noNet(String what, String reasonMsg) {
                super.noNet(what, reasonMsg);
                // Without a network the current list is kept, paging is ended and the empty view
                // is updated from the current item count.
                swipeRecyclerView.onNoMore(list.toString());//加载结束显示的数据
                swipeRecyclerView.refreshEmptyView(list.size());
                swipeRecyclerView.setLoadMoreEnable(false);
                swipeRecyclerView.setIsLoadingMove(false);
                adapter.notifyDataSetChanged();

            }
        }).execute();
    }

    protected String getTag() {
        return getClass().getSimpleName();
    }
}
