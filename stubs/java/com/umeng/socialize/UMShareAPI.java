/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize, not served by Maven). No platform app
 * (WeChat, QQ, Weibo ...) is installed here, so getPlatformInfo answers on the main thread with
 * onStart and then onError(platform, 2, error "... not installed"); no sign-in ever completes.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** The action number reported for getPlatformInfo. */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, ACTION_GET_PROFILE,
                        new Throwable("授权失败: " + platform + " 客户端未安装"));
            }
        });
    }

    /** No platform screen is ever opened, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
