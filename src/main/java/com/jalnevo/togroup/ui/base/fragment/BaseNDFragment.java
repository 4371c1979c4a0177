/*
 * Base click handler that drops any click within 600 ms of the last accepted one and passes the
 * rest to onNoDoubleClick.
 */
package com.jalnevo.togroup.ui.base.fragment;

import android.view.View;

import java.util.Calendar;

public abstract class BaseNDFragment extends BaseEmotionFragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Ignored clicks leave lastClickTime unchanged: with clicks at 1000, 1400 and 1700 ms,
        // only the first and third pass.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    // 使用一个变量保存上一次点击事件的时间
    private long lastClickTime = 0;
    // 设置一个不允许点击的时间段，我们设置 600ms
    public static final int MIN_CLICK_DELAY_TIME = 600;

    protected abstract void onNoDoubleClick(View v);

}
