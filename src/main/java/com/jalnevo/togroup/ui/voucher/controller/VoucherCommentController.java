/*
 * Shows appraisal items with a divider between rows. A refresh clears the list, resets curPage to
 * 0 and requests again. The success handler only appends, which works because every refresh
 * empties the list first. After any reply load-more is switched off and nothing here turns it back
 * on, so the view offers no further pages until refreshed.
 */
package com.jalnevo.togroup.ui.voucher.controller;

import android.app.Activity;

import com.jalnevo.togroup.bean.UnComListBean;
import com.jalnevo.togroup.biz.voucher.ApplyManagementParse;
import com.jalnevo.togroup.biz.voucher.resb.ResAppraiseList;
import com.jalnevo.togroup.listener.BaseSwipeRecyclerListener;
import com.jalnevo.togroup.listener.OnVolleyListener;
import com.jalnevo.togroup.ui.base.controller.BaseSwipeRecyclerController;
import com.jalnevo.togroup.ui.voucher.adapter.VoucherCommentAdapter;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.view.DividerItemDecoration;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.ArrayList;

public abstract class VoucherCommentController extends BaseSwipeRecyclerController {
    private ArrayList<UnComListBean> list = new ArrayList<>();

    public VoucherCommentController(Activity activity, SwipeRecyclerView swipeRecyclerView) {
        super(activity, swipeRecyclerView);
    }

    public VoucherCommentController start() {
        setAdapter();
        return this;
    }

    public void setAdapter() {
        swipeRecyclerView.getRecyclerView().addItemDecoration( new DividerItemDecoration(
                activity, 1));
        setCommonAdapter(new VoucherCommentAdapter().getAdapter(activity, list));
    }

    @Override
    public void onRefreshList() {
        // curPage and the list change only when no request is pending, so a refresh during a load
        // is ignored entirely.
        if (!isLoading) {
            curPage = 0;
            list.clear();
            adapter.notifyDataSetChanged();
            swipeRecyclerView.setIsLoadingMove(true);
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
            public void onSuccess(String result) {
                super.onSuccess(result);
                ResAppraiseList mResAppraiseList = ApplyManagementParse.getInstance().appraiseListParse(result);
                if (!ListUtil.isEmpty(mResAppraiseList.list)) {
                    list.addAll(mResAppraiseList.list);
                    // A non-empty reply advances curPage, so after page 0 a later load-more asks
                    // for page 1. An empty reply leaves curPage unchanged.
                    curPage++;
                }
                swipeRecyclerView.onNoMore(list.toString());//没有分页进行隐藏处理
                // Updates the empty view from the merged size, so an empty first reply shows the
                // empty state.
                swipeRecyclerView.refreshEmptyView(list.size());
                swipeRecyclerView.setIsLoadingMove(false);
                swipeRecyclerView.setLoadMoreEnable(false);
                adapter.notifyDataSetChanged();
            }
        };
    }
}
