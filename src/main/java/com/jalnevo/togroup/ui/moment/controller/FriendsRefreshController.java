/*
 * Drives a swipe-refresh list of MomentsBean posts for the given longitude and latitude strings,
 * shown through a FriendsAdapter over the shared list. start() must come before any refresh,
 * because the handlers notify the adapter that it installs. A refresh resets curPage to 0 and
 * requests the first page. Each non-empty response appends or replaces the list, stores the next
 * page's parameters in stringStringMap from the last post's id and distance, and then advances
 * curPage. Load-more resends the stored parameters unchanged. Empty responses go to the optional
 * OnNoData callback, and onEnd turns load-more off until the next non-empty response.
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
import com.jalnevo.togroup.util.HttpParameterUtil;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 动态
 */

public abstract class FriendsRefreshController extends BaseSwipeRecyclerController {

    public ArrayList<MomentsBean> list = new ArrayList();
    public boolean explore = false;//是否是随便逛逛
    /**
     * Next-page request parameters; null until the first non-empty response, so load-more sends
     * nothing before a first page has loaded.
     */
    private HashMap<String,String> stringStringMap;
    /**
     * Coordinates are kept as strings and passed unchanged into every next-page parameter set.
     */
    public String lons = "";//经度
    public String lats = "";//纬度
    /**
     * The most recently parsed response; it is read only inside onSuccess.
     */
    private ResAllList resAllList;
    public FriendsRefreshController(Activity activity, SwipeRecyclerView swipeRecyclerView,
                            boolean explore,String lons,String lats) {
        super(activity, swipeRecyclerView);
        this.explore = explore ;
        this.lons = lons ;
        this.lats = lats ;
        isControllerNoNet = true ;
    }

    public FriendsRefreshController start() {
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
        if (!isLoading) {
            if (stringStringMap != null){
                // curPage is not touched here; onSuccess advances it after building the parameters
                // that are sent now.
                initJsonVolleys(stringStringMap);
            }
        }
    }

    public void setAdapter() {
        setCommonAdapter(new FriendsAdapter().getAdapter(activity, list));

    }

    @Override
    public OnVolleyListener setOnBaseVolleyListener() {
        return new BaseSwipeRecyclerListener() {
            // Last post of the list after the current response, used as the paging cursor.
            private MomentsBean momentsBean ;
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                resAllList = FriendsParse.getInstance().allListParse(result);
                if (!ListUtil.isEmpty(resAllList.momentsList)){
                    explore = false;
                    if (curPage == 0) {
                        list.clear();
                        list.addAll(0, resAllList.momentsList);
                        int size = resAllList.momentsList.size();
                        // On page 0 the list holds exactly the new items, so the response's size
                        // minus one is the list's last index, e.g. 20 items give index 19.
                        momentsBean = list.get(size - 1);//获取最后一条
                        //每次请求保存 下一页的请求参数
                        stringStringMap = new HashMap<>();
                        // Built with curPage still at 0 here, a page size of 20, the coordinates,
                        // and the cursor post's momentId and distance.
                        HashMap<String,String> parame = new HttpParameterUtil(curPage,20).refreshsParamenter(0L,2, lons, lats, momentsBean.momentId,momentsBean.distance);
                        stringStringMap.putAll(parame);
                    } else {
                        list.addAll(resAllList.momentsList);
                        int size = list.size();
                        // On later pages the cursor is the last item of the whole list after
                        // appending, e.g. 20 existing plus 20 new items give index 39.
                        momentsBean = list.get(size - 1);//获取最后一条
                        //每次请求保存 下一页的请求参数
                        stringStringMap = new HashMap<>();
                        HashMap<String,String> parame = new HttpParameterUtil(curPage,20).refreshsParamenter(0L,2, lons, lats, momentsBean.momentId,momentsBean.distance);
                        stringStringMap.putAll(parame);
                    }
                    // Advanced after the parameters are built, so they carry the previous value.
                    // Example: the refresh reply stores parameters with 0 and sets curPage to 1;
                    // the next reply stores 1 and sets 2.
                    curPage++;
                    // Every non-empty page turns load-more back on, undoing what onEnd turned off.
                    swipeRecyclerView.setLoadMoreEnable(true);
                    swipeRecyclerView.setIsLoadingMove(true);
                    swipeRecyclerView.refreshEmptyView(list.size());
                }else {
                    //数据为空   回掉是否返回数据为空
                    if (onNoData != null){
                        // An empty result leaves the list, curPage and stored parameters
                        // unchanged, so a later load-more resends the same parameters.
                        onNoData.noData();
                    }
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void noNet() {
                // With no network, page 0 is cleared and the no-network view appears if the list
                // is empty; load-more state is left as it was.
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
                // Switches the footer to its no-more state and turns load-more off; the next
                // non-empty response turns it back on.
                swipeRecyclerView.onNoMore(list.toString());
                swipeRecyclerView.refreshEmptyView(list.size());
                swipeRecyclerView.setLoadMoreEnable(false);
                swipeRecyclerView.setIsLoadingMove(false);
            }
        };
    }

    /**
     * Enables load-more and, only on page 0, empties the list and notifies the adapter; on later
     * pages the loaded data stays.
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
