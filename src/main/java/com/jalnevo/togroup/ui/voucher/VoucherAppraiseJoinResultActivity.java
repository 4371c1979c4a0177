/*
 * Shows an activity's appraisal results to a participant in two tabs, one for the publisher's
 * appraisals and one for the participants'. initData sends two list requests to the presenter,
 * then builds the pager with one fragment per tab. Results come back through type, which sends a
 * list to the tab matching its type code, or through onSuccess, which always fills the first tab.
 */
package com.jalnevo.togroup.ui.voucher;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.UnComListBean;
import com.jalnevo.togroup.biz.voucher.AppraisePresenter;
import com.jalnevo.togroup.biz.voucher.resb.ResAppraiseList;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.me.adapter.MyViewPagerAdapter;
import com.jalnevo.togroup.ui.voucher.adapter.VoucherAppraiseResultAdapter;
import com.jalnevo.togroup.ui.voucher.fragment.ResultOneJoinFragment;
import com.jalnevo.togroup.ui.voucher.fragment.ResultTwoJoinFragment;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动评价--参加者查看
 */
public class VoucherAppraiseJoinResultActivity extends BaseActivity implements IVoucherAppraiseView {
    private AppraisePresenter appraisePresenter;
    /**
     * Both ids are read from the same "ID" extra, so they always hold the same value.
     */
    private long actId, applyId;
    private ToolbarView toolbarView;
    private RecyclerView recyclerView;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private VoucherAppraiseResultAdapter adapter;
    private ResultOneJoinFragment oneFragment;
    private ResultTwoJoinFragment twoFragment;
    private List<UnComListBean> list = new ArrayList<>();
    private ResAppraiseList resAppraiseList;

    public static void intentMe(Activity activity, long ActID) {
        Intent intent = new Intent(activity, VoucherAppraiseJoinResultActivity.class);
        // Stored under "ID", the only key init reads.
        intent.putExtra("ID", ActID);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        presenter = appraisePresenter = new AppraisePresenter();
        appraisePresenter.attachView(this);

        actId = getIntent().getLongExtra("ID", 0);
        applyId = getIntent().getLongExtra("ID", 0);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("评价结果");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        recyclerView = findViewById(R.id.recyclerViewCommon);
        mTabLayout = findViewById(R.id.tab);
        mViewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests two appraisal lists, one keyed by applyId and one by actId; the replies reach
        // the fragments created below.
        appraisePresenter.orderApplyComListParse(applyId);
        appraisePresenter.orderPublishComListParse(actId);
        // Titles and fragments are added in the same order, so tab 0 shows the first fragment and
        // tab 1 the second.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("发布者评价");
        titles.add("参加者评价");
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        oneFragment = new ResultOneJoinFragment();
        twoFragment = new ResultTwoJoinFragment();
        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), titles, fragmentList);
        mViewPager.setAdapter(adapter);
        // The tab listener and the page listener keep the selection in step both ways;
        // setupWithViewPager then fills the tabs from the adapter's page titles.
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void type(ResAppraiseList resAppraiseList, int type) {
        // Type 1 goes to the first tab and type 2 to the second; any other code is dropped.
        if (type == 1) {
            oneFragment.setList(resAppraiseList);
        } else if (type == 2) {
            twoFragment.setList(resAppraiseList);

        }
    }

    @Override
    public void onSuccess(String tag, BaseBean bean) {
        super.onSuccess(tag, bean);
        // Any success bean is cast to ResAppraiseList and shown in the first tab, whatever its
        // tag.
        resAppraiseList = (ResAppraiseList) bean;
        oneFragment.setList(resAppraiseList);
    }

    @Override
    public void comment(String s) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_voucher_appraise_result;
    }


}
