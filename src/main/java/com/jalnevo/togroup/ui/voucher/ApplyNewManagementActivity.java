/*
 * Shows the same two-tab sign-up management screen for one activity, but each tab has its own
 * fragment class. Each fragment receives only the actId and its tab index, and there are no shared
 * listener or success callbacks. The activity reads the actId extra, binds views from its own
 * layout, and attaches the two fragments to the ViewPager and SlidingTabLayout.
 */
package com.jalnevo.togroup.ui.voucher;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.biz.voucher.ApplyManagementPresenter;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.me.adapter.VoucherFragmentAdapter;
import com.jalnevo.togroup.ui.voucher.fragment.ApplyManagermentOneFragment;
import com.jalnevo.togroup.ui.voucher.fragment.ApplyManagermentTwoFragment;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ApplyNewManagementActivity extends BaseActivity {

    private ToolbarView toolbarView;
    private SlidingTabLayout tab;
    private ViewPager viewpager;
    private List<Fragment> fragments = new ArrayList<>();
    public static final String[] tabTitleEntry = {"参加人员", "审核"};
    private VoucherFragmentAdapter adapter;
    private ApplyManagementPresenter applyManagementPresenter;


    private ApplyManagermentOneFragment applyEnterFragment;//已报名
    private ApplyManagermentTwoFragment applyAuditFragment;//审核中

    private long actId;


    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Depends on initViews having assigned toolbarView before this hook runs.
        toolbarView.setBackImageView(getActivity());
        toolbarView.setTitle("报名管理");
    }

    @Override
    public int getLayoutResID() {
        return R.layout.actvitiy_me_voucher_new;
    }

    public static void intentMe(Activity activity, long actId) {
        Intent intent = new Intent(activity, ApplyNewManagementActivity.class);
        intent.putExtra("actId", actId);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        // Defaults to 0 when the launching Intent carries no actId extra.
        actId = getIntent().getLongExtra("actId", 0);
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        tab = (SlidingTabLayout) findViewById(R.id.tablayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
    }
    @Override
    protected void initData() {
        super.initData();
        initFragmentTrue();
    }


    private void initFragmentTrue() {
        // Passes tab positions 0 and 1. The order in which fragments are added must match
        // tabTitleEntry so that each title labels the right page.
        applyEnterFragment = ApplyManagermentOneFragment.newInstance(actId, 0);
        applyAuditFragment = ApplyManagermentTwoFragment.newInstance(actId, 1);
        fragments.add(applyEnterFragment);
        fragments.add(applyAuditFragment);
        adapter = new VoucherFragmentAdapter(getSupportFragmentManager(), fragments, tabTitleEntry);
        viewpager.setAdapter(adapter);
        // The tab layout is bound only after setAdapter, so the pager already holds the two pages
        // that the two titles must match.
        tab.setViewPager(viewpager, tabTitleEntry);

    }


}
