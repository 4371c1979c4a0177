/*
 * Binds a coupon-info row whose label is shown only for certain status codes carried in the cell's
 * rightContent string.
 */
package com.jalnevo.togroup.ui.voucher.view;

import android.view.View;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.bean.adapter.CommonCellBean;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;

public class EvidenceCouponView extends BaseAdapterView {
    /**
     * 优惠卷信息
     */
    private TextView tvEvidenceCoupon;
    public EvidenceCouponView(View itemView) {
        super(itemView);

        tvEvidenceCoupon = (TextView) itemView.findViewById(R.id.tvEvidenceCoupon);
    }

    @Override
    public void setData(AdapterViewBean adapterViewBean) {
        super.setData(adapterViewBean);
        // rightContent must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException; codes 3 and 4 show the label, and every other code removes it
        // from the layout with GONE.
        switch (Integer.parseInt(((CommonCellBean) adapterViewBean.getData()).getRightContent())){
            case 3:
            case 4:
                tvEvidenceCoupon.setVisibility(View.VISIBLE);
                break;
            default:
                tvEvidenceCoupon.setVisibility(View.GONE);
        }
    }
}
