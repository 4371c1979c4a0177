/*
 * Keeps a ViewPager of fragments and a RadioGroup of tab buttons in step. Checking a button pages
 * to the fragment at the same index, and changing page checks the matching button and reports the
 * page to ChooseListener. The fms and bts vectors are paired by index, so their sizes must match.
 * The constructor registers the group listener first and then checks the initial button, installs
 * the adapter and sets the current item. The position field holds the last selected page for
 * getCurFragment.
 */
package com.jalnevo.togroup.chatmodule.jp;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Vector;

public class ZVPAndTab {
    private FragmentActivity faty;

    private ViewPager vp;
    private Vector<Fragment> fms;
    private RadioGroup mRgTab;
    private Vector<RadioButton> bts;

    private int position;

    private ChooseListener listener;

    public ZVPAndTab(FragmentActivity faty, ViewPager vp, Vector<Fragment> fms, RadioGroup mRgTab, Vector<RadioButton> bts, int position, ChooseListener listener) {
        this.faty = faty;
        this.vp = vp;
        this.fms = fms;
        this.mRgTab = mRgTab;
        this.bts = bts;
        this.position = position;
        this.listener = listener;

        // Because the listener is registered first, the setChecked call in init already fires it
        // and calls setCurrentItem.
        setListeners();
        init();
    }

    private void setListeners() {
        mRgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {

                // This is a linear scan that maps the checked id to a button index; an id no
                // button has, such as -1 after clearing, changes nothing.
                for (int i = 0; i < bts.size(); i++) {
                    if (id == bts.get(i).getId()) {
                        vp.setCurrentItem(i);
                    }
                }
            }
        });
    }

    private void init() {
        //设置初始显示
        bts.get(position).setChecked(true);

        vp.setAdapter(new MyFragmentAdapter(faty.getSupportFragmentManager(), fms));
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectView(position);

                // Checking the button re-enters the group listener, which calls setCurrentItem
                // with this same index.
                bts.get(position).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // selectView runs only from onPageSelected, so the position field keeps its constructor
        // value until the page changes.
        vp.setCurrentItem(position);
    }

    private void selectView(int position) {
        this.position = position;
        listener.chooseView(fms, position);
    }

    public Fragment getCurFragment() {
        // The index comes from the last onPageSelected or from the constructor.
        return fms.get(position);
    }

    /**
     * The adapter reads the same vector and hands out the existing fragment instances.
     */
    public class MyFragmentAdapter extends FragmentPagerAdapter {
        private Vector<Fragment> fms;

        public MyFragmentAdapter(FragmentManager fm, Vector<Fragment> fms) {
            super(fm);

            this.fms = fms;
        }

        @Override
        public Fragment getItem(int position) {
            return fms.get(position);
        }

        @Override
        public int getCount() {
            return fms.size();
        }
    }

    public interface ChooseListener {
        void chooseView(Vector<Fragment> fms, int position);
    }
}
