/*
 * Holds the confirmation screen's top row: it finds tvOrderMessage once, and on each bind it casts
 * the row data to OrderConfirmBean and shows that bean's orderStatus.
 */
package com.jalnevo.togroup.ui.me.capture;

import android.view.View;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.OrderConfirmBean;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;

public class OrderConfirmMessageView extends BaseAdapterView {

    public OrderConfirmMessageView(View itemView) {
        super(itemView);
        tvOrderMessage = (TextView)itemView.findViewById(R.id.tvOrderMessage);
    }

    public TextView tvOrderMessage;

    @Override
    public void setData(AdapterViewBean bean) {
        super.setData(bean);
        OrderConfirmBean orderConfirmBean = (OrderConfirmBean) bean.getData();
        tvOrderMessage.setText(orderConfirmBean.orderStatus);
    }
}
