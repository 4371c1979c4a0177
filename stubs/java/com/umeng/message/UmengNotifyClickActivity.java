/*
 * Stand-in for the Umeng push SDK (com.umeng.message, not served by Maven): the screen a push
 * notification opens, whose onMessage receives the message. The push service is off here, so no
 * message arrives and onMessage is not called.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

public class UmengNotifyClickActivity extends Activity {

    public void onMessage(Intent intent) {
    }
}
