/*
 * Builds a five-row order status menu: unpaid, pending review, pending meeting, pending evaluation
 * and completed, each a MeVoucherCellBean holding a label and a count. The type passed in picks
 * which counts are read from the shared ToGroupApplication.notifyNumBean. Each row type gets one
 * MeVoucherAdapterView wired to the shared click listener. A tap opens VoucherApplyActivity with
 * the same type and a tab index from 1 to 5 in row order.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.OrderNumBean;
import com.jalnevo.togroup.bean.adapter.MeVoucherAdapterViewBean;
import com.jalnevo.togroup.bean.adapter.MeVoucherCellBean;
import com.jalnevo.togroup.listener.OnItemClickListener;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapter;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.me.VoucherApplyActivity;
import com.jalnevo.togroup.view.adapter.MeVoucherAdapterView;

public class MeVoucherAdapter extends BaseAdapter {
    public MeVoucherAdapterView avaterView, checkView, seeView, evaluatedView, successView;
    private Activity activity;
    private int type;

    /**
     * notifyNumBean and the sub-bean it returns must be non-null by construction time, because the
     * counts are read here once when the rows are built.
     */
    public MeVoucherAdapter(Activity activity, int type) {
        super(activity);
        this.activity = activity;
        this.type = type;
        OrderNumBean orderNumBeans;
        // Type 1 reads getOrderPublishNumBean; 0, 2 or any other value reads getOrderApplyNumBean.
        if (type == 1) {
            orderNumBeans = ToGroupApplication.notifyNumBean.getOrderPublishNumBean();
        } else {
            orderNumBeans = ToGroupApplication.notifyNumBean.getOrderApplyNumBean();
        }
        // The add order fixes the row order, while clicks are routed by bean type, so reordering
        // these lines moves rows without changing where each one leads.
        beans.add(MeVoucherAdapterViewBean.getBeanUnpaid().setData(MeVoucherCellBean.createBean("待支付", orderNumBeans.unpayNum)));
        beans.add(MeVoucherAdapterViewBean.getBeanCheck().setData(MeVoucherCellBean.createBean("待审核", orderNumBeans.unAuditNum)));
        beans.add(MeVoucherAdapterViewBean.getBeanSee().setData(MeVoucherCellBean.createBean("待赴约", orderNumBeans.peddingNum)));
        beans.add(MeVoucherAdapterViewBean.getBeanEvaluated().setData(MeVoucherCellBean.createBean("待评价", orderNumBeans.unCommentNum)));
        // The completed row always carries a count of 0 rather than a value from orderNumBeans.
        beans.add(MeVoucherAdapterViewBean.getBeanSuccess().setData(MeVoucherCellBean.createBean("已完成", 0)));

        // onItemClickListener must be set before any view is created, because onCreateViewHolder
        // passes the field's current value to each new view.
        initListener();
    }

    @Override
    public BaseAdapterView onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case MeVoucherAdapterViewBean.PERSONAGE_UNPAI:
                // Each row type has its own view, built on first request and returned again
                // afterwards; all five inflate the same layout and share the one listener.
                if (avaterView == null) {
                    avaterView = new MeVoucherAdapterView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_me_voucher_item, parent, false));
                    avaterView.setOnItemClickListener(onItemClickListener);
                }
                return avaterView;
            case MeVoucherAdapterViewBean.PERSONAGE_CHECK:
                if (checkView == null) {
                    checkView = new MeVoucherAdapterView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_me_voucher_item, parent, false));
                    checkView.setOnItemClickListener(onItemClickListener);
                }
                return checkView;
            case MeVoucherAdapterViewBean.PERSONAGE_SEE:
                if (seeView == null) {
                    seeView = new MeVoucherAdapterView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_me_voucher_item, parent, false));
                    seeView.setOnItemClickListener(onItemClickListener);
                }
                return seeView;
            case MeVoucherAdapterViewBean.PERSONAGE_EVALUATED:
                if (evaluatedView == null) {
                    evaluatedView = new MeVoucherAdapterView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_me_voucher_item, parent, false));
                    evaluatedView.setOnItemClickListener(onItemClickListener);
                }
                return evaluatedView;
            case MeVoucherAdapterViewBean.PERSONAGE_SUCCESS:
                if (successView == null) {
                    successView = new MeVoucherAdapterView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_me_voucher_item, parent, false));
                    successView.setOnItemClickListener(onItemClickListener);
                }
                return successView;
            // Any other view type gives null.
            default:
                return null;
        }
    }

    private void initListener() {
        onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position gives the bean, and its type, not the position, picks the
                // tab index; for example, a tap on PERSONAGE_SEE with type 1 calls
                // intentMe(activity, 1, 3).
                switch (beans.get(position).getTypeView()) {
                    case MeVoucherAdapterViewBean.PERSONAGE_UNPAI:
                        VoucherApplyActivity.intentMe(activity, type, 1);
                        break;
                    case MeVoucherAdapterViewBean.PERSONAGE_CHECK:
                        VoucherApplyActivity.intentMe(activity, type, 2);
                        break;
                    case MeVoucherAdapterViewBean.PERSONAGE_SEE:
                        VoucherApplyActivity.intentMe(activity, type, 3);
                        break;
                    case MeVoucherAdapterViewBean.PERSONAGE_EVALUATED:
                        VoucherApplyActivity.intentMe(activity, type, 4);
                        break;
                    case MeVoucherAdapterViewBean.PERSONAGE_SUCCESS:
                        VoucherApplyActivity.intentMe(activity, type, 5);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        };
    }
}
