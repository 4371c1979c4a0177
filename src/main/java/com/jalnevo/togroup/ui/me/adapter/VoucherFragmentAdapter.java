/*
 * Feeds a ViewPager a fixed list of fragments with tab titles matched index for index, so
 * tabTitles must be at least as long as fragments. Each page is shown when it is instantiated and
 * hidden when it is destroyed, each in its own committed transaction.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class VoucherFragmentAdapter extends FragmentStatePagerAdapter {
    
    private FragmentManager fragmentManager;

    public List<Fragment> fragments;
    public String[] tabTitle;

    public VoucherFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] tabTitles) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.tabTitle = tabTitles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitle[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = fragments.get(position);
        // Hides the fragment at this position without calling super, so the pager does not remove
        // it and a later instantiateItem for the same position shows it again.
        fragmentManager.beginTransaction().hide(fragment).commit();
    }
}
