/*
 * Serves a contact search screen. start() attaches an adapter bound to listShow, and onRefreshList
 * sends the request through the inherited initJsonVolley unless one is running. The listener
 * parses FriendBean results into list. Load-more never requests a page; it only closes the footer,
 * so each refresh yields one result page. The listener's onFinish stops the swipe indicators and
 * turns pull-to-refresh back on.
 */
package com.jalnevo.togroup.ui.friend.controller;

import android.app.Activity;

import com.jalnevo.togroup.bean.FriendBean;
import com.jalnevo.togroup.biz.friend.FriendParse;
import com.jalnevo.togroup.biz.friend.resb.ResFriendList;
import com.jalnevo.togroup.listener.BaseSwipeRecyclerListener;
import com.jalnevo.togroup.listener.OnVolleyListener;
import com.jalnevo.togroup.ui.base.controller.BaseSwipeRecyclerController;
import com.jalnevo.togroup.ui.friend.adapter.SearchContactAdapter;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.ArrayList;

public abstract class SearchContactController extends BaseSwipeRecyclerController {
    public String url;
    /**
     * Holds parsed results; the no-more footer text and the empty view are driven by its contents
     * and size.
     */
    public ArrayList<FriendBean> list = new ArrayList<>();
    /**
     * The list given to SearchContactAdapter in setAdapter, so it is what the adapter displays.
     */
    public ArrayList<FriendBean> listShow = new ArrayList<>();

    public SearchContactController(Activity activity, SwipeRecyclerView swipeRecyclerView) {
        super(activity, swipeRecyclerView);
    }

    public SearchContactController start() {
        isControllerNoNet=true;
        setAdapter();
        return this;
    }


    public void setAdapter() {
        setCommonAdapter(new SearchContactAdapter().getAdapter(activity, listShow));
    }

    @Override
    public void onRefreshList() {
        // curPage is reset before the isLoading check, so any response handled after this call
        // replaces list rather than appending to it.
        curPage = 0;
        if (!isLoading) {
            //打开上拉和下拉动画
            swipeRecyclerView.setIsLoadingMove(true);
            initJsonVolley();
        }
    }

    @Override
    public void onLoadMoreList() {
        // No request is made here; the no-more footer is shown and both load-more and its
        // animation are switched off.
        swipeRecyclerView.onNoMore(list.toString());
        swipeRecyclerView.setIsLoadingMove(false);
        swipeRecyclerView.setLoadMoreEnable(false);
    }

    @Override
    public OnVolleyListener setOnBaseVolleyListener() {
        return new BaseSwipeRecyclerListener() {
            @Override
            public void onFinish() {
                super.onFinish();
                swipeRecyclerView.complete();
                swipeRecyclerView.setIsRefreshMove(true);
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ResFriendList resb = FriendParse.getInstance().friendListParse(t);
                // Non-empty results replace list when curPage is 0 and append otherwise. curPage
                // is never advanced in this listener, so after a refresh every non-empty response
                // replaces list. For example, 8 results give a list of exactly those 8.
                if(!ListUtil.isEmpty(resb.friendBeen)){
                    if (curPage == 0) {
                        list.clear();
                        list.addAll(0, resb.friendBeen);
                    } else {
                        list.addAll(resb.friendBeen);
                    }
                }else{
                    // An empty page ends load-more. An empty first page also clears list.
                    if (curPage == 0) {
                        list.clear();
                    }
                    // Closes the footer so the view does not offer to load a page that returned
                    // nothing.
                    swipeRecyclerView.onNoMore(list.toString());
                    swipeRecyclerView.setIsLoadingMove(false);
                    swipeRecyclerView.setLoadMoreEnable(false);

                }
                // Reached on both branches, so the empty view always matches the final size of
                // list.
                swipeRecyclerView.refreshEmptyView(list.size());
            }

            @Override
            public void noNet() {
                // On no network the footer is closed the same way as for an empty result, and list
                // keeps whatever it already held.
                super.noNet();
                swipeRecyclerView.onNoMore(list.toString());
                swipeRecyclerView.refreshEmptyView(list.size());
                //滚到底部就关闭上滑功能
                swipeRecyclerView.setLoadMoreEnable(false);
                //滚到底部就停止底部loading动画
                swipeRecyclerView.setIsLoadingMove(false);
            }

        };
    }


}
