package com.jalnevo.togroup.view.list;

import android.content.Context;
import android.util.AttributeSet;

import com.jalnevo.togroup.chatmodule.ui.emotion.emotionkeyboardview.NoHorizontalScrollerViewPager;

/**
 * 不能左右滑动翻页的 ViewPager，只能通过 setCurrentItem 切换页面。
 * 与表情面板用的 NoHorizontalScrollerViewPager 是同一个控件。
 */
public class NoScrollViewPager extends NoHorizontalScrollerViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
