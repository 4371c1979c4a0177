/*
 * Controls a paged SystemBean list shown through SystemNewAdapter. start() builds that adapter
 * from the private list and the stored click listener, and setListener forwards the view's refresh
 * and load-more gestures to this class. Both paths call the inherited initJsonVolley only while
 * isLoading is false. Each response is merged into list by setData according to curPage. Success
 * and error handlers then close the footer and disable load-more, which noNetLoadingData
 * re-enables when a refresh starts.
 */
package com.jalnevo.togroup.ui.friend.controller;

import android.app.Activity;

import com.jalnevo.togroup.bean.SystemBean;
import com.jalnevo.togroup.biz.home.ExploreListParse;
import com.jalnevo.togroup.listener.BaseSwipeRecyclerListener;
import com.jalnevo.togroup.listener.OnTClickListener;
import com.jalnevo.togroup.listener.OnVolleyListener;
import com.jalnevo.togroup.ui.base.controller.BaseSwipeRecyclerController;
import com.jalnevo.togroup.ui.friend.adapter.SystemNewAdapter;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SystemNewController extends BaseSwipeRecyclerController {
    /**
     * Passed to the adapter only inside setAdapter, so it must be set through setOnClickListener
     * before start() runs.
     */
    private OnTClickListener<SystemBean> onTClickListener;
    /**
     * The same list object is held by the adapter, so it is cleared and filled in place rather
     * than reassigned.
     */
    private ArrayList<SystemBean> list = new ArrayList<>();

    public SystemNewController(Activity activity, SwipeRecyclerView swipeRecyclerView, boolean isFullPic) {
        super(activity, swipeRecyclerView);
    }

    public SystemNewController start() {
        isControllerNoNet=true;
        setAdapter();
        return this;
    }

    @Override
    protected SwipeRecyclerView.OnLoadListener setListener() {
        // Routing both gestures through onRefreshList and onLoadMoreList keeps the isLoading
        // checks in one place.
        return new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                onRefreshList();
            }

            @Override
            public void onLoadMore() {
                onLoadMoreList();
            }
        };
    }
    public void setOnClickListener(OnTClickListener<SystemBean> onTClickListener) {
        this.onTClickListener = onTClickListener;
    }

    @Override
    public void onRefreshList() {
        // Assigned even when a request is in flight, so that response will replace list instead of
        // appending.
        curPage = 0;
        if (!isLoading) {
            list.clear();
            adapter.notifyDataSetChanged();
            // Called after the clear so that load-more and the footer animation are enabled again
            // for the new request.
            noNetLoadingData();
            initJsonVolley();
        }
    }

    @Override
    public void onLoadMoreList(){
        if(!isLoading){
            initJsonVolley();
        }
    }
    public void setAdapter() {
        swipeRecyclerView.addItemDecoration();
        setCommonAdapter(new SystemNewAdapter().getAdapter(activity, list,onTClickListener));
    }

    @Override
    public OnVolleyListener setOnBaseVolleyListener() {
        return new BaseSwipeRecyclerListener() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // list and curPage change before notifyDataSetChanged, so the adapter redraws with
                // the merged rows.
                setData(t.toString());
                adapter.notifyDataSetChanged();
                //滚到底部就关闭上滑功能
                swipeRecyclerView.onNoMore(list.toString());
                // Refreshes the empty view from the merged size, e.g. zero rows after a refresh
                // that returned nothing.
                swipeRecyclerView.refreshEmptyView(list.size());
                swipeRecyclerView.setLoadMoreEnable(false);
                //滚到底部就停止底部loading动画
                swipeRecyclerView.setIsLoadingMove(false);
            }

            @Override
            public void onError(String msg) {
                // A failed request leaves list untouched while the footer is closed and load-more
                // disabled.
                super.onError(msg);
                //滚到底部就关闭上滑功能
                swipeRecyclerView.onNoMore(list.toString());
                swipeRecyclerView.refreshEmptyView(list.size());
                swipeRecyclerView.setLoadMoreEnable(false);
                //滚到底部就停止底部loading动画
                swipeRecyclerView.setIsLoadingMove(false);
            }

            @Override
            public void noNet() {
                //列表为空时显示无网络提示
                if(ListUtil.isEmpty(list))
                    swipeRecyclerView.noNetEmptyView();
            }

            @Override
            public void onEnd() {
                super.onEnd();


            }
        };
    }

    /**
     * Restores the load-more state that the response handlers turn off; rows are dropped only when
     * curPage is 0, so a later page never wipes the list.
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


    /**
     * A non-empty parse result replaces list at curPage 0 and is appended otherwise, then curPage
     * advances by one. For example, 12 items then 4 items leave 16 rows and curPage 2. An empty
     * result keeps both values, so the same page is requested again.
     */
    private void setData(String s) {
        List<SystemBean> eventBeen = ExploreListParse.getInstance().activitySystemParse(s).eventBeen;
        if (!ListUtil.isEmpty(eventBeen)) {
            if (curPage == 0) {
                list.clear();
                list.addAll(0, eventBeen);
            } else {
                list.addAll(eventBeen);
            }
            curPage++;
        }
    }


}
