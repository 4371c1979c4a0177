/*
 * Shows a list of GroupInfoBean groups loaded by MyGrouptPresenter and opens a group's chat on
 * tap. init creates the presenter, stores it in the base class's presenter field and attaches this
 * activity as its IGroupView. initData asks the presenter for the list, and the presenter reports
 * back through onGroupResult, which fills the adapter. Until data arrives, or if none does, the
 * adapter shows the inflated error layout as its empty view.
 */
package com.jalnevo.togroup.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.GroupInfoBean;
import com.jalnevo.togroup.biz.group.IGroupView;
import com.jalnevo.togroup.biz.group.MyGrouptPresenter;
import com.jalnevo.togroup.biz.group.resb.ResList;
import com.jalnevo.togroup.chatmodule.bean.BeanPerson;
import com.jalnevo.togroup.chatmodule.ui.ChatActivity;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.me.adapter.MyGroupAdapter;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.ArrayList;
import java.util.List;

public class MyGroupActivity extends BaseActivity implements IGroupView {
    private ToolbarView toolbarView;
    private RecyclerView recyclerView;
    private View emptyView;
    private MyGroupAdapter myGroupAdapter;
    private MyGrouptPresenter mGroupPresenter;
    private List<GroupInfoBean> data;
    List lists = new ArrayList();

    public static void intentMe(Activity activity) {
        activity.startActivity(new Intent(activity, MyGroupActivity.class));
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("我的群组");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    protected void init() {
        super.init();
        mGroupPresenter = new MyGrouptPresenter();
        presenter = mGroupPresenter;
        mGroupPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        recyclerView = findViewById(R.id.swipeRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the RecyclerView's parent for layout params but not attached; the
        // adapter decides when it is shown.
        emptyView = getLayoutInflater().inflate(R.layout.view_common_error_layout, (ViewGroup) recyclerView.getParent(), false);


        myGroupAdapter = new MyGroupAdapter(R.layout.item_mygroup, new ArrayList<>(), getActivity());
        recyclerView.setAdapter(myGroupAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mGroupPresenter.getGroupList();
        myGroupAdapter.setEmptyView(emptyView);
        // Each tap opens the chat as type 2 with the tapped group's id, name and avatar.
        myGroupAdapter.setOnItemClickListener((view, bean) -> {
            data = myGroupAdapter.getData();
            BeanPerson person = new BeanPerson();
            person.type = 2;
            person.groupId = bean.groupId;
            person.name = bean.name;
            person.imageUrl = bean.avatar;
            ChatActivity.intentMe(MyGroupActivity.this, person);
        });
    }

    @Override
    public void onGroupResult(ResList resList) {
        // An empty result leaves the adapter as it was, so the empty view keeps showing. A
        // non-empty result replaces the contents with a fresh copy in lists, and a new footer view
        // is added at index 0 of the footer area.
        if (!resList.groupUsersList.isEmpty()) {
            lists.clear();
            for (int j = 0; j < resList.groupUsersList.size(); j++) {
                GroupInfoBean groupUsersBean = resList.groupUsersList.get(j);
                lists.add(groupUsersBean);
            }
            myGroupAdapter.addFooterView(getFooterView(), 0);
            myGroupAdapter.setNewData(lists);
            myGroupAdapter.notifyDataSetChanged();
        }
    }

    private View getFooterView() {
        View view = getLayoutInflater().inflate(R.layout.footer_view, (ViewGroup) recyclerView.getParent(), false);
        return view;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_group;
    }


}
