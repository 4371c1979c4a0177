/*
 * Shows the user's coupons in two swipeable tabs, each backed by its own fragment. init creates a
 * CouponsPresenter and attaches this activity as its view. initData then builds the tabs, links
 * the TabLayout and ViewPager in both directions, and asks the presenter for both lists at once.
 * The ICouponsView callbacks couponList and couponListHistory hand each result to the first or
 * second tab's fragment, so both fragments must exist before a result is delivered.
 */
package com.jalnevo.togroup.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.CheckCouponBean;
import com.jalnevo.togroup.bean.ListForActivityBean;
import com.jalnevo.togroup.biz.coupons.CouponsPresenter;
import com.jalnevo.togroup.biz.coupons.ICouponsView;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.me.adapter.MyViewPagerAdapter;
import com.jalnevo.togroup.ui.me.fragment.OneFragment;
import com.jalnevo.togroup.ui.me.fragment.TwoFragment;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class MyCouponsActivity extends BaseActivity implements ICouponsView {

    private CouponsPresenter couponspresenter;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private RecyclerView recyclerView;

    /**
     * Kept as a field, unlike the local fragment list, because the couponList callback fills it
     * later; twoFragment is kept for the same reason.
     */
    private OneFragment oneFragment;

    private TwoFragment  twoFragment;
    private ToolbarView toolbarView;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_mycoupons;
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView=findViewById(R.id.toolbarView);
        mTabLayout = findViewById(R.id.tab);
        mViewPager = findViewById(R.id.viewPager);

    }

    @Override
    protected void init() {
        super.init();
        couponspresenter =new CouponsPresenter();
        // Also stored in the inherited presenter field, so that field and couponspresenter refer
        // to the same instance.
        presenter = couponspresenter;
        couponspresenter.attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Titles and fragments are paired by index: the first title labels oneFragment and the
        // second labels twoFragment.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("可用");
        titles.add("历史");
        ArrayList<Fragment> fragmentList = new ArrayList<>();


        oneFragment=new OneFragment();
        twoFragment=new TwoFragment();
        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);



        MyViewPagerAdapter mViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), titles, fragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setupWithViewPager(mViewPager);

        // Both requests go out together with the same first two arguments and differ only in the
        // last one, 0 for the first tab and 1 for the second. This needs init to have created
        // couponspresenter first.
        couponspresenter.getCouponList(0,20,0);
        couponspresenter.getCouponListHistory(0,20,1);

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("我的优惠券");
        toolbarView.setBackImageView(getActivity());
    }

    /**
     * Static launcher that carries isMap in the intent extras under the name "key".
     */
    public static void intentMe(Context context,boolean isMap) {
        Intent intent = new Intent(context, MyCouponsActivity.class);
        Bundle b = new Bundle();
        b.putBoolean("key", isMap);
        intent.putExtras(b);
        context.startActivity(intent);
    }


    @Override
    public void couponList(CheckCouponBean bean) {
        // oneFragment stays null until initData runs, so this callback needs initData to have run
        // first.
        oneFragment.setList(bean);

    }

    @Override
    public void couponListHistory(CheckCouponBean bean) {
        twoFragment.setList(bean);
    }

    @Override
    public void couponListForActivity(ListForActivityBean bean) {

    }


}
