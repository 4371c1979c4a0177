/*
 * Lists the user's friends. initViews creates a FriendDetailsPresenter, attaches this activity as
 * its view and sets an adapter on an empty list. initData then asks the presenter for friends, and
 * the presenter's friendList callback swaps the received list into the adapter. The presenter must
 * be attached before initData runs, since its reply is delivered to this object. The other
 * IFriendDetailsView callbacks are empty here.
 */
package com.jalnevo.togroup.ui.explore;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.biz.friend.FriendDetailsPresenter;
import com.jalnevo.togroup.biz.friend.resb.ResFriendList;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.IFriendDetailsView;
import com.jalnevo.togroup.ui.friend.adapter.EaseContactListssAdapter;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

//联系人列表界面
public class FriendContactListsActivity extends BaseActivity implements IFriendDetailsView {

    /**
     * Starts this screen for a result with request code 6, so the caller's onActivityResult must
     * check that code.
     */
    public static void intentMe(Activity activity) {
        Intent intent = new Intent(activity, FriendContactListsActivity.class);
        activity.startActivityForResult(intent, 6);
    }


    //顶部toolbarView
    private ToolbarView toolbarView;
    private RefreshLayout refreshLayout;
    //好友recyclerView
    private RecyclerView recyclerView;
    //空数据展现视图
    private View emptyView;

    int page = 0;
    private EaseContactListssAdapter easeContactListssAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_contlist;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("我的好友");
        toolbarView.setBackImageView(getActivity());
    }


    @Override
    protected void init() {
        super.init();

    }


    @Override
    public void initViews() {
        super.initViews();
        friendDetailsPresenter = new FriendDetailsPresenter();
        // Also stored in the inherited presenter field, so both fields refer to the same instance.
        presenter = friendDetailsPresenter;
        friendDetailsPresenter.attachView(this);

        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //设置空数据展示界面
        emptyView = getLayoutInflater().inflate(R.layout.view_common_error_layout, (ViewGroup) recyclerView.getParent(), false);
        // The adapter starts on an empty list, so rows appear only once friendList replaces its
        // data.
        easeContactListssAdapter = new EaseContactListssAdapter(R.layout.item_contact, new ArrayList<>(), this);
        recyclerView.setAdapter(easeContactListssAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        // Requests friends with the arguments 0 and 20. The empty view is set on the adapter right
        // after this request.
        friendDetailsPresenter.findMyFriend(0,20);
        easeContactListssAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

    }

    private FriendDetailsPresenter friendDetailsPresenter;


    @Override
    public void addSuccess() {

    }

    @Override
    public void friendList(ResFriendList resListened) {
        // Replaces the whole adapter data with friendBeen rather than appending, so each response
        // shows only its own friends.
        easeContactListssAdapter.setNewData(resListened.friendBeen);
    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void pullBlackList(String s) {

    }


}
