/*
 * Extends ViewPager so that touch interception catches IllegalArgumentException and
 * ArrayIndexOutOfBoundsException from the base implementation, logs them, and lets the event go
 * unintercepted.
 */
package com.jalnevo.togroup.ui.moment;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that swallows the multi-touch exceptions thrown by the system implementation.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.i("TAG", "onInterceptTouchEvent: 多点触摸系统Bug");
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.i("TAG", "onInterceptTouchEvent: 多点触摸系统Bug");
        }
        // Reached only after one of those exceptions; false leaves the event to the child views.
        return false;
    }
}
