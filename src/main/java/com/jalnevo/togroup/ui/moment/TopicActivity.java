/*
 * Shows one topic's title and content above a two-tab post list, with a floating button that opens
 * `EditTopicActivity` for the same topic. Selecting a tab builds and starts a new
 * `FriendsTopicDetailController` with type 1 for the first tab or 2 for the second. `initView`
 * must register the tab listener before `initData` adds the tabs. Adding the first tab to an empty
 * `TabLayout` selects it, which fires `onTabSelected` and loads the first list with no separate
 * call.
 */
package com.jalnevo.togroup.ui.moment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.TopicBean;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.moment.controller.FriendsTopicDetailController;
import com.jalnevo.togroup.util.HttpParameterUtil;
import com.jalnevo.togroup.util.SpUtils;
import com.jalnevo.togroup.view.DragFloatActionButton;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

public class TopicActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TabLayout mTablayout;
    protected SwipeRecyclerView recyclerView;
    private FriendsTopicDetailController friendsTopicController;
    private TopicBean momentsBean;
    private TextView tv_title;
    private TextView tv_content;
    private int position;
    private DragFloatActionButton rl_edit;

    /**
     * The topic travels as a `Serializable` and the type as the "position" extra.
     */
    public static void intentMe(Activity context, TopicBean momentsBean, int type) {
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra("position", type);
        Bundle bundle = new Bundle();
        bundle.putSerializable("momentsBean", momentsBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        Bundle bundleExtras = intent.getExtras();
        // `initData` dereferences `momentsBean` right away, so the "momentsBean" extra must be
        // present.
        momentsBean = (TopicBean) bundleExtras.getSerializable("momentsBean");
        initView();
        initData();
    }

    private void initView() {
        mTablayout = findViewById(R.id.tab_layout);
        recyclerView = findViewById(R.id.swipeRecyclerView);
        rl_edit = findViewById(R.id.rl_edit);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        mTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            private Integer integer = 0;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    initDatas(1);
                } else if (tab.getPosition() == 1) {
                    initDatas(2);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        rl_edit.setOnClickListener(new DragFloatActionButton.OnClickListener() {
            @Override
            public void onClick() {
                EditTopicActivity.intentMe(TopicActivity.this, momentsBean);
            }
        });


    }

    protected void initData() {
        mTablayout.addTab(mTablayout.newTab().setText("最新"));
        mTablayout.addTab(mTablayout.newTab().setText("最热"));
        tv_title.setText(momentsBean.title + "");
        tv_content.setText(momentsBean.content + "");

    }

    protected void initDatas(int type) {

        // Each tab selection replaces the previous controller. `setHashMap` reads `curPage`
        // through the field, which by the time a request is built already points to this new
        // controller. Pages hold 20 items and pass the tab type, the topic id and the stored "lon"
        // and "lat" values.
        friendsTopicController = new FriendsTopicDetailController(this, recyclerView, true) {
            @Override
            public HashMap<String, String> setHashMap() {
                HashMap<String, String> para = new HttpParameterUtil(friendsTopicController.curPage, 20)
                        .refreshsssssParamenter(type, momentsBean.topicId + "", SpUtils.getString("lon"), SpUtils.getString("lat"));
                return para;

            }

            @Override
            public String setUrl() {

                return UrlConstant.URL_MOMENTS_TOPICPOSTLIST;

            }

        };
        // Both callbacks are empty, so an empty result changes nothing on this screen.
        friendsTopicController.setNoData(new FriendsTopicDetailController.OnNoData() {
            @Override
            public void haveData(int dataSize) {
            }

            @Override
            public void noData() {

            }


        });

        // Called only after the no-data callbacks are attached, so those callbacks are in place
        // before the first load.
        friendsTopicController.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;


        }

    }
}
