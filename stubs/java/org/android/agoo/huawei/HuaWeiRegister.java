/*
 * Stand-in for Umeng's Huawei push channel (org.android.agoo.huawei, not served by Maven): there
 * is no Huawei push service here, so registering does nothing.
 */
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {

    private HuaWeiRegister() {
    }

    public static void register(Context context) {
    }
}
