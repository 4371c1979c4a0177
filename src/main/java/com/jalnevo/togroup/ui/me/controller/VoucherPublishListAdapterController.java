/*
 * Pages through voucher publish orders for one status tab, following the same flow as the apply
 * list but with its own parser, adapter and address constants. start() binds the adapter over the
 * shared list and must come before any request. onRefreshList, onChangeNum and onLoadMoreList each
 * start a request through the inherited initJsonVolley(), but only when isLoading is clear.
 * Replies go to the listener from setOnBaseVolleyListener, which merges the parsed rows into the
 * list, advances curPage for each non-empty page and, in onFinish, clears isLoading and ends the
 * view's refresh state.
 */
package com.jalnevo.togroup.ui.me.controller;

import android.app.Activity;

import com.jalnevo.togroup.bean.VoucherPublishBean;
import com.jalnevo.togroup.biz.me.MeVoucherParse;
import com.jalnevo.togroup.biz.me.resb.ResVoucherPublishList;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.BaseSwipeRecyclerListener;
import com.jalnevo.togroup.listener.OnVolleyListener;
import com.jalnevo.togroup.listener.OnVoucherItemsClickListener;
import com.jalnevo.togroup.ui.base.controller.BaseSwipeRecyclerController;
import com.jalnevo.togroup.ui.me.adapter.VoucherPublishItemNewAdapter;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.util.SpUtils;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 抵金卷发布析列表
 */
public abstract class VoucherPublishListAdapterController extends BaseSwipeRecyclerController {

    private ArrayList<VoucherPublishBean> list = new ArrayList<>();
    private OnVoucherItemsClickListener onVoucherItemsClickListener;
    /**
     * Status number passed unchanged to the adapter, numbered as in getUrl.
     */
    private int site;

    /**
     * @param activity
     * @param swipeRecyclerView
     * @param onVoucherItemsClickListener
     * @param site                        申请订单 0为全部，1为未付款，2为待审核，3审核通过待使用，4为待评价，5已完成
     */
    public VoucherPublishListAdapterController(Activity activity, SwipeRecyclerView swipeRecyclerView,
                                             OnVoucherItemsClickListener onVoucherItemsClickListener, int site) {
        super(activity, swipeRecyclerView);
        this.onVoucherItemsClickListener = onVoucherItemsClickListener;
        this.site = site;
    }

    /**
     * 刷新页面
     */
    public VoucherPublishListAdapterController start() {
        //适配器
        setAdapter();
        return this;
    }

    /**
     * 适配器
     */
    public void setAdapter() {
        setCommonAdapter(
                new VoucherPublishItemNewAdapter().
                        getAdapter(activity, list, onVoucherItemsClickListener,site)
        ,true,false);
    }

    /**
     * 设置参数
     */
    public  Map<String, String>  getHashMap() {
        Map<String, String> hashMap = new HashMap<>();
        // Location reads the saved "lon" and "lat" preferences with "0" as the default argument;
        // curPage goes in as its current value and pageSize is fixed at "20".
        hashMap.put("lon", SpUtils.getString("lon","0"));//经度
        hashMap.put("lat", SpUtils.getString("lat","0"));//纬度
        hashMap.put("curPage", curPage + "");//页数
        hashMap.put("pageSize", "20");
        return hashMap;
    }

    /**
     * //发布订单 0为全部，1为未付款，2为待审核，3审核通过待使用，4为待评价，5已完成
     */
    public static String getUrl(int status){
        // A status outside 0 to 5 falls through every case and returns the empty string.
        String url = "";
        switch (status) {
            case 0://0为全部
                url = UrlConstant.URL_ORDER_PUBLISH_ALL;
                break;
            case 1://1为未付款
                url = UrlConstant.URL_ORDER_PUBLISH_UNPAY;
                break;
            case 2://2为待审核
                url = UrlConstant.URL_ORDER_PUBLISH_UNAUDIT;
                break;
            case 3://3审核通过待使用
                url = UrlConstant.URL_ORDER_PUBLISH_PENDING;
                break;
            case 4://4为待评价
                url = UrlConstant.URL_ORDER_PUBLISH_UNCOMMENT;
                break;
            case 5://5已完成
                url = UrlConstant.URL_ORDER_PUBLISH_FINISH;
                break;
        }
        return url;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefreshList() {
        //总数量+初始化
        curPage = 0;
        if (!isLoading) {
            // The list is emptied and load-more switched back on first, so the screen shows no
            // rows while page one loads.
            list.clear();
            adapter.notifyDataSetChanged();
            swipeRecyclerView.setIsLoadingMove(true);
            swipeRecyclerView.setLoadMoreEnable(true);
            noNetLoadingData();
            initJsonVolley();
        }
    }

    /**
     * 初始化跟页
     */
    public void onChangeNum() {
        // Skipped while a request is in flight; an empty first page clears the rows.
        if (!isLoading) {
            // Unlike onRefreshList, nothing is cleared first, so the old rows stay on screen until
            // the reply arrives.
            curPage = 0;
            swipeRecyclerView.setIsLoadingMove(true);
            swipeRecyclerView.setLoadMoreEnable(true);
            initJsonVolley();
        }
    }

    @Override
    public void onLoadMoreList() {
        if (!isLoading) {
            initJsonVolley();
        }
    }

    @Override
    public OnVolleyListener setOnBaseVolleyListener() {
        return new BaseSwipeRecyclerListener() {
            @Override
            public void onFinish() {
                //再列表刷新完成时，停止刷新
                isLoading = false;
                swipeRecyclerView.complete();
                swipeRecyclerView.setIsRefreshMove(true);
            }

            @Override
            public void onSuccess(String jsonData) {
                super.onSuccess(jsonData);
                ResVoucherPublishList setData = MeVoucherParse.getInstance().voucherPublishListParse(jsonData);

                // For example, with 20 rows and curPage 1, a 20-row reply gives 40 rows and
                // curPage 2; an empty reply keeps 20 rows, switches load-more off and leaves
                // curPage at 1, while an empty reply on page one clears the list.
                if (!ListUtil.isEmpty(setData.list)) {
                    if (curPage == 0 ) {//当前加载首页
                        list.clear();
                        list.addAll(0, setData.list);
                    } else {
                        list.addAll(setData.list);
                    }
                    curPage++;
                } else {
                    if (curPage == 0) {
                        list.clear();
                    }
                    swipeRecyclerView.onNoMore(list.toString());
                    swipeRecyclerView.setIsLoadingMove(false);
                    swipeRecyclerView.setLoadMoreEnable(false);
                }

                swipeRecyclerView.refreshEmptyView(list.size());
                adapter.notifyDataSetChanged();
                swipeRecyclerView.setEnabled(true);
            }

            @Override
            public void onError(String code) {
                super.onError(code);

                // An error keeps the rows but switches load-more off; the next refresh or
                // onChangeNum switches it back on.
                swipeRecyclerView.onNoMore(list.toString());
                swipeRecyclerView.refreshEmptyView(list.size());
                swipeRecyclerView.setLoadMoreEnable(false);

                // The no-network empty view appears only when there are no rows to show.
                if (ListUtil.isEmpty(list))
                    swipeRecyclerView.noNetEmptyView();

            }
        };
    }

    public void noNetLoadingData() {
        // Clears only in the page-one state; after a load-more curPage is above 0 and this does
        // nothing.
        if (curPage == 0 ) {//当前加载首页
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }
}
