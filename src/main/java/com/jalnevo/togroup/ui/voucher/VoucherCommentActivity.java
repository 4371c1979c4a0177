/*
 * Shows a paged list of appraisal comments for the user id passed to intentMe. init reads the uid,
 * and initViews binds the toolbar and the SwipeRecyclerView. initData builds one request object
 * and an anonymous VoucherCommentController that supplies the URL and the signed parameter map,
 * then starts it.
 */
package com.jalnevo.togroup.ui.voucher;

import android.content.Context;
import android.content.Intent;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.biz.voucher.reqb.ReqAppraiseCommentList;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.voucher.controller.VoucherCommentController;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.HashMap;

/**
 * 消息-评价消息列表
 */
public class VoucherCommentActivity extends BaseActivity implements IVoucherCommentView {

    private ToolbarView toolbarView;
    private SwipeRecyclerView swipeRecyclerView;
    private ReqAppraiseCommentList reqAppraiseCommentList;
    private long uid;
    private VoucherCommentController voucherCommentController;

    /**
     * @param context
     * @param uid     用户id
     */
    public static void intentMe(Context context, long uid) {
        Intent intent = new Intent(context, VoucherCommentActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        // Falls back to 0 when the "uid" extra is absent.
        uid = getIntent().getLongExtra("uid", 0);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_voucher_comment;
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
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
        // Built once with uid, 0 and 20; after that only curPage changes, and it is set in
        // setHashMap.
        reqAppraiseCommentList = new ReqAppraiseCommentList(uid, 0, 20);
        voucherCommentController = new VoucherCommentController(getActivity(), swipeRecyclerView) {
            @Override
            public String setUrl() {
                return UrlConstant.URL_ORDER_COMMENT_LIST;
            }

            @Override
            public HashMap<String, String> setHashMap() {
                // Copies the controller's current page into the shared request every time the map
                // is built, so each map matches the page the controller is on at that moment.
                reqAppraiseCommentList.curPage = voucherCommentController.curPage;
                // The cast throws ClassCastException if createSignAndPostMap returns a map that is
                // not a HashMap.
                return (HashMap<String, String>) reqAppraiseCommentList.createSignAndPostMap();
            }

        };
        // Called only after the field above is assigned, so setHashMap can reach the controller
        // through voucherCommentController.
        voucherCommentController.start();
    }




}
