/*
 * Shows the details of a verified order. intentMe puts an OrderConfirmBean into the intent extras,
 * init reads it back, and initViews hands it to an OrderConfirmAdapter in the common recycler
 * view, while initToolbar sets the title and back button.
 */
package com.jalnevo.togroup.ui.me.capture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.OrderConfirmBean;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.view.CommonRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

public class OrderConfirmActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private OrderConfirmAdapter adapter;
    private OrderConfirmBean orderConfirmBean;

    private ToolbarView toolbarView;

    public static void intentMe(Activity activity, OrderConfirmBean orderConfirmBean){
        Intent intent = new Intent(activity, OrderConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderConfirmBean", orderConfirmBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        // Requires a start through intentMe so the bundle holds the bean, and it must be read here
        // before initViews builds the adapter from it.
        orderConfirmBean = (OrderConfirmBean)getIntent().getExtras().getSerializable("orderConfirmBean");
    }

    @Override
    protected void initToolbar() {
        // Uses toolbarView, which only initViews assigns, so this relies on initViews having run
        // first.
        super.initToolbar();
        toolbarView.setTitle("验证详情");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView)findViewById(R.id.toolbarView);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerViewCommon);
        adapter = new OrderConfirmAdapter(this, orderConfirmBean);
        // The view returned by CommonRecyclerView.create is the one kept, replacing the reference
        // found by id.
        recyclerView = CommonRecyclerView.create(this, recyclerView,true , adapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_order;
    }
}
