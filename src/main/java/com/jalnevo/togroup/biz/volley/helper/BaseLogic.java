/*
 * Enqueues Volley requests on the application-wide queue. Each overload first gives the request a
 * retry policy with the shared ServerManager timeout and zero retries.
 */
package com.jalnevo.togroup.biz.volley.helper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.jalnevo.togroup.ui.base.BaseApplication;

/**
 * @Title: 基础逻辑类
 */

public class BaseLogic {

    /**
     * 添加到Volley请求队列中
     *
     * @param request
     */
    protected void addQueue(JsonRequest request) {
        // With zero retries, a request that gets no reply within TIME_OUT (4000 ms) fails at once
        // instead of being resent, so the backoff multiplier has no effect.
        request.setRetryPolicy(new DefaultRetryPolicy(ServerManager.TIME_OUT, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        BaseApplication.application.mQueue.add(request);
    }

    /**
     * 添加到Volley请求队列中
     *
     * @param request
     */
    protected void addQueue(StringRequest request) {
        request.setRetryPolicy(new DefaultRetryPolicy(ServerManager.TIME_OUT, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        BaseApplication.application.mQueue.add(request);
    }

}
