/*
 * Drives a pull-to-refresh list of group users. setUrl stores the endpoint and builds an adapter
 * over listShow, and a refresh clears both lists and POSTs the subclass's getHashMap() parameters
 * to the url through VolleyController. A successful reply is parsed as a not-joined user list, put
 * in front of list, stripped of the signed-in user's entry and copied into listShow. When list
 * ends up empty, the view's empty states are shown. isLoading is set when a request starts and
 * cleared in onEnd, so no second request starts while one is pending.
 */
package com.jalnevo.togroup.ui.group.controller;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.GroupUsersBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.group.GroupParse;
import com.jalnevo.togroup.biz.group.resb.ResNotJoin;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.WrapContentGridLayoutManager;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.ui.group.adapter.MyGroupMsgAdapter;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.footerview.SimpleFooterView;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class MyGroupMsgController {
    private Context context;
    private Activity activity;

    private SwipeRecyclerView swipeRecyclerView;
    /**
     * Guards initVolley against overlap; it is set when a request is sent and cleared in onEnd.
     */
    private boolean isLoading = false;
    /**
     * Accumulated users minus the signed-in user; it is copied into listShow after each reply that
     * has users.
     */
    public List<GroupUsersBean> list = new ArrayList<>();
    /**
     * The adapter's backing list, so it is cleared and refilled in place, never reassigned.
     */
    public List<GroupUsersBean> listShow = new ArrayList<>();
    public int curPage = 0;
    public RecyclerView.Adapter adapter;
    public int type = 3;
    public boolean explore = false;
    public boolean collect = false;

    public MyGroupMsgController(Activity activity, SwipeRecyclerView swipeRecyclerView, boolean explore) {
        this.activity = activity;
        this.context = activity;
        this.swipeRecyclerView = swipeRecyclerView;
        this.explore = explore;
    }

    //不同页面的url可能不同
    public String url;

    /**
     * Must be called before any refresh, because adapter only exists after initAdapter.
     */
    public void setUrl(String url) {
        this.url = url;
        initAdapter();
    }

    //下拉刷新
    public void onRefreshList() {
        // Reset before the isLoading check, so it drops to 0 even when the refresh is skipped.
        curPage = 0;
        if (!isLoading) {
            list.clear();
            listShow.clear();
            adapter.notifyDataSetChanged();
            // Enables load more again; no path in this class disables it.
            swipeRecyclerView.setLoadMoreEnable(true);
            swipeRecyclerView.setIsLoadingMove(true);
            initVolley();
        }
    }

    public void onLoadMoreList() {
        if (!isLoading) {
            initVolley();
        }
    }

    //第一次初始化适配器和 加载数据
    public void initAdapter() {

        swipeRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(context.getResources().getIntArray(R.array.swipe_refresh_color));
        swipeRecyclerView.getRecyclerView().setLayoutManager(new WrapContentGridLayoutManager(context, 1));

        swipeRecyclerView.setFooterView(new SimpleFooterView(context, false));

        // listShow is shared with the adapter, so rows change only after it is refilled and
        // notifyDataSetChanged runs.
        adapter = new MyGroupMsgAdapter().getAdapter(activity, listShow);
        swipeRecyclerView.setAdapter(adapter);
        // The listener's onLoadMore is empty, so only pull-to-refresh triggers a request from the
        // view.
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
            }
        };
    }

    protected String getTag() {
        return getClass().getSimpleName();
    }

    public abstract HashMap<String, String> getHashMap();

    private void initVolley() {
        isLoading = true;
        // Refresh movement stays blocked until onEnd re-enables it.
        swipeRecyclerView.setIsRefreshMove(false);
        new VolleyController(getTag(), Request.Method.POST, url, getHashMap(), new BaseHttpListener() {
            @Override
            public void onSuccess(String what, String requestContent, String successJson) {
                super.onSuccess(what, requestContent, successJson);
                ResNotJoin mResInfo = GroupParse.getInstance().notJoinParse(successJson);
                if (!ListUtil.isEmpty(mResInfo.groupUsersList)) {
                    curPage++;
                    // Incoming users are inserted at the front of list. The whole filtered list
                    // then replaces the contents of listShow.
                    list.addAll(0, mResInfo.groupUsersList);
                    for (int i = 0; i < list.size(); i++) {
                        // Each entry whose friendId equals the signed-in user's id is removed, and
                        // i-- rechecks the element that moved into slot i.
                        if (list.get(i).friendId == UserManager.getUserToken().userId) {
                            list.remove(i);
                            i--;
                        }
                    }
                    listShow.clear();
                    listShow.addAll(list);
                }
                // Checks list after filtering, so a reply holding only the signed-in user also
                // ends in the empty view. Example: reply [self] leaves list empty, so both
                // empty-view calls run.
                if (ListUtil.isEmpty(list)) {
                    swipeRecyclerView.noNetEmptyView();
                    swipeRecyclerView.refreshEmptyView(list.size());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String what, String reasonMsg) {
                super.onError(what, reasonMsg);
                // Only shows a toast; the list and footer are left as they were.
                ToastUtil.toast(reasonMsg);
            }

            @Override
            public void onEnd(String what, String reasonMsg) {
                swipeRecyclerView.setEnabled(true);
                swipeRecyclerView.complete();
                // Clearing isLoading lets the next refresh or load more go through.
                isLoading = false;
                swipeRecyclerView.setIsRefreshMove(true);
            }

            @Override
            public void noNet(String what, String reasonMsg) {
                super.noNet(what, reasonMsg);
                // Signals a network change and shows the no-network empty view, without clearing
                // any data.
                swipeRecyclerView.onNetChange(true);
                swipeRecyclerView.noNetEmptyView();
            }
        }).execute();
    }

    public void choiceVolley(int type) {
        this.type = type;
    }


}
