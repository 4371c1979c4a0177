/*
 * Filters repeat clicks on the same view within one second, and hands every other click to
 * onNoDoubleClick.
 */
package com.jalnevo.togroup.listener;

import android.util.Log;
import android.view.View;

import java.util.Calendar;

/**
 * @description: 不能重复点击
 */
public abstract class OnNoDoubleClickListener implements View.OnClickListener {

    //两次点击按钮之间的点击间隔不能少于1000毫秒
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private static final String TAG="loner";

    private long lastClickTime = 0;
    private int lastViewId = 0;
    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // After a click on view A at 0 ms, another click on A at 500 ms is dropped, while a click
        // on A at 1001 ms or on view B at 500 ms passes and becomes the new reference.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME || lastViewId != v.getId()) {
            lastClickTime = currentTime;
            lastViewId = v.getId();
            onNoDoubleClick(v);
        }else {
            Log.i(TAG,"双次点击无效");
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
