/*
 * Recycler row holder with no bound views or click handling of its own; it only wraps the item
 * view.
 */
package com.jalnevo.togroup.ui.me.view;

import android.view.View;

import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;

public class AboutExplainView extends BaseAdapterView {

    public AboutExplainView(View itemView) {
        super(itemView);
        setListener();
    }

    /**
     * 设置监听
     */
    private void setListener() {

    }

}
