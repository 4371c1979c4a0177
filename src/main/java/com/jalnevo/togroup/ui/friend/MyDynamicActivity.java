package com.jalnevo.togroup.ui.friend;

import android.app.Activity;
import android.content.Intent;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.moment.controller.FriendssssssController;
import com.jalnevo.togroup.util.HttpParameterUtil;
import com.jalnevo.togroup.util.SpUtils;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.HashMap;

public class MyDynamicActivity extends BaseActivity {

    public static void intentMe(Activity activity){
        Intent intent = new Intent(activity,MyDynamicActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_mydynamic;
    }

    private ToolbarView toolbarView;
    private SwipeRecyclerView recyclerView;


    private FriendssssssController friendsController;

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        recyclerView = findViewById(R.id.swipeRecyclerView);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("我的动态");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    protected void initData() {
        super.initData();
        inceptionData(1);
    }

    protected void inceptionData(int type) {
        friendsController = new FriendssssssController(getActivity(), recyclerView, true) {
            @Override
            public HashMap<String, String> setHashMap() {
                HttpParameterUtil httpParameterUtil =
                        new HttpParameterUtil(friendsController.curPage, 30);
                HashMap<String, String> map = httpParameterUtil.refreshParamentersssss("user_id", 0L, type, SpUtils.getString("lon"), SpUtils.getString("lat"));
                return map;
            }

            @Override
            public String setUrl() {
                return UrlConstant.URL_MOMENTS_ALLLISTS;
            }
        };
        friendsController.setNoData(new FriendssssssController.OnNoData() {
            @Override
            public void haveData(int num) {

            }

            @Override
            public void noData() {

            }
        });
        friendsController.start();
    }

}
