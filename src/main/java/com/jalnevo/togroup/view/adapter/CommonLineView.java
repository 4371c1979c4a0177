/*
 * Separator row between list cells: the line view is looked up, but no bean values are applied to
 * it, and setData only forwards to the base class.
 */
package com.jalnevo.togroup.view.adapter;

import android.view.View;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;

/**
 * description： 间隔线View
 */

public class CommonLineView extends BaseAdapterView {

    private View vCommentLine;
    public CommonLineView(View itemView) {
        super(itemView);
        vCommentLine = itemView.findViewById(R.id.vCommentLine);
    }

    @Override
    public void setData(AdapterViewBean data) {
        super.setData(data);

    }
}
