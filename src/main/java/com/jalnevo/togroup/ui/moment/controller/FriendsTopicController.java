/*
 * Drives a swipe-refresh list of TopicBean items built from parsed response strings and shown
 * through a TopicAdapter over the shared list. start() must come before any refresh, because the
 * handlers notify the adapter that it installs. A refresh resets curPage to 0 and clears the list.
 * Each non-empty response replaces the list (page 0) or appends to it, advances curPage and turns
 * load-more back on. Load-more reissues initJsonVolley. Errors are shown as a toast, empty
 * responses go to the optional OnNoData callback, and onEnd turns load-more off.
 */
package com.jalnevo.togroup.ui.moment.controller;

import android.app.Activity;

import com.jalnevo.togroup.bean.TopicBean;
import com.jalnevo.togroup.biz.moments.FriendsParse;
import com.jalnevo.togroup.biz.moments.ResTopicList;
import com.jalnevo.togroup.listener.BaseSwipeRecyclerListener;
import com.jalnevo.togroup.listener.OnVolleyListener;
import com.jalnevo.togroup.ui.base.controller.BaseSwipeRecyclerController;
import com.jalnevo.togroup.ui.home.fragment.adapter.TopicAdapter;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.ArrayList;

/**
 * 主题列表
 */

public abstract class FriendsTopicController extends BaseSwipeRecyclerController {

    /**
     * Passed to the adapter in setAdapter; the handlers below change it in place with clear and
     * addAll, then notify the adapter.
     */
    public ArrayList<TopicBean> list = new ArrayList();
    /**
     * Set from the constructor and reset to false by every non-empty response; nothing in this
     * class reads it.
     */
    public boolean explore = false ;//是否是随便逛逛

    public FriendsTopicController(Activity activity,SwipeRecyclerView swipeRecyclerView,boolean explore){
        super(activity,swipeRecyclerView);
        this.explore = explore ;
        isControllerNoNet = true ;
    }

    /**
     * Installs the adapter and returns this for chaining; it must run before onRefreshList or any
     * response handler, since those dereference adapter.
     */
    public FriendsTopicController start() {
        setAdapter();
        return this;
    }


    /**
     * 刷新
     */
    @Override
    public void onRefreshList() {
        // The reset happens even while a request is in flight, so a pending response is then
        // handled as page 0 and replaces the list.
        curPage = 0 ;
        if (!isLoading) {
            list.clear();
            adapter.notifyDataSetChanged();
            noNetLoadingData();
            initJsonVolley();
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreList() {
        // No parameters change here; curPage is advanced only in onSuccess.
        if (!isLoading) {
            initJsonVolley();
        }
    }

    public void setAdapter() {
        setCommonAdapter(new TopicAdapter().getAdapter(activity, list ));
    }

    @Override
    public OnVolleyListener setOnBaseVolleyListener() {
        return new BaseSwipeRecyclerListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                ResTopicList resTopicList = FriendsParse.getInstance().topicListParse(result);
                if (!ListUtil.isEmpty(resTopicList.momentsList)){
                    explore = false;
                    // Example: 10 items on page 0 fill the list and curPage becomes 1; the next 10
                    // are appended, giving 20 items and curPage 2.
                    if (curPage == 0) {
                        list.clear();
                        list.addAll(0, resTopicList.momentsList);
                   } else {
                        list.addAll(resTopicList.momentsList);
                   }
                   curPage++;
                   // Turns load-more back on after every non-empty page, undoing what onEnd turned
                   // off.
                   swipeRecyclerView.setLoadMoreEnable(true);
                   swipeRecyclerView.setIsLoadingMove(true);
                   swipeRecyclerView.refreshEmptyView(list.size());
                }else {
                   //数据为空   回掉是否返回数据为空
                    if (onNoData != null){
                        // An empty result leaves the list and curPage unchanged; haveData is never
                        // called from this class.
                        onNoData.noData();
                    }
                }
                adapter.notifyDataSetChanged();
            }


            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Unlike the other list handlers, the error message is also shown to the user as a
                // toast.
                ToastUtil.toast(msg);
            }

            @Override
            public void noNet() {
                // With no network, load-more stays enabled so a retry is possible; page 0 is
                // cleared, and the no-network view appears only when nothing is left.
                swipeRecyclerView.setLoadMoreEnable(true);
                swipeRecyclerView.setIsLoadingMove(true);
                if (curPage == 0) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                if (ListUtil.isEmpty(list)){
                    swipeRecyclerView.noNetEmptyView();
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Switches the footer to its no-more state and turns load-more off until the next
                // non-empty page or refresh.
                swipeRecyclerView.onNoMore(list.toString());
                swipeRecyclerView.refreshEmptyView(list.size());
                swipeRecyclerView.setLoadMoreEnable(false);
                swipeRecyclerView.setIsLoadingMove(false);
            }
        };
    }

    /**
     * Enables load-more and, only on page 0, empties the list; on later pages the loaded data
     * stays.
     */
    public void noNetLoadingData() {
        swipeRecyclerView.setLoadMoreEnable(true);
        swipeRecyclerView.setIsLoadingMove(true);
        if (curPage == 0) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }


    /**********************************************************数据为空回调**************************************************************************/
    //回调
    private OnNoData onNoData;

    public void setNoData(OnNoData onNoData){
        this.onNoData = onNoData;
    }

    /**
     * Callback for an empty parsed response; this class invokes only noData.
     */
    public  interface OnNoData{
        void noData();
        void haveData(int type);
    }
}
