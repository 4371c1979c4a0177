/*
 * Measures the soft keyboard's height from the window's visible frame, caches each positive
 * measurement in the preferences field sp, and reads it back later with a fallback of 0.4 of the
 * display height. sp must be assigned before getSupportSoftInputHeight, isSoftInputShown or
 * getKeyBoardHeight runs, because each one dereferences it. isSoftInputShown reuses the
 * measurement, so every visibility check also refreshes the cached value. showSoftInput and
 * hideSoftInput are thin wrappers over InputMethodManager.
 */
package com.jalnevo.togroup.chatmodule.jp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 根据底部键盘的弹出收起来控制Layout对应的高度
 * 把键盘的高度先缓存起来，再弹起时控制layout的高度即可
 */
public class ZBaseKeyBoard {

    /**
     * Holds the cached height under the key "softInputHeight" and is null until a subclass or
     * caller assigns it.
     */
    protected SharedPreferences sp;

    /**
     * 获取支持的键盘部分的高度
     *
     * @param act activity
     * @return 键盘部分的高度
     * 原理是键盘弹出时，整个屏幕的高度计算是固定的，也就是系统布局，
     * 包括这个activity最底部的一个不可控制的布局，它的高度是固定的，
     * 那么当键盘弹出时，可以在ui线程中计算此时界面的高度，总高度-状态栏高度-脚部不可控的布局-键盘高度-actionbar高度
     * 图如下：
     * ____________________________________________________________
     * |______________________状态栏_______________________________|
     * |______________________actionbar_____________________________|
     * |_____________________activity界面部分_____________________|
     * |_____________________键盘高度_______________________________|  支持的键盘就是这部分的高度
     * |________系统部分的高度，这部分的高度可以通过
     * View rootView = act.getWindow().getDecorView().getRootView()
     * int height = rootView.getHeight()得到
     * ____________________________________________________________
     */
    protected int getSupportSoftInputHeight(Activity act) {
        Rect r = new Rect();
        // The visible display frame leaves out the area the keyboard covers, so r.bottom is the
        // lowest visible pixel row.
        act.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取屏幕的高度,下面的height就包括键盘加上系统布局底部的高度
        int height = act.getWindow().getDecorView().getRootView().getHeight();
        //获取虚拟键监的高度
        int navigationHeight = 0;
        // getRealMetrics exists only from API 17 on; below API 20 the navigation bar counts as
        // zero height.
        if (Build.VERSION.SDK_INT >= 20) {
            navigationHeight = getSoftButtonsBarHeight(act);
        }

        //计算键盘的全部高度（包括键盘和系统布局底部）
        int statusBarHeight = r.bottom;

        //获取键盘高度
        int softInputHeight = height - statusBarHeight - navigationHeight;
        // Example: root height 2000, r.bottom 1200 and a navigation bar of 100 give 700, which is
        // cached; a zero or negative result is still returned but never overwrites the cache.
        if (softInputHeight > 0) {
            //缓存起来键盘的高度
            sp.edit().putInt("softInputHeight", softInputHeight).apply();
        }

        return softInputHeight;
    }


    /**
     * 底部虚拟按键栏的高度
     *
     * @param activity activity
     * @return 底部虚拟按键栏的高度
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // The bar height is the real height minus the usable height, e.g. 2340 - 2214 = 126,
        // clamped to 0 when the usable height is not smaller.
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }


    /**
     * 强制显示键盘
     *
     * @param mInputManager 输入法manager
     * @param view          当次的焦点view
     */
    protected void showSoftInput(final InputMethodManager mInputManager, final View view) {
        // Posting queues the request on the view's message queue, so it runs after the current UI
        // work instead of immediately.
        view.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(view, 0);
            }
        });
    }


    /**
     * 强制隐藏键盘
     *
     * @param mInputManager 输入法manager
     * @param view          当次的焦点view
     */
    protected void hideSoftInput(final InputMethodManager mInputManager, final View view) {
        // Unlike showSoftInput, this is not posted and runs at once, using the view's window
        // token.
        mInputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * 检查键盘是否弹起
     *
     * @param act act
     * @return true:弹起 false:隐藏
     */
    protected boolean isSoftInputShown(Activity act) {
        // Any nonzero result, negative included, counts as shown, and each call also updates the
        // cached height.
        return getSupportSoftInputHeight(act) != 0;
    }


    /**
     * 获取键盘的高度
     *
     * @param act act
     * @return 获取键盘的高度
     */
    public int getKeyBoardHeight(Activity act) {
        /**
         * 没有缓存的键盘高度时，给了键盘默认高度(屏幕的0.4)
         */
        return sp.getInt("softInputHeight", act.getWindowManager().getDefaultDisplay().getHeight() / 10 * 4);
    }


}
