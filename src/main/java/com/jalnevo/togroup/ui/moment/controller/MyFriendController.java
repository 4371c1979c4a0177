/*
 * Drives a list of MomentsBean items, parsed with FriendsParse.personListParse and shown through
 * MyFriendsAdapter. start binds the adapter to the private list. onRefreshList resets curPage to
 * 0, clears the list and starts a load, but only when no load is running. onLoadMoreList just
 * starts a load. Each successful response appends its items and advances curPage, even when the
 * page is empty. It then reports no more items and switches load-more and loading movement off.
 */
package com.jalnevo.togroup.ui.moment.controller;

import android.app.Activity;

import com.jalnevo.togroup.bean.MomentsBean;
import com.jalnevo.togroup.biz.moments.FriendsParse;
import com.jalnevo.togroup.biz.moments.resb.ResPersonList;
import com.jalnevo.togroup.listener.BaseSwipeRecyclerListener;
import com.jalnevo.togroup.listener.OnVolleyListener;
import com.jalnevo.togroup.ui.base.controller.BaseSwipeRecyclerController;
import com.jalnevo.togroup.ui.moment.adapter.MyFriendsAdapter;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.ArrayList;

public abstract class MyFriendController extends BaseSwipeRecyclerController {


    /**
     * Private, so it changes only through the refresh clearing it and the responses appending to
     * it.
     */
    private ArrayList<MomentsBean> list = new ArrayList<>();

    public MyFriendController(Activity activity, SwipeRecyclerView swipeRecyclerView) {
        super(activity, swipeRecyclerView);
    }

    public MyFriendController start(){
        setAdapter();
        return this;
    }
    public void setAdapter(){
        setCommonAdapter(new MyFriendsAdapter().getAdapter(activity,list));
    }

    @Override
    public void onRefreshList() {
        // While a load is running, the whole refresh is skipped, including the curPage reset.
        if(!isLoading){
            curPage = 0;
            list.clear();
            adapter.notifyDataSetChanged();
            // Loading movement is turned on for the new load; every response turns it off again.
            swipeRecyclerView.setIsLoadingMove(true);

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
        return new BaseSwipeRecyclerListener(){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                /*解析数据*/
                ResPersonList resPersonList = FriendsParse.getInstance().personListParse(response);

                if(!ListUtil.isEmpty(resPersonList.momentsList)){
                    /*有数据*/
                    if(curPage == 0){
                        /*第一页*/
                        list.addAll(resPersonList.momentsList);
                    }else{
                        list.addAll(resPersonList.momentsList);
                    }
                }
                // curPage advances even for an empty page: starting at 0, a single response of any
                // size leaves it at 1.
                curPage++;
                swipeRecyclerView.onNoMore(list.toString());
                swipeRecyclerView.setIsLoadingMove(false);
                swipeRecyclerView.setLoadMoreEnable(false);
                swipeRecyclerView.refreshEmptyView(list.size());
                adapter.notifyDataSetChanged();
            }
        };
    }
}
