package com.jalnevo.togroup.util;

/**
 * 防止按钮连续点击
 */
public class ButtonClickUtil {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 距上一次点击不足 1000 ms 时返回 true
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean fast = currentTime - lastClickTime < MIN_CLICK_DELAY_TIME;
        lastClickTime = currentTime;
        return fast;
    }
}
