/*
 * Lists appraisal comments page by page for the uid given to intentMe, using
 * VoucherCommentControllers and the activity_voucher_comments layout. init reads the uid, and
 * initViews finds the toolbar and the SwipeRecyclerView. initData creates a single request object
 * and an anonymous controller that returns the comment-list URL and a signed map for its current
 * page, then starts it.
 */
package com.jalnevo.togroup.ui.voucher;

import android.content.Context;
import android.content.Intent;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.biz.voucher.reqb.ReqAppraiseCommentList;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.voucher.controller.VoucherCommentControllers;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.HashMap;

public class VoucherCommentsActivity extends BaseActivity implements IVoucherCommentView {
    private ToolbarView toolbarView;
    private SwipeRecyclerView swipeRecyclerView;
    private ReqAppraiseCommentList reqAppraiseCommentList;
    private long uid;
    private VoucherCommentControllers voucherCommentController;

    /**
     * @param context
     * @param uid     用户id
     */
    public static void intentMe(Context context, long uid) {
        Intent intent = new Intent(context, VoucherCommentsActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        // A missing "uid" extra gives 0.
        uid = getIntent().getLongExtra("uid", 0);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_voucher_comments;
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Uses toolbarView, which is only set in initViews, so initViews must have run before
        // this.
        toolbarView.setTitle("评价结果");
        toolbarView.setBackImageView(getActivity());
    }


    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        swipeRecyclerView = findViewById(R.id.swipeRecyclerView);
    }


    @Override
    protected void initData() {
        super.initData();
        // Created once with uid, 0 and 20; only curPage is rewritten later, inside setHashMap.
        reqAppraiseCommentList = new ReqAppraiseCommentList(uid, 0, 20);
        voucherCommentController = new VoucherCommentControllers(getActivity(), swipeRecyclerView) {
            @Override
            public String setUrl() {
                return UrlConstant.URL_ORDER_COMMENT_LIST;
            }

            @Override
            public HashMap<String, String> setHashMap() {
                // Syncs the request to the controller's page before each signing, so every map is
                // built for the page being loaded.
                reqAppraiseCommentList.curPage = voucherCommentController.curPage;
                // Throws ClassCastException if the returned map is not a HashMap.
                return (HashMap<String, String>) reqAppraiseCommentList.createSignAndPostMap();
            }

        };
        // Runs after the assignment, so setHashMap reads a non-null voucherCommentController.
        voucherCommentController.start();
    }
}
