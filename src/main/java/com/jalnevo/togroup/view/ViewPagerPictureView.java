/*
 * Shows a banner carousel: a ViewPager of ads with a row of dots under it. setData appends ads to
 * this view's list and passes that list to MyPagerAdapter on the first call; later calls only
 * notify the adapter. With more than one ad it adds one dot per ad, starts a Handler loop that
 * moves to the next page every 4000 ms, and a page listener enables the dot for the current item
 * modulo the ad count. Attaching and detaching the view restart and stop that loop.
 */
package com.jalnevo.togroup.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.AdvertiseBean;
import com.jalnevo.togroup.view.adapter.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

// 轮播广告图
public class ViewPagerPictureView extends LinearLayout {
    protected LinearLayout dot_layout;
    protected TextView tv_intro;
    protected TextView tv_intro_type;
    //防止重复加点设置
    protected int picNum = 0;
    protected MyPagerAdapter myPagerAdapter;
    protected ViewPager viewPager;
    /**
     * Grows with each setData call and is never cleared here.
     */
    protected List<AdvertiseBean> list = new ArrayList<>();
    /**
     * Counts dots added; onAttachedToWindow treats a positive count as a sign the loop was
     * started.
     */
    private int dotNum = 0;
    protected Activity activity;
    protected LinearLayout llPictureType, llPicture;

    public ViewPagerPictureView(Context context) {
        this(context, null);
    }

    public ViewPagerPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerPictureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_explore_show_picture, this);
        viewPager = findViewById(R.id.viewpage);
        tv_intro = findViewById(R.id.tv_intro);
        tv_intro_type = findViewById(R.id.tv_intro_type);
        dot_layout = findViewById(R.id.dot_layout);
        llPicture = findViewById(R.id.llPicture);
        llPictureType = findViewById(R.id.llPictureType);

    }

    public void setLlPictureTypeVisibility(int v) {
        llPictureType.setVisibility(v);
    }

    public void setData(Activity context, List<AdvertiseBean> list) {
        activity = context;
        if (list != null) {
            // Appends rather than replaces, so repeated calls accumulate items.
            this.list.addAll(list);
        }

        // Tests the argument, not this.list: an empty call hides the pager and dots even if
        // earlier items remain. INVISIBLE keeps their layout space.
        if (list == null || list.size() == 0) {
            dot_layout.setVisibility(INVISIBLE);
            viewPager.setVisibility(INVISIBLE);
        } else {
            initAdapter();
        }

    }

    /**
     * Returns each ad's picture field in list order and leaves view state untouched; a null list
     * throws NullPointerException.
     */
    public List<String> setPictures(List<AdvertiseBean> list) {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String picture = list.get(i).picture;
            strings.add(picture);
        }
        return strings;
    }

    protected void initDots() {
        // picNum persists, so each call adds dots only for items beyond it, e.g. 3 existing dots
        // and 5 items add two.
        while (picNum < list.size()) {
            View view = new View(activity);
            // The 20 and 20 here and the 20 margin below are raw pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            if (picNum != 0) {
                params.leftMargin = 20;
            }
            view.setLayoutParams(params);

            view.setBackgroundResource(R.drawable.select_dot);
            dot_layout.addView(view);
            dotNum++;
            picNum++;
        }
    }

    protected void initAdapter() {
        if (myPagerAdapter == null) {
            this.myPagerAdapter = new MyPagerAdapter(activity, list);
            // A single ad gets no dots, no auto-scroll and no page listener.
            if (list.size() != 1) {
                initDots();
                //启动循环，改变图片
                handler.sendEmptyMessageDelayed(0, 4000);
                initListener();
                updateIntroAndDot();
            }
            viewPager.setAdapter(myPagerAdapter);
        } else {
            myPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Advances one page every 4000 ms and reschedules itself until the view leaves the window, and
     * the page index keeps growing.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            handler.sendEmptyMessageDelayed(0, 4000);
            LogUtils.e("浮标数量：" + dotNum);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Dots exist only once auto-scroll has been started, so resume it then.
        if (dotNum > 0) {
            // Clearing first keeps a re-attach from queuing a second loop.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 4000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending tick so the loop does not run while the view is detached.
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    protected void updateIntroAndDot() {
        // The modulo maps the ever-growing page index to a dot, e.g. item 7 with 3 ads enables dot
        // 1.
        int currentPosition = viewPager.getCurrentItem() % list.size();
        // 让当前位置的点设置可用
        for (int i = 0; i < dot_layout.getChildCount(); i++) {
            dot_layout.getChildAt(i).setEnabled(i == currentPosition);
        }

    }

    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateIntroAndDot();
            }
        });
    }

}
