/*
 * Lets the user pick a group member to mention and returns that choice to the caller. The group
 * arrives as a serialized extra under "GroupBean"; its members list feeds the adapter. Tapping a
 * row returns memberId and nickname as strings with result code 2000, then closes the screen.
 * groupBean is read in init and used in initViews, so this relies on init running first.
 */
package com.jalnevo.togroup.chatmodule.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.GroupInfoBean;
import com.jalnevo.togroup.bean.MembersBean;
import com.jalnevo.togroup.chatmodule.adapter.AtAdapter;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.List;

public class AtActivity extends BaseActivity {

    private ToolbarView toolbarView;
    private RecyclerView mRecyclerView;
    private AtAdapter atAdapter;
    private GroupInfoBean    groupBean;

    public static void intentMe(Activity activity, GroupInfoBean groupBean){
        Intent intent = new Intent(activity,AtActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("GroupBean",groupBean);
        intent.putExtras(bundle);
        // Request code 1000 is also used by ChatActivity for its album picker; ChatActivity tells
        // the two apart by result code 2000.
        activity.startActivityForResult(intent,1000);
    }

    @Override
    protected void init() {
        super.init();
        groupBean = (GroupInfoBean) getIntent().getExtras().getSerializable("GroupBean");
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_at;
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView)findViewById(R.id.toolbarView);
        mRecyclerView = (RecyclerView)findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        atAdapter = new AtAdapter(this,groupBean.members,R.id.mRecyclerView);
        mRecyclerView.setAdapter(atAdapter);
        atAdapter.setOnItemClickListener(new AtAdapter.OnItemListeners() {
            @Override
            public void onItemclicks(int position, List<MembersBean> list) {
                Intent returnIntent = new Intent();
                Bundle bundle = new Bundle();
                // Appending "" turns the values into strings; a null nickname would become the
                // text "null".
                bundle.putString("memberId",list.get(position).memberId+"");
                bundle.putString("nickname",list.get(position).nickname+"");
                returnIntent.putExtras(bundle);
                // Result code 2000 is used instead of RESULT_OK, so a caller checking only
                // RESULT_OK will not treat this as a normal OK result.
                setResult(2000,returnIntent);
                finish();
            }
        });
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("选择要提醒的人");
        // The back icon is bound to this activity.
        toolbarView.setBackImageView(getActivity());
    }
}
