package com.jalnevo.togroup.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * “我的”页面顶部栏，就是 TopMeView（同一布局 view_me_top、同一组方法），这里只是它在“我的”页面用的名字。
 */
public class MeTopView extends TopMeView {

    public MeTopView(Context context) {
        super(context);
    }

    public MeTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
