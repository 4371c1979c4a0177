/*
 * Shows a paged list of comments from URL_MOMENTS_ALLCOMMENt in a SwipeRecyclerView using the
 * CommentNewController declared in this package. initData builds the controller with its request
 * parameters and starts it at once; no click listener is set, so the adapter receives a null one.
 */
package com.jalnevo.togroup.ui.me;

import android.app.Activity;
import android.content.Intent;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.util.HttpParameterUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.HashMap;

/**
 * 评论
 */
public class CommentNewActivity extends BaseActivity {

    public static void intentMe(Activity activity) {
        activity.startActivity(new Intent(activity, CommentNewActivity.class));
    }

    private ToolbarView toolbarView;
    private SwipeRecyclerView recyclerView;

    private CommentNewController commentController;

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("互动评论");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    protected void initData() {
        super.initData();
        initDatas();
    }

    protected void initDatas() {
        // The anonymous subclass supplies the request map and URL, which the controller asks for
        // on each request.
        commentController = new CommentNewController(this, recyclerView, true) {
            @Override
            public HashMap<String, String> setHashMap() {
                // 20 items per page, starting from the controller's curPage, which setData
                // advances after each non-empty response.
                return new HttpParameterUtil(commentController.curPage, 20).refreshs();
            }

            @Override
            public String setUrl() {
                return UrlConstant.URL_MOMENTS_ALLCOMMENt;
            }
        };
        commentController.start();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_comment;
    }

    /**
     * Empty and without a super call, so the base class's listener setup does not run here.
     */
    @Override
    protected void initListeners() {
    }

}
