/*
 * Drives a pull-to-refresh list of group users. setUrl stores the endpoint and builds an adapter
 * over listShow, and each refresh POSTs the subclass's getHashMap() parameters to that url through
 * VolleyController. Both success callbacks parse the reply as a not-joined user list, put it in
 * front of list, drop the signed-in user's own entry and copy the result into listShow. When a
 * reply has no users, onSuccess ends paging and onSuccessNieyi shows the no-network empty view.
 * isLoading is set when a request starts and cleared in onEnd, so requests cannot overlap.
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
import com.jalnevo.togroup.ui.group.adapter.GroupDetalMsgAdapter;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.footerview.SimpleFooterView;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class GroupDetalMsgController {
    private Context context;
    private Activity activity;
    private SwipeRecyclerView swipeRecyclerView;
    /**
     * Set in initVolley and cleared in onEnd; while it is true, onRefreshList and onLoadMoreList
     * send nothing.
     */
    private boolean isLoading = false;
    /**
     * Users received so far, minus the signed-in user; it is copied into listShow after each reply
     * that has users.
     */
    public List<GroupUsersBean> list = new ArrayList<>();
    /**
     * The adapter's own backing list, so it is always cleared and refilled in place, never
     * reassigned.
     */
    public List<GroupUsersBean> listShow = new ArrayList<>();
    public int curPage = 0;
    public RecyclerView.Adapter adapter;
    public int type = 3;
    public boolean explore = false;
    public boolean collect = false;

    public GroupDetalMsgController(Activity activity, SwipeRecyclerView swipeRecyclerView, boolean explore) {
        this.activity = activity;
        this.context = activity;
        this.swipeRecyclerView = swipeRecyclerView;
        this.explore = explore;
    }

    //不同页面的url可能不同
    public String url;

    /**
     * Must run before any refresh, because adapter is created only in initAdapter.
     */
    public void setUrl(String url) {
        this.url = url;
        initAdapter();
    }

    //下拉刷新
    public void onRefreshList() {
        // curPage is reset even if a request is running and the rest of the refresh is skipped.
        curPage = 0;
        if (!isLoading) {
            list.clear();
            listShow.clear();
            adapter.notifyDataSetChanged();
            // Turns load more back on, since an empty reply in onSuccess turns it off.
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

        // listShow is passed by reference, so each refill followed by notifyDataSetChanged updates
        // the rows.
        adapter = new GroupDetalMsgAdapter().getAdapter(activity, listShow);
        swipeRecyclerView.setAdapter(adapter);
        // onLoadMore in this listener does nothing, so only pull-to-refresh reaches initVolley
        // from the view.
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
        // Refresh movement is blocked until onEnd turns it back on.
        swipeRecyclerView.setIsRefreshMove(false);
        new VolleyController(getTag(), Request.Method.POST, url, getHashMap(), new BaseHttpListener() {
            @Override
            public void onSuccess(String what, String requestContent, String successJson) {
                super.onSuccess(what, requestContent, successJson);
                ResNotJoin mResInfo = GroupParse.getInstance().notJoinParse(successJson);
                if (!ListUtil.isEmpty(mResInfo.groupUsersList)) {
                    curPage++;
                    // The response is put at the front of list. The filtered list then replaces
                    // the contents of listShow.
                    list.addAll(0, mResInfo.groupUsersList);
                    for (int i = 0; i < list.size(); i++) {
                        // The signed-in user's id is fetched on each pass, and each matching
                        // friendId is removed. i-- makes sure the element that shifts into slot i
                        // is still checked.
                        if (list.get(i).friendId == UserManager.getUserToken().userId) {
                            list.remove(i);
                            i--;
                        }
                    }
                    listShow.clear();
                    listShow.addAll(list);
                } else {
                    // Only an empty reply turns off load more and shows the end footer; a reply
                    // with users leaves paging as onRefreshList set it.
                    swipeRecyclerView.setLoadMoreEnable(false);
                    swipeRecyclerView.onNoMore(list.toString());
                    swipeRecyclerView.setIsLoadingMove(false);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccessNieyi(String what, String requestContent, String successJson) {
                // Parsed and filtered in the same way as onSuccess, but an empty reply does not
                // touch load more or the footer.
                super.onSuccessNieyi(what, requestContent, successJson);
                ResNotJoin mResInfo = GroupParse.getInstance().notJoinParse(successJson);
                if (!ListUtil.isEmpty(mResInfo.groupUsersList)) {
                    curPage++;
                    list.addAll(0, mResInfo.groupUsersList);
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).friendId == UserManager.getUserToken().userId) {
                            list.remove(i);
                            i--;
                        }
                    }
                    listShow.clear();
                    listShow.addAll(list);
                }
                // Tests the reply, not list, so an empty reply shows the empty view even when
                // listShow still holds users from an earlier reply.
                if (ListUtil.isEmpty(mResInfo.groupUsersList)) {
                    swipeRecyclerView.noNetEmptyView();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String what, String reasonMsg) {
                super.onError(what, reasonMsg);
                // Only shows a toast; the footer is not put into an error state here.
                ToastUtil.toast(reasonMsg);
            }

            @Override
            public void onEnd(String what, String reasonMsg) {
                swipeRecyclerView.setEnabled(true);
                swipeRecyclerView.complete();
                // Clearing isLoading here lets the next refresh or load more send a request.
                isLoading = false;
                swipeRecyclerView.setIsRefreshMove(true);
            }

            @Override
            public void noNet(String what, String reasonMsg) {
                super.noNet(what, reasonMsg);
                // Marks the network as changed and shows the no-network empty view; the lists are
                // left untouched.
                swipeRecyclerView.onNetChange(true);
                swipeRecyclerView.noNetEmptyView();
            }
        }).execute();
    }

    public void choiceVolley(int type) {
        this.type = type;
    }
}
