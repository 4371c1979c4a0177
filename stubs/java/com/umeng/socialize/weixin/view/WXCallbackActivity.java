/*
 * Stand-in for the Umeng share SDK's WeChat callback screen (com.umeng.socialize.weixin.view, not
 * served by Maven). WeChat never calls back here, so the screen closes as soon as it opens.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
