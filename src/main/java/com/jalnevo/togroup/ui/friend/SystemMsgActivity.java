/*
 * Shows a paged list of system notices. The static intentMe starts the screen, and getLayoutResID
 * supplies its layout. initViews finds the list and the toolbar, and initToolbar then gives that
 * toolbar its title and back button. initData builds an anonymous SystemNewController that
 * supplies the request parameters for its current page and the endpoint, then starts it.
 */
package com.jalnevo.togroup.ui.friend;

import android.app.Activity;
import android.content.Intent;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.chatmodule.adapter.AdapterConversation;
import com.jalnevo.togroup.chatmodule.view.LeftSwipeMenuRecyclerView;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.controller.SystemNewController;
import com.jalnevo.togroup.util.HttpParameterUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarFriendView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.HashMap;

/*
 * 系统通知
 */
public class SystemMsgActivity extends BaseActivity {

    private SwipeRecyclerView recyclerView;

    private AdapterConversation adapter;
    private ToolbarFriendView toolbarFriendView;//标题
    private ToolbarView toolbarView;
    private LeftSwipeMenuRecyclerView rv;
    private SystemNewController commentController;//评论Controller

    /**
     * Starts this screen from any Activity with a plain explicit Intent that carries no extras.
     */
    public static void intentMe(Activity activity) {
        activity.startActivity(new Intent(activity, SystemMsgActivity.class));
    }

    /**
     * 初始化头部栏
     */
    @Override
    protected void initToolbar() {
        // This uses toolbarView, which is only assigned in initViews, so this method depends on
        // initViews having run first.
        super.initToolbar();
        toolbarView.setTitle("系统通知");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
    }

    @Override
    protected void initData() {
        super.initData();
        initDatas();
    }

    protected void initDatas() {
        // The anonymous subclass gives the controller its URL and per-page parameters, and the
        // controller owns the list view passed in here.
        commentController = new SystemNewController(this, recyclerView, true) {
            @Override
            public HashMap<String, String> setHashMap() {
                // The controller's curPage is read each time parameters are built, so every
                // request asks for whatever page the controller is on, 20 items at a time. The
                // field is only assigned once the constructor returns, so this method must not be
                // called before then.
                HttpParameterUtil httpParameterUtil = new HttpParameterUtil(commentController.curPage, 20);
                return httpParameterUtil.refreshs();
            }

            @Override
            public String setUrl() {
                return UrlConstant.URL_MOMENTS_SYSMSG;
            }
        };
        // Loading begins only here, after the field holding the controller has been assigned.
        commentController.start();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_sysmsg;
    }

}
