/*
 * Stand-in for Baidu Mobile Statistics (com.baidu.mobstat, not served by Maven): analytics are off
 * here, so start records nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    private StatService() {
    }

    public static void start(Context context) {
    }
}
