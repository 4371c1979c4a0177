/*
 * Pages application records for one activity into a swipe-to-refresh list. start() binds
 * ApplyManagementListAdapter to the list field, and onRefreshList and onChangeNum reset curPage to
 * 0 before requesting. onLoadMoreList requests with whatever curPage holds. On success, a page-0
 * reply replaces the rows and a later page is appended, then curPage advances, so getHashMap asks
 * for the page after the last one merged. An empty page switches load-more off until a refresh
 * turns it back on, and the isLoading flag, cleared in onFinish, is checked by every entry point
 * here.
 */
package com.jalnevo.togroup.ui.voucher.controller;

import android.app.Activity;

import com.jalnevo.togroup.bean.ApplyManagementBean;
import com.jalnevo.togroup.biz.voucher.ApplyManagementParse;
import com.jalnevo.togroup.biz.voucher.resb.ResApplyManagement;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.BaseSwipeRecyclerListener;
import com.jalnevo.togroup.listener.OnVolleyListener;
import com.jalnevo.togroup.listener.OnVoucherItemsClickListener;
import com.jalnevo.togroup.ui.base.controller.BaseSwipeRecyclerController;
import com.jalnevo.togroup.ui.voucher.adapter.ApplyManagementListAdapter;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class ApplyManagementAdapterController extends BaseSwipeRecyclerController {
    private ArrayList<ApplyManagementBean> list = new ArrayList<>();
    private OnVoucherItemsClickListener onVoucherItemsClickListener;
    public ApplyManagementAdapterController(Activity activity, SwipeRecyclerView swipeRecyclerView, OnVoucherItemsClickListener onVoucherItemsClickListener) {
        super(activity, swipeRecyclerView);
        this.onVoucherItemsClickListener = onVoucherItemsClickListener;
    }

    public ApplyManagementAdapterController start() {
        setAdapter();
        return this;
    }

    public void setAdapter() {
        setCommonAdapter(new ApplyManagementListAdapter().getAdapter(activity, list, onVoucherItemsClickListener), true);
    }

    /**
     * Builds the request parameters from the current page. With curPage 2 and id 57 the map holds
     * curPage "2", pageSize "20" and actId "57"; the page size is fixed at 20.
     */
    public Map<String, String> getHashMap(long id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("curPage", curPage + "");
        map.put("pageSize", "20");
        map.put("actId", id + "");
        return map;
    }

    /**
     * Type 0 gives the pass list URL and type 1 the audit list URL. Any other value returns the
     * empty string.
     */
    public static String getUrl(int type) {
        String url = "";
        switch (type) {
            case 0:
                url = UrlConstant.URL_ACTIVITY_PASSLIST;
                break;
            case 1:
                url = UrlConstant.URL_ACTIVITY_AUDITLIST;
                break;
        }
        return url;
    }

    @Override
    public void onRefreshList() {
        // The reset comes before the isLoading check, so a refresh during a pending request still
        // sets curPage to 0. That pending reply is then merged as page 0 and replaces the rows.
        curPage = 0;
        if (!isLoading) {
            list.clear();
            adapter.notifyDataSetChanged();
            // Re-enables loading and load-more, which an earlier empty page or error may have
            // switched off.
            swipeRecyclerView.setIsLoadingMove(true);
            swipeRecyclerView.setLoadMoreEnable(true);
            noNetLoadingData();
            initJsonVolley();
        }
    }

    /**
     * Does nothing while a request is in flight. Otherwise restarts from page 0 without clearing
     * the list first; the page-0 reply replaces the rows (an empty one clears them), so old rows
     * stay visible until it arrives.
     */
    public void onChangeNum() {
        if (!isLoading) {
            curPage = 0;
            swipeRecyclerView.setIsLoadingMove(true);
            swipeRecyclerView.setLoadMoreEnable(true);
            initJsonVolley();
        }
    }

    @Override
    public void onLoadMoreList() {
        // Asks for curPage as it stands, since the last non-empty reply already advanced it.
        if (!isLoading)
            initJsonVolley();
    }

    @Override
    public OnVolleyListener setOnBaseVolleyListener() {
        return new BaseSwipeRecyclerListener() {
            @Override
            public void onFinish() {
                isLoading = false;
                swipeRecyclerView.complete();
                swipeRecyclerView.setIsRefreshMove(true);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ResApplyManagement resApplyManagement = ApplyManagementParse.getInstance().applyManagementParse(result);
                if (!ListUtil.isEmpty(resApplyManagement.list)) {
                    if (curPage == 0) {
                        list.clear();
                        list.addAll(0, resApplyManagement.list);
                    } else {
                        list.addAll(resApplyManagement.list);
                    }
                    // Only a non-empty page advances the counter: after a 20-row page 0, curPage
                    // becomes 1 and the next load-more asks for page 1.
                    curPage++;
                } else {
                    // An empty page means there is nothing more to fetch, so load-more is turned
                    // off. An empty page 0 clears the list, which leaves it empty.
                    if (curPage == 0) {
                        list.clear();
                    }
                    swipeRecyclerView.onNoMore(list.toString());
                    swipeRecyclerView.setIsLoadingMove(false);
                    swipeRecyclerView.setLoadMoreEnable(false);
                }
                // Runs in both branches so the empty-state view and the adapter match the final
                // list size.
                swipeRecyclerView.refreshEmptyView(list.size());
                adapter.notifyDataSetChanged();
                swipeRecyclerView.setEnabled(true);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                swipeRecyclerView.onNoMore(list.toString());
                swipeRecyclerView.refreshEmptyView(list.size());
                swipeRecyclerView.setLoadMoreEnable(false);
                // The no-network view appears only when no rows are left, so rows already loaded
                // stay visible after a failed request.
                if (ListUtil.isEmpty(list)) {
                    swipeRecyclerView.noNetEmptyView();
                }
            }
        };
    }

    public void noNetLoadingData() {
        // Clears only on page 0, so calling it while paging deeper leaves loaded rows alone.
        if (curPage == 0) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }
}
