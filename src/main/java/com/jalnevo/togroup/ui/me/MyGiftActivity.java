/*
 * Shows the user's prizes in two tabs, each a fragment, switched by a ViewPager under a
 * SlidingTabLayout. initViews looks up the toolbar and the pager, and initToolbar uses that
 * toolbar, so initViews has to run first. initData then creates both fragments, gives them to a
 * MyViewPagerAdapter together with their titles, and binds the tab strip to the pager.
 */
package com.jalnevo.togroup.ui.me;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.me.adapter.MyViewPagerAdapter;
import com.jalnevo.togroup.ui.me.fragment.MyGiftOneFragment;
import com.jalnevo.togroup.ui.me.fragment.MyGiftTwoFragment;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyGiftActivity extends BaseActivity {
    /**
     * 滑动ViewPager
     */
    private ViewPager mViewpager;
    private static final String[] CHANNELS = new String[]{"未失效", "已失效"};
    /**
     * Arrays.asList gives a fixed-size list backed by CHANNELS, so mDataList can be read but can't
     * be added to or shrunk.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    private ToolbarView toolbarView;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_gift;
    }

    public static void intentMe(Activity activity) {
        Intent intent = new Intent(activity, MyGiftActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("我的奖品");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView=findViewById(R.id.toolbarView);
        mViewpager = (ViewPager) findViewById(R.id.vp_main);
        addTabToTabLayout();
        setupWithViewPager();
    }

    @Override
    protected void initData() {
        super.initData();

        // Titles and fragments are paired by index, so the first title labels MyGiftOneFragment
        // and the second labels MyGiftTwoFragment.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("未失效");
        titles.add("已失效");
        ArrayList<Fragment> fragmentList = new ArrayList<>();


        MyGiftOneFragment oneFragment = new MyGiftOneFragment();
        MyGiftTwoFragment twoFragment = new MyGiftTwoFragment();

        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);
        MyViewPagerAdapter mViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), titles, fragmentList);
        mViewpager.setAdapter(mViewPagerAdapter);

        SlidingTabLayout mTabSegment = (SlidingTabLayout) findViewById(R.id.tl_2);
        // The adapter is set before this call because FlycoTabLayout's setViewPager builds its
        // tabs from the pager's adapter and rejects a pager that has none.
        mTabSegment.setViewPager(mViewpager);
    }

    private void addTabToTabLayout() {
    }

    private void setupWithViewPager() {

    }



}
