/*
 * Row holder that adds nothing to the base adapter view: no fields and no data binding.
 */
package com.jalnevo.togroup.ui.publish.view;

import android.view.View;

import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;

public class PublishChooseTpyeLineView extends BaseAdapterView {
    public PublishChooseTpyeLineView(View itemView) {
        super(itemView);
    }
}
