/*
 * Only measurement changes: the width passes through, and the height becomes a near-unbounded
 * AT_MOST spec.
 */
package com.jalnevo.togroup.ui.me;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌套在滚动容器中时展开全部高度的 GridView
 */
public class GridViewForInner extends GridView {


    public GridViewForInner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifted right by two to fit MeasureSpec's size bits, because the top two bits hold the
        // mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
