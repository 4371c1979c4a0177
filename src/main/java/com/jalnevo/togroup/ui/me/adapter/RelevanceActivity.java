/*
 * Lets the user pick one of their own activities and hands it back to the caller. A
 * CollectController loads pages of 30 from URL_USERS_MY_ACTIVITY into the swipe list. A tap puts
 * the item's content and actId into the result as actTitle and act_id, sets RESULT_OK and closes.
 * initListeners uses the controller built in initData, so initData must have run first.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ExploreEventBean;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.OnTClickListener;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.me.controller.CollectController;
import com.jalnevo.togroup.util.HttpParameterUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.HashMap;

public class RelevanceActivity extends BaseActivity {
    private CollectController collectController;
    private ToolbarView toolbarView;
    private SwipeRecyclerView swipeRecyclerView;
    private OnTClickListener<ExploreEventBean> onTClickListener;

    /**
     * The caller receives the pick in onActivityResult under request code 10.
     */
    public static void intentMe(Activity activity) {
        activity.startActivityForResult(new Intent(activity, RelevanceActivity.class), 10);
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        swipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
    }

    @Override
    protected void initToolbar() {
        toolbarView.setTitle(StringUtil.getStrings(R.string.collect_list));
        toolbarView.setBackImageView(getActivity());
    }

    /**
     * Reloads the list each time the screen returns after being stopped, so entries changed
     * elsewhere show up; collectController must already exist here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        collectController.onRefreshList();

    }

    @Override
    protected void initData() {
        collectController = new CollectController(getActivity(), swipeRecyclerView) {
            @Override
            public HashMap<String, String> setHashMap() {
                // Reads curPage through the outer field each time parameters are built, so every
                // request uses the controller's current page with a page size of 30.
                return new HttpParameterUtil(RelevanceActivity.this.collectController.curPage, 30).refresh();
            }

            @Override
            public String setUrl() {
                return UrlConstant.URL_USERS_MY_ACTIVITY;
            }
        };
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        onTClickListener = new OnTClickListener<ExploreEventBean>() {

            @Override
            public void onItemClick(View view, int position, ExploreEventBean bean) {
                Intent it = new Intent();
                Bundle bd = new Bundle();
                it.putExtra("actTitle",bean.content);
                it.putExtra("act_id",bean.actId);
                it.putExtras(bd);
                // Only the two putExtra values carry data; the caller reads them under the keys
                // actTitle and act_id.
                setResult(RESULT_OK,it);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position, ExploreEventBean bean) {

            }
        };
        collectController.setOnClickListener(onTClickListener);
        collectController.start();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_collect;
    }

}
