package com.jalnevo.togroup.ui.base;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalnevo.togroup.bean.NotifyNumBean;
import com.jalnevo.togroup.ui.application.PushApplication;

/**
 * 应用基类：持有 Volley 请求队列和全局提醒数量。ToGroupApplication 继承它，
 * 所以 BaseApplication.application 就是正在运行的应用。
 */
public class BaseApplication extends PushApplication {

    public static BaseApplication application;

    public static NotifyNumBean notifyNumBean = new NotifyNumBean();

    public RequestQueue mQueue;

    @Override
    public void onCreate() {
        application = this;
        mQueue = Volley.newRequestQueue(this);
        super.onCreate();
    }
}
