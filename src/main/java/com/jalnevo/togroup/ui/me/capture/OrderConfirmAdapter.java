/*
 * Lists the confirmation details of one order as six rows: a top message row carrying the whole
 * OrderConfirmBean, then label/value cells for goods name, nickname, participant count,
 * verification time and order number. Each row is an OrderConfirmAdapterViewBean, and its view
 * type selects the holder that onCreateViewHolder creates. The message row inflates its own
 * layout, while the five cells share the common personage cell layout.
 */
package com.jalnevo.togroup.ui.me.capture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.OrderConfirmBean;
import com.jalnevo.togroup.bean.adapter.CommonTITICellBean;
import com.jalnevo.togroup.bean.adapter.OrderConfirmAdapterViewBean;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapter;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.view.adapter.CommonTITIAdapterView;

public class OrderConfirmAdapter extends BaseAdapter {

    public OrderConfirmAdapter(Context context, OrderConfirmBean orderBean){
        super(context);
        this.context = context;
        // Rows go into the inherited beans list in display order. The first carries the bean
        // itself, which OrderConfirmMessageView reads back for its orderStatus.
        beans.add(OrderConfirmAdapterViewBean.getBeanLogo().setData(orderBean));

        beans.add(OrderConfirmAdapterViewBean.getBeanGoodsName()
                .setData(CommonTITICellBean.createBean("商品名称", orderBean.goodsName, CommonTITICellBean.TYPE_RIGHT_CONTENT)));
        beans.add(OrderConfirmAdapterViewBean.getBeanNickname()
                .setData(CommonTITICellBean.createBean("用户名", orderBean.nickname, CommonTITICellBean.TYPE_RIGHT_CONTENT)));
        beans.add(OrderConfirmAdapterViewBean.getBeanNum()
                .setData(CommonTITICellBean.createBean("参加人数", orderBean.getNum(), CommonTITICellBean.TYPE_RIGHT_CONTENT)));
        // The now field is formatted by TimeUtil.getTime for the verification time cell.
        beans.add(OrderConfirmAdapterViewBean.getBeanNow()
                .setData(CommonTITICellBean.createBean("验证时间", TimeUtil.getTime(orderBean.now), CommonTITICellBean.TYPE_RIGHT_CONTENT)));
        // Concatenating orderNo with an empty string passes it to the cell as text.
        beans.add(OrderConfirmAdapterViewBean.getBeanOrderNo()
                .setData(CommonTITICellBean.createBean("交易单号", orderBean.orderNo+"", CommonTITICellBean.TYPE_RIGHT_CONTENT)));

    }

    /**
     * One cached holder per cell type; onCreateViewHolder fills each field on first use and
     * returns it unchanged afterwards.
     */
    public CommonTITIAdapterView goodsNameView;
    public CommonTITIAdapterView nowView;
    public CommonTITIAdapterView userNameView;
    public CommonTITIAdapterView orderNoView;
    public CommonTITIAdapterView numView;
    public OrderConfirmMessageView messageView;


    @Override
    public BaseAdapterView onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAdapterView adapterView = null;
        switch (viewType) {
            case OrderConfirmAdapterViewBean.OrderConfirm_LOGO:
                if (messageView == null) {
                    messageView = new OrderConfirmMessageView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_order_confirm, parent, false));
                    adapterView = messageView;
                } else {
                    adapterView = messageView;
                }
                break;
            case OrderConfirmAdapterViewBean.OrderConfirm_GOODS_NAME:
                if (goodsNameView == null) {
                    goodsNameView = new CommonTITIAdapterView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_personage_common, parent, false));
                    adapterView = goodsNameView;
                } else {
                    adapterView = goodsNameView;
                }
                break;

            case OrderConfirmAdapterViewBean.OrderConfirm_NICKNAME:
                if (userNameView == null) {
                    userNameView = new CommonTITIAdapterView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_personage_common, parent, false));
                    adapterView = userNameView;
                } else {
                    adapterView = userNameView;
                }
                break;
            case OrderConfirmAdapterViewBean.OrderConfirm_NUM:
                if (numView == null) {
                    numView = new CommonTITIAdapterView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_personage_common, parent, false));
                    adapterView = numView;
                } else {
                    adapterView = numView;
                }
                break;
            case OrderConfirmAdapterViewBean.OrderConfirm_NOW:
                if (nowView == null) {
                    nowView = new CommonTITIAdapterView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_personage_common, parent, false));
                    adapterView = nowView;
                } else {
                    adapterView = nowView;
                }
                break;
            case OrderConfirmAdapterViewBean.OrderConfirm_ORDERNO:
                if (orderNoView == null) {
                    orderNoView = new CommonTITIAdapterView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_personage_common, parent, false));
                    adapterView = orderNoView;
                } else {
                    adapterView = orderNoView;
                }
                break;
        }
        return adapterView;
    }
}
