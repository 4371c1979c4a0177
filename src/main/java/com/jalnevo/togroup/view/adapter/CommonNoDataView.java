/*
 * Empty-state row: it only wraps the given item view and binds no data to it.
 */
package com.jalnevo.togroup.view.adapter;

import android.view.View;

import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;

/**
 * description：公用的没有数据
 */

public class CommonNoDataView extends BaseAdapterView {
    public CommonNoDataView(View itemView) {
        super(itemView);
    }
}
