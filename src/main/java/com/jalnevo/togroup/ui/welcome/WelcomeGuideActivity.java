/*
 * Three-page first-run guide in a ViewPager, with a row of indicator dots that follows the current
 * page. The last page carries an enter button. Tapping it, pressing back, or dragging past the
 * last page calls enterMainActivity, which opens WelcomesActivity and stores first_open as false
 * so that screen does not send the user back here. Tapping a dot moves the pager, and each page
 * change moves the enabled dot.
 */
package com.jalnevo.togroup.ui.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.welcome.adapter.GuideViewPagerAdapter;
import com.jalnevo.togroup.util.SharedPreferencesUtil;
import com.jalnevo.togroup.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户引导页面，第一次启动显示
 */
public class WelcomeGuideActivity extends Activity implements OnClickListener {

    private ViewPager vp;
    private GuideViewPagerAdapter adapter;
    /**
     * One inflated view per entry in pics, in the same order, handed to the adapter.
     */
    private List<View> views = new ArrayList<View>();
    // 底部小点的图片
    private ImageView[] dots;
    private ImageView startBtn;
    private int currentIndex;     //记录当前选中位置
    /**
     * Its length sets the page count and the dot count, and decides which page (the last) gets the
     * enter button.
     */
    private static final int[] pics = {
            R.layout.view_guid_welcome1,
            R.layout.view_guid_welcome2,
            R.layout.view_guid_welcome3
    };
    /**
     * False only between the start of a drag and the next settle or idle. An idle reached while it
     * is still false means the drag ended without the pager moving.
     */
    private boolean misScrolled;

    public static void intentMe(Activity activity) {
        activity.startActivity(new Intent(activity, WelcomeGuideActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide);

        init();
        initDots();
    }

    private void init() {
        // 初始化引导页面列表
        for (int i = 0; i < pics.length; i++) {
            View iv = LayoutInflater.from(this).inflate(pics[i], null);
            // Only the last page has btn_login. Its String tag "enter" lets onClick tell it apart
            // from the dots, which carry Integer tags.
            if (i == pics.length - 1) {
                startBtn = (ImageView) iv.findViewById(R.id.btn_login);
                startBtn.setTag("enter");
                startBtn.setOnClickListener(this);
            }
            views.add(iv);
        }
        vp = (ViewPager) findViewById(R.id.vp_guide);
        // 初始化Adapter
        adapter = new GuideViewPagerAdapter(views);
        vp.setAdapter(adapter);
        // 绑定回调
        vp.setOnPageChangeListener(new PageChangeListener());
    }

    private void initDots() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
        // Assumes the ll container holds at least pics.length ImageView children, one per page.
        dots = new ImageView[pics.length];
        // 循环取得小点图片
        for (int i = 0; i < pics.length; i++) {
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setEnabled(false);// 都设为未选中
            dots[i].setOnClickListener(this);
            // onClick reads this Integer index tag back to pick the page.
            dots[i].setTag(i);// 设置位置tag，方便取出与当前位置对应
        }

        currentIndex = 0;
        dots[currentIndex].setEnabled(true);// 设置为选中状态
    }

    private class PageChangeListener implements OnPageChangeListener {

        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE://什么都没做
                    // On the last page, an idle that follows a drag with no settling in between
                    // means the user tried to swipe past the end. Example: on page 2, DRAGGING
                    // then IDLE exits, but arriving from page 1 goes DRAGGING, SETTLING, IDLE, and
                    // SETTLING has already set the flag.
                    if (vp.getCurrentItem() == vp.getAdapter().getCount() - 1 && !misScrolled) {
                        enterMainActivity();
                    }
                    misScrolled = true;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING://正在滑动
                    misScrolled = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING://自动滑向最终位置
                    misScrolled = true;
                    break;
            }
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageSelected(int pos) {
            setCurDot(pos);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Writes first_open through SpUtils, which is a different helper from the
        // SharedPreferencesUtil used in onPause and enterMainActivity.
        SpUtils.putBoolean("first_open", true);
        finish();
    }

    public void onClick(View v) {
        // A tag is either the String "enter" or an Integer. equals on an Integer tag is false, so
        // the cast below only sees dot tags.
        if (v.getTag().equals("enter")) {
            enterMainActivity();
            return;
        }
        int pos = (Integer) v.getTag();
        // The pager's onPageSelected and the next call both update the dot; whichever runs second
        // finds currentIndex already equal and returns.
        setCurView(pos);
        setCurDot(pos);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键直接进入主程序
                enterMainActivity();
                // Returns false after leaving, since enterMainActivity has already finished the
                // activity.
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void setCurView(int position) {
        // Out-of-range indexes are ignored.
        if (position < 0 || position >= pics.length) {
            return;
        }

        vp.setCurrentItem(position);
    }

    private void setCurDot(int positon) {

        // Returns early when the page is unchanged. Otherwise, moving from 0 to 1 enables dots[1],
        // disables dots[0] and sets currentIndex to 1.
        if (positon < 0 || positon > pics.length || currentIndex == positon) {
            return;
        }
        dots[positon].setEnabled(true);
        dots[currentIndex].setEnabled(false);

        currentIndex = positon;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, including the one caused by opening WelcomesActivity, marks the guide as seen
        // and finishes it.
        SharedPreferencesUtil.putBoolean(this, "first_open", false);
        finish();
    }

    /**
     * 进入主程序
     */
    private void enterMainActivity() {
        Intent intent = new Intent(this, WelcomesActivity.class);
        startActivity(intent);
        // Set to false so WelcomesActivity, which opens the guide while first_open reads true,
        // moves on to login or home instead.
        SharedPreferencesUtil.putBoolean(this, "first_open", false);
        finish();
    }
}
