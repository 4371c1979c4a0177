/*
 * Shows a paged list of comments in a SwipeRecyclerView under a titled toolbar. initData builds a
 * CommentController for this list, whose anonymous subclass supplies the request URL and the
 * paging parameters, and then starts it. Loading and displaying the items are left to the
 * controller.
 */
package com.jalnevo.togroup.ui.me;

import android.app.Activity;
import android.content.Intent;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.me.controller.CommentController;
import com.jalnevo.togroup.util.HttpParameterUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.HashMap;

public class NewCommentActivity extends BaseActivity {
    private ToolbarView toolbarView;
    private SwipeRecyclerView recyclerView;
    private CommentController commentController;

    public static void intentMe(Activity activity) {
        activity.startActivity(new Intent(activity, NewCommentActivity.class));
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        recyclerView =findViewById(R.id.swipeRecyclerView);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("互动评论");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        super.initData();
        initDatas();
    }

    protected void initDatas(){
        // setHashMap reads commentController.curPage each time it is called, so every request asks
        // for the controller's current page with 20 items.
        commentController = new CommentController(this,recyclerView,true) {
            @Override
            public HashMap<String, String> setHashMap() {
                HashMap<String, String> hashMap = new HttpParameterUtil(commentController.curPage, 20).refreshs();
                return hashMap;
            }

            @Override
            public String setUrl() {
                return UrlConstant.URL_MOMENTS_ALLCOMMENt;
            }
        };
        // start runs only after the field is assigned, so setHashMap can reach the controller
        // through commentController.
        commentController.start();
  }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_comment;
    }

}
