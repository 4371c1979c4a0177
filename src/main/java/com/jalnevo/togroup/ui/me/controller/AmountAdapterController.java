/*
 * Drives a pull-to-refresh list of AmountBean rows: start() binds an adapter over the shared list,
 * and each refresh or load-more gesture funnels into initVolley(), which sends one request and
 * writes the parsed rows back into that same list. The inherited isLoading flag is set before a
 * request and cleared only in onEnd, so gestures that arrive while a request is open do nothing.
 * The inherited curPage is 0 for the first page and grows by one for each non-empty reply. A
 * first-page reply replaces the list and later ones append to it. start() must run before any
 * refresh, because the reply handlers use the adapter it installs.
 */
package com.jalnevo.togroup.ui.me.controller;

import android.app.Activity;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.bean.AmountBean;
import com.jalnevo.togroup.biz.me.MeParse;
import com.jalnevo.togroup.biz.me.resb.ResAmount;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.ui.base.controller.BaseSwipeRecyclerController;
import com.jalnevo.togroup.ui.me.adapter.AmountListAdapter;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 金额明细
 */
public abstract class AmountAdapterController extends BaseSwipeRecyclerController {

    /**
     * Backing rows for the adapter built in setAdapter(); the same instance is changed in place,
     * so the adapter shows changes only after notifyDataSetChanged().
     */
    private ArrayList<AmountBean> list = new ArrayList<>();

    public AmountAdapterController(Activity activity, SwipeRecyclerView swipeRecyclerView) {
        super(activity, swipeRecyclerView);
    }

    /**
     * 刷新页面
     */
    public AmountAdapterController start() {
        //适配器
        setAdapter();
        return this;
    }

    /**
     * 适配器
     */
    public void setAdapter() {
        setCommonAdapter(new AmountListAdapter().getAdapter(context, list));
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefreshList() {
        //总数量+初始化
        curPage = 0;
        // curPage is reset even while a request is open, so that request's reply is then treated
        // as page one and replaces the rows.
        if (!isLoading) {
            swipeRecyclerView.setIsLoadingMove(true);
            initVolley();
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreList() {
        if (!isLoading) {
            initVolley();
        }
    }

    /**
     * 默认的网络加载方法（如果所有的网络加载方法都不一样，子类需要重写这个方法）
     */
    public void initVolley() {
        isLoading = true;
        Map<String, String> hashMap = setHashMap();

        // A null map from setHashMap() stops before any request is sent, so the flag and the
        // view's loading, completion and refresh state are restored here by hand, because onEnd,
        // which normally does this, never runs.
        if (hashMap == null) {
            isLoading = false;
            swipeRecyclerView.setIsLoadingMove(false);
            swipeRecyclerView.complete();
            swipeRecyclerView.setIsRefreshMove(true);
            return;
        }
        LogUtils.e("hashMap:" + hashMap + ",url:" + url);
        new VolleyController(url,
                new StringBuilder(),
                new BaseHttpListener() {
                    @Override
                    public void onSuccess(String noEncrypt, String unKnow, String body) {
                        super.onSuccess(noEncrypt, unKnow, body);
                        ResAmount resAmount = MeParse.getInstance().amountParse(body);

                        // An empty page leaves both the rows and curPage unchanged; for example,
                        // after pages 0 and 1 an empty reply keeps curPage at 2.
                        if (!ListUtil.isEmpty(resAmount.list)) {
                            if (curPage == 0 ) {//当前加载首页
                                list.clear();
                                list.addAll(0, resAmount.list);
                            } else {
                                list.addAll(resAmount.list);
                            }
                            curPage++;
                        }
                        adapter.notifyDataSetChanged();
                        swipeRecyclerView.onNoMore(list.toString());
                        swipeRecyclerView.refreshEmptyView(list.size());
                        //单次请求后数据不刷新
                        swipeRecyclerView.setLoadMoreEnable(false);
                        swipeRecyclerView.setIsLoadingMove(false);
                    }

                    @Override
                    public void onError(String noEncrypt, String unKnow) {
                        super.onError(noEncrypt, unKnow);
                        swipeRecyclerView.onNoMore(list.toString());
                        swipeRecyclerView.refreshEmptyView(list.size());
                        swipeRecyclerView.setLoadMoreEnable(false);
                        swipeRecyclerView.setIsLoadingMove(false);
                    }

                    @Override
                    public void noNet(String url, String listRequest) {
                        super.noNet(url, listRequest);
                        if (ListUtil.isEmpty(list))
                            swipeRecyclerView.noNetEmptyView();
                    }

                    @Override
                    public void onEnd(String noEncrypt, String unKnow) {
                        super.onEnd(noEncrypt, unKnow);
                        isLoading = false;//再列表刷新完成时，停止刷新
                        swipeRecyclerView.complete();
                        swipeRecyclerView.setIsRefreshMove(true);
                    }
                })
                .execute();
    }
}
