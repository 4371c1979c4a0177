/*
 * Drives a pull-to-refresh, load-more list of MomentsBean items shown through FriendsAdapter, with
 * subclasses supplying what the abstract base still needs. start binds the adapter to the shared
 * list. onRefreshList resets curPage to 0 and clears the list before starting a load through
 * initJsonVolley, while onLoadMoreList only starts a load. The listener from
 * setOnBaseVolleyListener parses each response with FriendsParse, replaces the list on page 0 or
 * appends to it otherwise, and advances curPage only when a page held items. An optional OnNoData
 * callback, set through setNoData, hears when a response carries no items.
 */
package com.jalnevo.togroup.ui.moment.controller;

import android.app.Activity;

import com.jalnevo.togroup.bean.MomentsBean;
import com.jalnevo.togroup.biz.moments.FriendsParse;
import com.jalnevo.togroup.biz.moments.resb.ResAllList;
import com.jalnevo.togroup.listener.BaseSwipeRecyclerListener;
import com.jalnevo.togroup.listener.OnVolleyListener;
import com.jalnevo.togroup.ui.base.controller.BaseSwipeRecyclerController;
import com.jalnevo.togroup.ui.home.fragment.adapter.FriendsAdapter;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.ArrayList;

public abstract class FriendsTopicDetailController extends BaseSwipeRecyclerController{
    /**
     * Holds every page loaded so far; it is cleared on refresh and when a page-0 response arrives,
     * and appended to for later pages.
     */
    public ArrayList<MomentsBean> list = new ArrayList<>();
    public boolean explore = false;
    public interface OnNoData{
        void haveData(int length);
        void noData();
    }
    private OnNoData onNoData;
    public FriendsTopicDetailController(Activity activity, SwipeRecyclerView swipeRecyclerView,boolean explore) {
        super(activity, swipeRecyclerView);
        this.explore = explore;
        isControllerNoNet = true;
    }

    /**
     * Binds the adapter to list and returns this so the call can be chained after the constructor;
     * later steps call notifyDataSetChanged on that adapter.
     */
    public FriendsTopicDetailController start(){
        setAdapter();
        return this;
    }

    @Override
    public void onRefreshList() {
        // curPage is reset even while a load is running, so a response still in flight is then
        // handled as page 0 and replaces the list.
        curPage = 0;
        if(!isLoading){
            list.clear();
            adapter.notifyDataSetChanged();
            // With curPage now 0, this also re-enables load-more and loading movement before the
            // new load starts.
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
    public void setAdapter(){
        setCommonAdapter(new FriendsAdapter().getAdapter(activity,list));
    }
    @Override
    public OnVolleyListener setOnBaseVolleyListener() {
        return new BaseSwipeRecyclerListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                /*解析数据*/
                ResAllList resAllList = FriendsParse.getInstance().allListParse(response);

                // Example: with curPage 0, a 10-item page replaces the list and sets curPage to 1;
                // the next 10-item page is appended, giving 20 items and curPage 2. A page without
                // items leaves curPage and list unchanged.
                if(!ListUtil.isEmpty(resAllList.momentsList)){
                    /*有数据*/
                    explore = false;
                    if(curPage == 0){
                        list.clear();
                        list.addAll(0,resAllList.momentsList);
                    }else{
                        list.addAll(resAllList.momentsList);
                    }
                    curPage++;
                    swipeRecyclerView.refreshEmptyView(list.size());

                }else{
                    // Without a listener set, a page with no items only refreshes the adapter.
                    if(onNoData != null)
                        onNoData.noData();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                ToastUtil.toast(errorMessage);
            }

            @Override
            public void noNet() {
                // Load-more stays enabled without a network, and the no-network empty view appears
                // only if no items remain after page 0 is cleared.
                swipeRecyclerView.setLoadMoreEnable(true);
                swipeRecyclerView.setIsLoadingMove(true);
                if(curPage == 0){
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                if(ListUtil.isEmpty(list)){
                    swipeRecyclerView.noNetEmptyView();
                }
            }

            // Runs after the base onEnd and switches load-more and loading movement off, whereas
            // noNet and noNetLoadingData switch them back on.
            @Override
            public void onEnd() {
                super.onEnd();
                swipeRecyclerView.onNoMore(list.toString());
                swipeRecyclerView.refreshEmptyView(list.size());
                swipeRecyclerView.setLoadMoreEnable(false);
                swipeRecyclerView.setIsLoadingMove(false);
            }
        };
    }
    /**
     * Re-enables load-more and loading movement, and clears the list only when curPage is 0, so
     * loaded pages survive a reset during paging.
     */
    public void noNetLoadingData(){
        swipeRecyclerView.setLoadMoreEnable(true);
        swipeRecyclerView.setIsLoadingMove(true);
        if(curPage == 0){
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }
    public void setNoData(OnNoData onNoData) {
        this.onNoData = onNoData;
    }
}
