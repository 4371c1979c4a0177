/*
 * Binds a row with no widgets of its own: setData only forwards to BaseAdapterView, so any binding
 * here comes from the base class.
 */
package com.jalnevo.togroup.ui.voucher.view;

import android.view.View;

import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;

public class EvidenceDetailView extends BaseAdapterView {
    public EvidenceDetailView(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(AdapterViewBean adapterViewBean) {
        super.setData(adapterViewBean);
    }

}
