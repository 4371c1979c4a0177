/*
 * Lists an event's attendees, taken from an ExploreDetailsBean the caller passes in serialized
 * form. intentMe packs the bean into the intent and init reads it back. initViews finds the
 * toolbar and the list, and initData attaches the adapter and fills it from applyList.
 */
package com.jalnevo.togroup.ui.explore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ExploreDetailsBean;
import com.jalnevo.togroup.bean.JoinerBean;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.explore.adapter.ExploreDetailAttendeeListAdapter;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.ArrayList;

public class ExploreDetailAttendeeListActivity extends BaseActivity {

    private ExploreDetailsBean exploreDetailsBean;
    private ToolbarView toolbarView;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private ArrayList<JoinerBean> list = new ArrayList<>();

    /**
     * Started for a result with request code 2; the bean travels under the key
     * "exploreDetailsBean", which init reads back.
     */
    public static void intentMe(Activity activity, ExploreDetailsBean exploreDetailsBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("exploreDetailsBean", exploreDetailsBean);
        Intent intent = new Intent(activity, ExploreDetailAttendeeListActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    protected void init() {
        super.init();
        Bundle bundle = getIntent().getExtras();
        // Expects the extras written by intentMe.
        exploreDetailsBean = (ExploreDetailsBean) bundle.getSerializable("exploreDetailsBean");
    }


    public void initAdapterOnly() {
        // Needs recyclerView from initViews; the adapter wraps list, so later changes to list
        // appear only after a notify call.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExploreDetailAttendeeListAdapter().getAdapter(this, list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("参加者列表");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        initAdapterOnly();
        // Inserting at index 0 puts every applicant ahead of anything already in list, and one
        // full refresh then redraws the whole list.
        list.addAll(0, exploreDetailsBean.applyList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.event_attendee_list_activity;
    }
}
