/*
 * Shows a paged list fetched from URL_ACTIVITY_MYCOLLECT in a SwipeRecyclerView driven by a
 * CollectController. initData builds the controller with its request parameters, and initListeners
 * then attaches the item click handler and starts it, so the controller must exist before
 * initListeners runs. Tapping an item opens its details screen, and the list is refreshed each
 * time the activity restarts.
 */
package com.jalnevo.togroup.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ExploreEventBean;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.OnTClickListener;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.explore.ExploreDetailsActivity;
import com.jalnevo.togroup.ui.me.controller.CollectController;
import com.jalnevo.togroup.util.HttpParameterUtil;
import com.jalnevo.togroup.util.SpUtils;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.HashMap;

/**
 * 收藏
 */
public class CollectActivity extends BaseActivity {

    public static void intentMe(Activity activity) {
        activity.startActivity(new Intent(activity, CollectActivity.class));
    }

    private ToolbarView toolbarView;
    private SwipeRecyclerView swipeRecyclerView;
    private CollectController collectController;
    private OnTClickListener<ExploreEventBean> onTClickListener;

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

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads through the controller whenever the user returns to this screen, for example
        // from the details page opened below.
        collectController.onRefreshList();
    }

    @Override
    protected void initData() {
        collectController = new CollectController(getActivity(), swipeRecyclerView) {
            @Override
            public HashMap<String, String> setHashMap() {
                // Built per request: page from the controller's curPage, 30 items per page, and
                // longitude and latitude read from SpUtils under "lon" and "lat".
                // collectController is read at call time, after the assignment has completed.
                return new HttpParameterUtil(collectController.curPage, 30,
                        SpUtils.getString("lon"),
                        SpUtils.getString("lat")).refreshss();
            }

            @Override
            public String setUrl() {
                return UrlConstant.URL_ACTIVITY_MYCOLLECT;
            }
        };
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_collect;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        onTClickListener = new OnTClickListener<ExploreEventBean>() {
            @Override
            public void onItemClick(View view, int position, ExploreEventBean bean) {
                // Opens the details screen by the bean's actId; long clicks do nothing.
                ExploreDetailsActivity.intentMe(getActivity(),bean.actId);
            }
            @Override
            public void onItemLongClick(View view, int position, ExploreEventBean bean) {
            }
        };
        // The click listener is set before start(), so it is in place when the controller begins.
        collectController.setOnClickListener(onTClickListener);
        collectController.start();
    }
}
