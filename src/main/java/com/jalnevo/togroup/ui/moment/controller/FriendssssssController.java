/*
 * Drives a pull-to-refresh, load-more list of MomentsBean items shown through FriendsAdapter,
 * leaving the rest of the base contract to subclasses. start binds the adapter to the shared list.
 * onRefreshList resets curPage and clears the list before starting a load, and onLoadMoreList only
 * starts one. Each response is parsed with FriendsParse: a page with items replaces the list on
 * page 0 or is appended otherwise, then curPage advances and load-more is re-enabled. A page
 * without items goes to the optional OnNoData callback instead, and onEnd switches load-more off
 * again.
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
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.ArrayList;

public abstract class FriendssssssController extends BaseSwipeRecyclerController{
    /**
     * Holds all loaded pages; it is cleared on refresh and when a page-0 response arrives, and
     * appended to for later pages.
     */
    public ArrayList<MomentsBean> list = new ArrayList<>();
    public boolean explore = false;
    public interface OnNoData{
        void haveData(int length);
        void noData();
    }
    private OnNoData onNoData;
    public FriendssssssController(Activity activity, SwipeRecyclerView swipeRecyclerView,boolean explore) {
        super(activity, swipeRecyclerView);
        this.explore = explore;
        isControllerNoNet = true;
    }

    public FriendssssssController start(){
        setAdapter();
        return this;
    }

    @Override
    public void onRefreshList() {
        // Reset happens even if a load is running, so a response still in flight then counts as
        // page 0 and replaces the list.
        curPage = 0;
        if(!isLoading){
            list.clear();
            adapter.notifyDataSetChanged();
            // Since curPage is 0 here, this re-enables load-more and loading movement along with
            // clearing the list.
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

                // Example: starting at curPage 0, an 8-item page replaces the list and sets
                // curPage to 1; a second 8-item page is appended, giving 16 items and curPage 2.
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
                    // Load-more is switched back on after each page with items, and the empty view
                    // is refreshed with the new count.
                    swipeRecyclerView.setLoadMoreEnable(true);
                    swipeRecyclerView.setIsLoadingMove(true);
                    swipeRecyclerView.refreshEmptyView(list.size());

                }else{
                    // With no listener set, a page without items only refreshes the adapter, and
                    // curPage stays where it was.
                    if(onNoData != null)
                        onNoData.noData();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMessage) {
                // Only the base handling runs here; no message is shown to the user.
                super.onError(errorMessage);
            }

            @Override
            public void noNet() {
                // Unlike noNetLoadingData, this leaves the load-more flags unchanged; it only
                // clears page 0 and shows the no-network view when nothing is loaded.
                if(curPage == 0){
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                if(ListUtil.isEmpty(list)){
                    swipeRecyclerView.noNetEmptyView();
                }
            }

            @Override
            public void onEnd() {
                // Runs after the base onEnd and switches load-more and loading movement off.
                super.onEnd();
                swipeRecyclerView.onNoMore(list.toString());
                swipeRecyclerView.refreshEmptyView(list.size());
                swipeRecyclerView.setLoadMoreEnable(false);
                swipeRecyclerView.setIsLoadingMove(false);
            }
        };
    }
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
