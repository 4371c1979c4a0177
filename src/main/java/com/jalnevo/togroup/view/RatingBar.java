package com.jalnevo.togroup.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 只读的五星评分，setStar 设置点亮的星数（0~5）。
 */
public class RatingBar extends GradeStarBar {

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Values outside 0..5 are clamped.
     */
    public void setStar(int star) {
        setStarMark(star);
    }
}
