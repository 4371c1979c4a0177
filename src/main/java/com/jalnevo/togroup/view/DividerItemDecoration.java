package com.jalnevo.togroup.view;

import android.content.Context;

/**
 * 列表分割线，使用主题的 listDivider；orientation 为 VERTICAL（1）或 HORIZONTAL（0）。
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
