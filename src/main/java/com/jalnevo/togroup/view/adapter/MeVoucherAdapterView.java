/*
 * Binds one voucher row: a title plus a count badge, both read from the row's MeVoucherCellBean.
 */
package com.jalnevo.togroup.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.bean.adapter.MeVoucherCellBean;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;

public class MeVoucherAdapterView extends BaseAdapterView {
    private TextView tvMeVoucherTitle;
    private ImageView imMeVoucherUnpaid;
    private TextView tvMeVoucherHintNum;

    public MeVoucherAdapterView(View itemView) {
        super(itemView);
        tvMeVoucherTitle = (TextView) itemView.findViewById(R.id.tvMeVoucherTitle);
        imMeVoucherUnpaid = (ImageView) itemView.findViewById(R.id.imMeVoucherUnpaid);
        tvMeVoucherHintNum = (TextView) itemView.findViewById(R.id.tvMeVoucherHintNum);
    }

    @Override
    public void setData(AdapterViewBean adapterViewBean) {
        super.setData(adapterViewBean);
        MeVoucherCellBean meVoucherCellBean = (MeVoucherCellBean)adapterViewBean.getData();
        tvMeVoucherTitle.setText(meVoucherCellBean.title);
        // INVISIBLE rather than GONE keeps the icon's space, so a count of 0 does not shift the
        // layout. The icon shows for any nonzero count, including negatives.
        imMeVoucherUnpaid.setVisibility(meVoucherCellBean.hintNum == 0 ? View.INVISIBLE : View.VISIBLE);
        // Concatenating with an empty string turns the int into text. TextView.setText(int) would
        // instead look the number up as a string resource id.
        tvMeVoucherHintNum.setText(""+meVoucherCellBean.hintNum);
    }
}
