/*
 * Stand-in for the Umeng common SDK's configuration entry (com.umeng.commonsdk). The served
 * library needs Umeng's asms library, which no registry serves, and refuses the push and share
 * stand-ins beside it. Analytics is off here, as when the service is not set up: init accepts the
 * keys and starts nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
