/*
 * Drives a pull-to-refresh list of one group's members. setUrl stores the endpoint and builds an
 * adapter over listShow, and each refresh POSTs the subclass's getHashMap() parameters to that url
 * through VolleyController. On success the reply is parsed into group info plus members, the group
 * owner is removed from the members, and the result is copied into listShow. The isLoading flag is
 * set when a request starts and cleared in onEnd, so refreshes and load-more calls cannot overlap.
 * setUrl must run before any refresh because it is what creates adapter.
 */
package com.jalnevo.togroup.ui.group.controller;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.GroupInfoBean;
import com.jalnevo.togroup.bean.MembersBean;
import com.jalnevo.togroup.biz.group.GroupParse;
import com.jalnevo.togroup.biz.group.resb.ResInfo;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.WrapContentGridLayoutManager;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.ui.group.adapter.GroupDetalMsgAddAdapter;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.footerview.SimpleFooterView;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class GroupDetalMsgAddController {
    private Context context;
    private Activity activity;

    private SwipeRecyclerView swipeRecyclerView;
    /**
     * True from the moment initVolley sends a request until that request's onEnd runs;
     * onRefreshList and onLoadMoreList send nothing while it is set.
     */
    private boolean isLoading = false;
    /**
     * Every member received so far, minus the group owner; listShow is refilled from it after each
     * successful reply that has members.
     */
    public List<MembersBean> list = new ArrayList<>();
    /**
     * The same instance is handed to the adapter in initAdapter, so it must be cleared and
     * refilled in place, never reassigned.
     */
    public List<MembersBean> listShow = new ArrayList<>();
    public int curPage = 0;
    public RecyclerView.Adapter adapter;

    public boolean explore = false;
    public boolean collect = false;

    public int type;

    public GroupDetalMsgAddController(Activity activity, SwipeRecyclerView swipeRecyclerView, boolean explore) {
        this.activity = activity;
        this.context = activity;
        this.swipeRecyclerView = swipeRecyclerView;
        this.explore = explore;
    }

    //不同页面的url可能不同
    public String url;

    /**
     * Call this before onRefreshList or onLoadMoreList, since adapter and url are only set from
     * here.
     */
    public void setUrl(String url) {
        this.url = url;
        initAdapter();
    }

    //下拉刷新
    public void onRefreshList() {
        // Reset to 0 even when a request is already in flight and the rest of the refresh is
        // skipped.
        curPage = 0;
        if (!isLoading) {
            // Both lists are emptied and the adapter notified before the request, so the old rows
            // disappear while the new ones load.
            list.clear();
            listShow.clear();
            adapter.notifyDataSetChanged();
            // Re-enables load more, which every successful reply switches off again.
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

        // The adapter is given listShow itself, so changes to listShow become visible only after
        // notifyDataSetChanged.
        adapter = new GroupDetalMsgAddAdapter().getAdapter(activity, listShow);
        swipeRecyclerView.setAdapter(adapter);
        // The listener's load-more callback is empty, so from the view only pull-to-refresh leads
        // to initVolley.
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

    /**
     * Tag given to VolleyController; it is the simple name of the runtime subclass, not of this
     * class.
     */
    protected String getTag() {
        return getClass().getSimpleName();
    }

    /**
     * Parameters for the POST, asked for anew on every request, so their values may change between
     * refreshes.
     */
    public abstract HashMap<String, String> getHashMap();

    private void initVolley() {
        isLoading = true;
        // Turns off refresh movement while the request runs; onEnd turns it back on.
        swipeRecyclerView.setIsRefreshMove(false);
        new VolleyController(getTag(), Request.Method.POST, url, getHashMap(), new BaseHttpListener() {
            @Override
            public void onSuccess(String what, String requestContent, String successJson) {
                super.onSuccess(what, requestContent, successJson);
                ResInfo mResInfo = GroupParse.getInstance().infoParse(successJson);
                // Only the owner id from this bean is used, to filter the member list below.
                GroupInfoBean mGroupInfoBean = mResInfo.getGroupInfoBean();
                if (!ListUtil.isEmpty(mResInfo.members)) {
                    curPage++;
                    // New members go in front of anything already in list. The whole filtered list
                    // then replaces the contents of listShow.
                    list.addAll(0, mResInfo.members);
                    // Removes each entry whose memberId equals the owner id, and i-- revisits the
                    // slot that the next element slid into. Example: [owner, owner, A] removes
                    // index 0, steps back, removes the new index 0, and keeps A.
                    for (int i = 0; i < list.size(); i++) {
                        if (mGroupInfoBean.owner == list.get(i).memberId) {
                            list.remove(i);
                            i--;
                        }
                    }
                    listShow.clear();
                    listShow.addAll(list);
                }
                // These three calls run on every success, empty or not, so after one reply the
                // view stops offering more pages until the next refresh re-enables them.
                swipeRecyclerView.setLoadMoreEnable(false);
                swipeRecyclerView.onNoMore(list.toString());
                swipeRecyclerView.setIsLoadingMove(false);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String what, String reasonMsg) {
                super.onError(what, reasonMsg);
                // Puts the footer into its error state before the reason text is shown as a toast.
                swipeRecyclerView.onError("error");
                ToastUtil.toast(reasonMsg);
            }

            @Override
            public void onEnd(String what, String reasonMsg) {
                // Clears isLoading at the end of the request; if it stayed set, every later
                // refresh and load more would be ignored.
                swipeRecyclerView.setEnabled(true);
                swipeRecyclerView.complete();
                isLoading = false;
                swipeRecyclerView.setIsRefreshMove(true);
            }

            @Override
            public void noNet(String what, String reasonMsg) {
                super.noNet(what, reasonMsg);
                // Without a network the list is left as it is, and the no-network empty view is
                // shown.
                swipeRecyclerView.onNetChange(true);
                swipeRecyclerView.noNetEmptyView();
            }
        }).execute();
    }
}
