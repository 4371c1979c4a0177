package com.jalnevo.togroup.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 尺寸换算
 */
public class Utils {

    /**
     * dp 转 px（按当前屏幕密度），例如密度 2 时 96dp 得到 192
     */
    public static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }
}
