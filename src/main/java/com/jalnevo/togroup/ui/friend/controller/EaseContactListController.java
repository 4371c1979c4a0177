/*
 * Drives a swipe-to-refresh contact list. start() attaches an adapter bound to the shared list.
 * Refresh and load-more both send requests through the inherited initJsonVolley. The listener from
 * setOnBaseVolleyListener parses each response into FriendBean pages. The inherited curPage
 * decides whether a page replaces or extends list, and the inherited isLoading flag stops a second
 * request from starting while one is running.
 */
package com.jalnevo.togroup.ui.friend.controller;

import android.app.Activity;

import com.jalnevo.togroup.bean.FriendBean;
import com.jalnevo.togroup.biz.friend.FriendParse;
import com.jalnevo.togroup.biz.friend.resb.ResFriendList;
import com.jalnevo.togroup.listener.BaseSwipeRecyclerListener;
import com.jalnevo.togroup.listener.OnVolleyListener;
import com.jalnevo.togroup.ui.base.controller.BaseSwipeRecyclerController;
import com.jalnevo.togroup.ui.friend.adapter.EaseContactListAdapter;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.ArrayList;

public abstract class EaseContactListController extends BaseSwipeRecyclerController {
    /**
     * Handed to the adapter in setAdapter, so the code here calls adapter.notifyDataSetChanged
     * after each change to it.
     */
    public ArrayList<FriendBean> list = new ArrayList<>();

    public EaseContactListController(Activity activity, SwipeRecyclerView swipeRecyclerView) {
        super(activity, swipeRecyclerView);
    }

    public EaseContactListController start() {
        isControllerNoNet=true;
        setAdapter();
        return this;
    }

    public void setAdapter() {
        swipeRecyclerView.addItemDecoration();
        setCommonAdapter(new EaseContactListAdapter().getAdapter(activity, list));
    }

    @Override
    public void onRefreshList() {
        // Skipped while a request is running; otherwise the page counter is reset and the screen
        // emptied before the first page is requested again.
        if (!isLoading) {
            curPage = 0;
            list.clear();
            adapter.notifyDataSetChanged();
            noNetLoadingData();
            initJsonVolley();
        }
    }

    @Override
    public void onLoadMoreList() {
        if(!isLoading){
            initJsonVolley();
        }
    }

    @Override
    public OnVolleyListener setOnBaseVolleyListener() {
        return new BaseSwipeRecyclerListener() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                onFinish();
                ResFriendList resb = FriendParse.getInstance().friendListParse(t);
                if (!ListUtil.isEmpty(resb.friendBeen)) {
                    // A non-empty page at curPage 0 replaces the list, and later pages append to
                    // it. For example, 20 friends on page 0 then 15 on the next give 35 rows and
                    // curPage 2. An empty page leaves curPage unchanged, so the same page is
                    // requested next time.
                    if (curPage == 0) {
                        list.clear();
                        list.addAll(0, resb.friendBeen);
                    } else {
                        list.addAll(resb.friendBeen);
                    }
                    curPage++;
                }
                // Runs whether or not the page had entries, so an empty first response still shows
                // the empty view.
                swipeRecyclerView.refreshEmptyView(list.size());
                adapter.notifyDataSetChanged();
            }


            @Override
            public void noNet() {
                //如果集合为空，显示无网络提示
                if(ListUtil.isEmpty(list))
                    swipeRecyclerView.noNetEmptyView();
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // The footer and empty view are updated from the current size before load-more is
                // switched off.
                swipeRecyclerView.onNoMore(list.toString());
                swipeRecyclerView.refreshEmptyView(list.size());
                //滚到底部就关闭上滑功能
                swipeRecyclerView.setLoadMoreEnable(false);
                //滚到底部就停止底部loading动画
                swipeRecyclerView.setIsLoadingMove(false);
            }
        };
    }

    /**
     * Re-enables load-more and the footer animation that onEnd switches off, and clears list only
     * when curPage is 0, so a load-more call keeps the rows already shown.
     */
    public void noNetLoadingData() {
        //刷新时有动画就打开
        swipeRecyclerView.setLoadMoreEnable(true);
        swipeRecyclerView.setIsLoadingMove(true);
        if (curPage == 0) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }
}
