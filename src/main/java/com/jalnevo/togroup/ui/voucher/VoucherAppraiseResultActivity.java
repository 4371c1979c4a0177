/*
 * Shows two tabs of appraisal results for the one id passed in by intentMe. init builds an
 * AppraisePresenter, attaches this activity as its view and reads the id. initData fires both list
 * requests, builds a ViewPager holding a ResultOneFragment and a ResultTwoFragment, and links it
 * to the TabLayout. Results come back through the view callbacks and are pushed into the fragments
 * kept in oneFragment and twoFragment, so those fields must be set before a callback arrives.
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
import com.jalnevo.togroup.ui.voucher.fragment.ResultOneFragment;
import com.jalnevo.togroup.ui.voucher.fragment.ResultTwoFragment;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息-评价结果
 */
public class VoucherAppraiseResultActivity extends BaseActivity implements IVoucherAppraiseView {
    private ToolbarView toolbarView;
    private RecyclerView recyclerView;
    private VoucherAppraiseResultAdapter adapter;
    private List<UnComListBean> list = new ArrayList<>();
    private long actId;
    private AppraisePresenter appraisePresenter;
    private long applyId;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ResAppraiseList resAppraiseList;
    private ResultOneFragment oneFragment;
    private ResultTwoFragment twoFragment;

    /**
     * @param activity
     * @param actId    活动id
     */
    public static void intentMe(Activity activity, long actId) {
        Intent intent = new Intent(activity, VoucherAppraiseResultActivity.class);
        intent.putExtra("ID", actId);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        appraisePresenter = new AppraisePresenter();

        // Also stores the presenter in the base activity's presenter field, so the base class and
        // this class hold the same instance.
        presenter = appraisePresenter;
        appraisePresenter.attachView(this);
        actId = getIntent().getLongExtra("ID", 0);
        // Reads the same "ID" extra as actId, so both requests below are sent with the one id
        // given to intentMe; both are 0 when the extra is absent.
        applyId = getIntent().getLongExtra("ID", 0);
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        // toolbarView is only assigned in initViews, so this needs initViews to have run first.
        toolbarView.setTitle("评价结果");
        toolbarView.setBackImageView(getActivity());
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_voucher_appraise_result;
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

        // Two requests are sent. The applicant list comes back through type() to the second tab,
        // and the publisher list through onSuccess to the first.
        appraisePresenter.orderApplyComListParse(applyId);
        appraisePresenter.orderPublishComListParse(actId);

        List<String> list = new ArrayList<>();
        list.add("发布者评价");
        list.add("参加者评价");
        List<Fragment> fragments = new ArrayList<>();
        oneFragment = new ResultOneFragment();
        twoFragment = new ResultTwoFragment();
        fragments.add(oneFragment);
        fragments.add(twoFragment);
        // Titles and fragments are paired by index: tab 0 "发布者评价" holds oneFragment and tab 1
        // "参加者评价" holds twoFragment.
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), list, fragments);
        mViewPager.setAdapter(adapter);
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // setupWithViewPager builds the tabs from the pager's adapter and keeps tab taps and page
        // swipes in step.
        mTabLayout.setupWithViewPager(mViewPager);

    }


    @Override
    public void onSuccess(String message, BaseBean bean) {
        super.onSuccess(message, bean);
        // The cast throws ClassCastException if the presenter delivers any bean other than a
        // ResAppraiseList; the result is also kept in resAppraiseList.
        resAppraiseList = (ResAppraiseList) bean;
        oneFragment.setList(resAppraiseList);

    }

    @Override
    public void type(ResAppraiseList list, int type) {
        // The type argument is not read, so every list delivered here goes to the second tab.
        twoFragment.setList(list);
    }

    @Override
    public void comment(String message) {

    }

}
