/*
 * Shows a paged list of topics fetched from the moments topic-list URL in a swipe list under a
 * titled toolbar with a back button. The base activity's hooks divide the work: initViews looks up
 * the toolbar and list, initToolbar labels the toolbar, and initData builds and starts a list
 * controller, so the last two rely on initViews having run first.
 */
package com.jalnevo.togroup.ui.moment;

import android.app.Activity;
import android.content.Intent;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.moment.controller.FriendsChooseTopicController;
import com.jalnevo.togroup.util.HttpParameterUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.HashMap;

/**
 * 选择话题
 */
public class ChooseTopicActivity extends BaseActivity {

    private ToolbarView toolbarView;
    protected SwipeRecyclerView recyclerView;

    public static void intentMe(Activity activity) {
        Intent intent = new Intent(activity, ChooseTopicActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("选择话题");
        toolbarView.setBackImageView(getActivity());
    }


    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        recyclerView = findViewById(R.id.swipeRecyclerView);
    }


    @Override
    protected void initData() {
        super.initData();
        initDatas(0);
    }

    private FriendsChooseTopicController friendsTopicController;

    protected void initDatas(int type) {
        // The controller reads curPage each time it asks for parameters, so every page request
        // carries the current page, a page size of 20 and the given type, which is 0 when called
        // from initData.
        friendsTopicController = new FriendsChooseTopicController(this, recyclerView, true) {
            @Override
            public HashMap<String, String> setHashMap() {
                return new HttpParameterUtil(friendsTopicController.curPage, 20)
                        .refreshParamentersssss(type);

            }

            @Override
            public String setUrl() {
                return UrlConstant.URL_MOMENTS_TOPICLIST;
            }
        };
        // Both callbacks are empty, so the screen adds nothing of its own for an empty or a
        // non-empty result.
        friendsTopicController.setNoData(new FriendsChooseTopicController.OnNoData() {
            @Override
            public void noData() {

            }

            @Override
            public void haveData(int count) {

            }
        });
        friendsTopicController.start();
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_topics;
    }
}
