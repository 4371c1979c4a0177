/*
 * Shows three child fragments in a ViewPager with a tab strip above it, plus a button that opens
 * the screen for adding a moment. initViews has to run before initData and initListeners, because
 * both use the views it stores. initData builds the title list and the fragment list in the same
 * order, then links the tabs and the pages in both directions. The offscreen limit of 5 is larger
 * than the three pages, so each page stays alive once it has been created.
 */
package com.jalnevo.togroup.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.ui.home.fragment.childfragment.DynamicOneFragment;
import com.jalnevo.togroup.ui.home.fragment.childfragment.DynamicThreeFragment;
import com.jalnevo.togroup.ui.home.fragment.childfragment.DynamicTwoFragment;
import com.jalnevo.togroup.ui.me.adapter.MyViewPagerAdapter;
import com.jalnevo.togroup.ui.moment.AddMonmentActivity;
import com.jalnevo.togroup.ui.moment.controller.FriendsController;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class DynamicFragments extends BaseFragment {

    public FriendsController friendsController;
    protected RecyclerView recyclerView;
    private TabLayout mTablayout;
    private ViewPager mViewPager;
    private ImageView rightImg;
    private ImageView backToobarView;
    int page = 0;
    private DynamicOneFragment dynamicOneFragment;
    private DynamicTwoFragment dynamicTwoFragment;
    private DynamicThreeFragment dynamicThreeFragment;

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void initViews(View inflate) {
        //获取控件
        mTablayout = inflate.findViewById(R.id.tab_layout);
        mViewPager = inflate.findViewById(R.id.viewPager);
        // rightImg is the only view here that gets a click listener, and onClick dispatches on its
        // id.
        rightImg = inflate.findViewById(R.id.rightImageView);
    }

    @Override
    protected void initData() {
        super.initData();
        ArrayList<String> titles = new ArrayList<>();
        titles.add("附近动态");
        titles.add("好友动态");
        titles.add("话题");

        // Add fragments in the same order as the titles above so that both lists stay the same
        // length and tab i matches page i.
        ArrayList<Fragment> fragments = new ArrayList<>();
        dynamicOneFragment = new DynamicOneFragment();
        dynamicTwoFragment = new DynamicTwoFragment();
        dynamicThreeFragment = new DynamicThreeFragment();
        fragments.add(dynamicOneFragment);
        fragments.add(dynamicTwoFragment);
        fragments.add(dynamicThreeFragment);

        //每次创建adapter时，都需要拿到一个fragment管理器，这相当于是拿到了fragment的总开关，以确保adapter上的fragment都是同一个
        FragmentManager childFragmentManager = getChildFragmentManager();
        //新new出一个adapter
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(childFragmentManager, titles, fragments);
        //预加载多个界面

        mViewPager.setOffscreenPageLimit(5);

        //viewpager和adapter绑定
        mViewPager.setAdapter(adapter);
        // The two listeners link the tabs and the pages by hand in each direction.
        // setupWithViewPager then binds them again and rebuilds the tabs from the adapter's page
        // titles.
        mTablayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTablayout));
        //tablayout（按钮条）和viewpager联动
        mTablayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Registers this fragment as the listener, so every click arrives in the onClick method
        // below.
        rightImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the right image id is handled, and any other id falls through the switch without
        // doing anything.
        switch (v.getId()) {
            case R.id.rightImageView:
                AddMonmentActivity.intentMe(getActivity());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public int getLayoutResID() {
        // This layout must contain the tab_layout, viewPager and rightImageView ids. Otherwise
        // initViews stores nulls and the later setup calls throw.
        return R.layout.fragment_dynamic;
    }
}
