/*
 * Fragment with three tabs of moments (nearby, friends and hot topics) that share one RecyclerView
 * and one RefreshLayout. The data comes from a FriendPresenter, which reports back through the
 * IFriendView callbacks addSuccess, addMyFriend and addTopic. Selecting a tab, resuming, pulling
 * to refresh and loading more all set the shared page counter and call the presenter method for
 * the current tab position. The callbacks then replace the adapter data when page is 0 and append
 * otherwise, ending the refresh or load-more. The two friend tabs share friendsAdapters, while the
 * topic tab uses topicAdapter.
 */
package com.jalnevo.togroup.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.biz.friend.FriendPresenter;
import com.jalnevo.togroup.biz.moments.ResTopicList;
import com.jalnevo.togroup.biz.moments.resb.ResAllList;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.ui.friend.IFriendView;
import com.jalnevo.togroup.ui.home.fragment.adapter.FriendsAdapters;
import com.jalnevo.togroup.ui.home.fragment.adapter.TopicAdapters;
import com.jalnevo.togroup.ui.moment.AddMonmentActivity;
import com.jalnevo.togroup.ui.moment.controller.FriendsController;
import com.jalnevo.togroup.util.SpUtils;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseFragment implements IFriendView {
    private ToolbarView toolbarView;
    public FriendsController friendsController;
    private FriendsAdapters friendsAdapters;
    private TopicAdapters topicAdapter;
    private TabLayout mTablayout;
    protected RecyclerView recyclerView;

    /**
     * Filled only in onResume. Refresh and load-more send these stored values, while tab selection
     * reads the coordinates from SpUtils again.
     */
    private String lon, lat;
    private RefreshLayout refreshLayout;
    private FriendPresenter friendPresenter;
    /**
     * page is shared by all three tabs and is set by tab selection, onResume, pull-to-refresh and
     * load-more. The add callbacks replace or append based on its last value.
     */
    int page = 0;  //初始页

    List<ResAllList> list = new ArrayList<>();
    /**
     * Index of the selected tab (0 nearby, 1 friends, 2 topics). It starts at 0 and is changed
     * only by the tab listener.
     */
    private int position;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_friend;
    }

    @Override
    public void initViews(View view) {
        toolbarView = view.findViewById(R.id.toolbarView);
        friendsAdapters = new FriendsAdapters(R.layout.fragment_friend_item_view, new ArrayList<>(), getActivity());
        topicAdapter = new TopicAdapters(R.layout.fragment_topic_item_view, new ArrayList<>(), getActivity());

        mTablayout = view.findViewById(R.id.tab_layout);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableHeaderTranslationContent(true);
        friendPresenter = new FriendPresenter();
        // The presenter is also stored in the inherited presenter field and attached to this
        // fragment, so its results come back through the add callbacks.
        presenter = friendPresenter;
        friendPresenter.attachView(this);

        mTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                position = tab.getPosition();
                // Each tab change starts from page 0, so the response replaces whatever the
                // previous tab left in the shared adapter.
                page = 0;
                if (position == 0) {
                    recyclerView.setAdapter(friendsAdapters);
                    inceptionData(SpUtils.getString("lon"), SpUtils.getString("lat"));
                } else if (position == 1) {
                    // The friends tab reuses friendsAdapters, so its setNewData replaces the
                    // nearby rows.
                    recyclerView.setAdapter(friendsAdapters);
                    inceptionDatas(0, SpUtils.getString("lon"), SpUtils.getString("lat"), 0);
                } else if (position == 2) {
                    recyclerView.setAdapter(topicAdapter);
                    // The first topic page asks for 10 items, the same page size load-more uses.
                    initDatas(0, 10);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("动态");
        toolbarView.setBackImageView(getActivity());
        toolbarView.setRightImageView(R.mipmap.fapengyq);
        toolbarView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddMonmentActivity.intentMe(getActivity());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView.setAdapter(friendsAdapters);
        recyclerView.setAdapter(topicAdapter);

        // Adding the first tab to an empty TabLayout selects it, which runs the listener from
        // initViews and loads the nearby tab.
        mTablayout.addTab(mTablayout.newTab().setText("附近动态"));
        mTablayout.addTab(mTablayout.newTab().setText("好友动态"));
        mTablayout.addTab(mTablayout.newTab().setText("热门话题"));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is enabled again and page restarts at 0, so the callback replaces the
                // list instead of appending.
                refreshLayout.setEnableLoadMore(true);
                page = 0;
                if (position == 0) {
                    // The nearby refresh uses the five-argument dynamic call with 2 as its third
                    // argument, while inceptionData uses a four-argument call.
                    friendPresenter.dynamic(page, 10, 2, lon, lat);
                } else if (position == 1) {
                    friendPresenter.myFriend(page, 10, lon, lat, 0);
                } else {
                    friendPresenter.toPic(page, 10);
                }

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is incremented before the request, so the callback sees a non-zero page and
                // appends. Example: after page 0, one load-more asks for page 1 with size 10, and
                // an empty answer then ends with no more data.
                page++;
                if (position == 0) {
                    friendPresenter.dynamic(page, 10, 2, lon, lat);
                } else if (position == 1) {
                    friendPresenter.myFriend(page, 10, lon, lat, 0);
                } else if (position == 2) {
                    // The topic tab goes through initDatas, which forwards page and size to toPic
                    // unchanged.
                    initDatas(page, 10);
                }

            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        lon = SpUtils.getString("lon");
        lat = SpUtils.getString("lat");
        // Loading is skipped only when both stored coordinates are empty. One non-empty value is
        // enough to reload the current tab from page 0.
        if (lon.isEmpty() && lat.isEmpty()) {
            return;
        } else {
            page = 0;
            if (position == 0) {
                inceptionData(lon, lat);
            } else if (position == 1) {
                inceptionDatas(0, lon, lat, 0);
            } else if (position == 2) {
                initDatas(0, 10);
            }
        }
    }


    @Override
    public void addSuccess(ResAllList resAllList) {
        // An empty first page clears the items and ends the refresh; an empty later page marks
        // that there is no more data to load.
        if (!resAllList.momentsList.isEmpty()) {
            // page is read when the response arrives, so a tab switch or refresh between request
            // and response decides whether this page replaces or appends.
            if (page == 0) {
                friendsAdapters.setNewData(resAllList.momentsList);
                refreshLayout.finishRefresh();
            } else {
                friendsAdapters.addData(resAllList.momentsList);
                refreshLayout.finishLoadMore();
            }
        } else if (page == 0) {
            friendsAdapters.setNewData(resAllList.momentsList);
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void addMyFriend(ResAllList resAllList) {
        // Follows the same replace-or-append rule as addSuccess for the friends tab, keyed on the
        // shared page.
        if (!resAllList.momentsList.isEmpty()) {
            if (page == 0) {
                friendsAdapters.setNewData(resAllList.momentsList);
                refreshLayout.finishRefresh();
            } else {
                friendsAdapters.addData(resAllList.momentsList);
                refreshLayout.finishLoadMore();
            }
        } else if (page == 0) {
            friendsAdapters.setNewData(resAllList.momentsList);
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void addTopic(ResTopicList resAllList) {
        // Applies the same rule to topicAdapter for the topic tab.
        if (!resAllList.momentsList.isEmpty()) {
            if (page == 0) {
                topicAdapter.setNewData(resAllList.momentsList);
                refreshLayout.finishRefresh();
            } else {
                topicAdapter.addData(resAllList.momentsList);
                refreshLayout.finishLoadMore();
            }
        } else if (page == 0) {
            topicAdapter.setNewData(resAllList.momentsList);
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    //附近动态
    protected void inceptionData(String lon, String lat) {
        // Always asks for the first page of 10 through the four-argument dynamic call, whatever
        // page currently holds.
        friendPresenter.dynamic(0, 10, lon, lat);
    }

    //好友动态
    protected void inceptionDatas(int page, String lon, String lat, int moneyType) {
        // The page and moneyType values come from the caller, and both calls here pass 0 for each,
        // with the size fixed at 10.
        friendPresenter.myFriend(page, 10, lon, lat, moneyType);
    }

    //热门话题
    protected void initDatas(int page, int size) {
        friendPresenter.toPic(page, size);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            // With a successful result, request code 5 reloads the friends controller's list, and
            // request code 6 first redraws its adapter and then reloads. Other codes and results
            // are ignored.
            switch (requestCode) {
                case 5:
                    friendsController.onRefreshList();
                    break;
                case 6:
                    friendsController.adapter.notifyDataSetChanged();
                    friendsController.onRefreshList();
                    break;
                default:
                    break;
            }
        }
    }
}
