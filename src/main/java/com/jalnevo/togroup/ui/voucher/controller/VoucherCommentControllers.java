/*
 * Lists appraisal items through VoucherCommentsAdapter, with no item decoration. A guarded refresh
 * clears the rows and resets curPage, and each successful reply appends its items, advancing
 * curPage only when the reply is non-empty. Load-more is disabled at the end of every reply, and
 * refresh turns back on only the view's loading flag, so the view offers no load-more after the
 * first reply.
 */
package com.jalnevo.togroup.ui.voucher.controller;

import android.app.Activity;

import com.jalnevo.togroup.bean.UnComListBean;
import com.jalnevo.togroup.biz.voucher.ApplyManagementParse;
import com.jalnevo.togroup.biz.voucher.resb.ResAppraiseList;
import com.jalnevo.togroup.listener.BaseSwipeRecyclerListener;
import com.jalnevo.togroup.listener.OnVolleyListener;
import com.jalnevo.togroup.ui.base.controller.BaseSwipeRecyclerController;
import com.jalnevo.togroup.ui.voucher.adapter.VoucherCommentsAdapter;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.ArrayList;

public abstract class VoucherCommentControllers extends BaseSwipeRecyclerController {
    private ArrayList<UnComListBean> list = new ArrayList<>();

    public VoucherCommentControllers(Activity activity, SwipeRecyclerView swipeRecyclerView) {
        super(activity, swipeRecyclerView);
    }

    public VoucherCommentControllers start() {
        setAdapter();
        return this;
    }

    public void setAdapter() {
        setCommonAdapter(new VoucherCommentsAdapter().getAdapter(activity, list));
    }

    @Override
    public void onRefreshList() {
        // Ignored entirely while a request is pending, so the list and curPage stay as they are.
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
                // Append-only merging relies on refresh having emptied the list. With the list
                // emptied, a first reply of 5 items leaves 5 rows and curPage 1.
                if (!ListUtil.isEmpty(mResAppraiseList.list)) {
                    list.addAll(mResAppraiseList.list);
                    curPage++;
                }
                swipeRecyclerView.onNoMore(list.toString());//没有分页进行隐藏处理
                swipeRecyclerView.refreshEmptyView(list.size());
                swipeRecyclerView.setIsLoadingMove(false);
                swipeRecyclerView.setLoadMoreEnable(false);
                adapter.notifyDataSetChanged();
            }
        };
    }
}
