/*
 * Builds the voucher detail screen as a fixed list of rows from an event bean and a voucher bean,
 * each row with its own view type. The constructor fills the inherited beans list in display order
 * and then installs the click listener. onCreateViewHolder creates one holder per view type the
 * first time it is asked, keeps it in a public field and returns that same instance on every later
 * request. The listener must exist before any holder is created, because the event and hint
 * holders take it at creation time.
 */
package com.jalnevo.togroup.ui.voucher.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.EvidenceBean;
import com.jalnevo.togroup.bean.ExploreDetailsBean;
import com.jalnevo.togroup.bean.adapter.CommonCellBean;
import com.jalnevo.togroup.bean.adapter.EvidenceAdapterViewBean;
import com.jalnevo.togroup.listener.OnItemClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapter;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.voucher.view.EvidenceCouponView;
import com.jalnevo.togroup.ui.voucher.view.EvidenceDetailView;
import com.jalnevo.togroup.ui.voucher.view.EvidenceEventView;
import com.jalnevo.togroup.ui.voucher.view.EvidenceQRCodeView;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.util.ZYUtils;
import com.jalnevo.togroup.view.adapter.CommonCellView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @desc 凭证适配器
 */

public class EvidenceAdapter extends BaseAdapter{

    /**
     * Passed to the event and QR code holders when they are built.
     */
    private Activity activity;

    //凭证活动详情
    public EvidenceEventView evidenceEventView;
    //凭证优惠券
    public EvidenceCouponView evidenceCouponView;
    //凭证二维码
    public EvidenceQRCodeView evidenceQRCodeView;
    //凭证历史提醒
    public EvidenceDetailView evidenceDetailView;
    //凭证订单号
    public CommonCellView evidenceDetailOrcoderView;
    //凭证电话号码
    public CommonCellView evidenceDetailPhoneView;
    //凭证支付时间
    public CommonCellView evidenceDetailPayTimeView;
    //凭证数量
    public CommonCellView evidenceDetailNumView;
    //凭证总价
    public CommonCellView evidenceDetailTotalPriceView;
    //凭证状态
    public CommonCellView evidenceDetailStatsView;


    /**
     * Adds nine rows in order: event, coupon, QR code, hint, order number, time, count, total
     * price and status. evidenceBean.payTime must not be null, because it is compared with "0".
     */
    public EvidenceAdapter(Activity activity, ExploreDetailsBean detailsBean,EvidenceBean evidenceBean) {
        super(activity);

        this.activity = activity;
        //活动/功能：event 优惠券：coupon  二维码：qrcode 提醒details   订单号orderNO 支付时间paytime
        //数量number  总价 totalprice  状态stats
        beans.add(EvidenceAdapterViewBean.getEvidenceAct().setData(detailsBean));
        // The coupon row carries only the status as text; the QR row below carries the status and
        // the token.
        beans.add(EvidenceAdapterViewBean.getEvidenceCoupon().setData(CommonCellBean.createBean("二维码",evidenceBean.status+"")));
        beans.add(EvidenceAdapterViewBean.getEvidenceQRCode().setData(CommonCellBean.createBean("二维码",evidenceBean.status+"",evidenceBean.token)));
        // The hint row is added with no data.
        beans.add(EvidenceAdapterViewBean.getEvidenceDetailHint());
        beans.add(EvidenceAdapterViewBean.getEvidenceDetailOrconder().setData(CommonCellBean.createBean("订单号",evidenceBean.orderNo)));
        // Type 1 labels the time row as a confirmation time and every other type as a payment
        // time; in both cases a payTime of "0" shows the current device time instead of a stored
        // one.
        if (evidenceBean.type ==  1){
            if (evidenceBean.payTime.equals("0")) {
                beans.add(EvidenceAdapterViewBean.getEvidenceDetailPayTime().setData(CommonCellBean.createBean("确认时间",getTime())));
            }else {
                // The stored string is converted to a long before TimeUtil formats it.
                beans.add(EvidenceAdapterViewBean.getEvidenceDetailPayTime().setData(CommonCellBean.createBean("确认时间",TimeUtil.getTime(ConvertUtil.stringToLong(evidenceBean.payTime)))));
            }
        }else {
            if (evidenceBean.payTime.equals("0")) {
                beans.add(EvidenceAdapterViewBean.getEvidenceDetailPayTime().setData(CommonCellBean.createBean("付款时间",getTime())));
            }else {
                beans.add(EvidenceAdapterViewBean.getEvidenceDetailPayTime().setData(CommonCellBean.createBean("付款时间",TimeUtil.getTime(ConvertUtil.stringToLong(evidenceBean.payTime)))));
            }
        }

        // The count is shown with the unit character appended.
        beans.add(EvidenceAdapterViewBean.getEvidenceDetailNum().setData(CommonCellBean.createBean("数量",evidenceBean.num+"位")));
        // amount is in hundredths; the cast applies to amount plus 0.0001, and the division
        // happens afterwards, so 1999 becomes about 19.99 and is formatted to 2 decimals.
        beans.add(EvidenceAdapterViewBean.getEvidenceDetailTotalPrice().setData(CommonCellBean.createBean("总价","" +  ZYUtils.formatPrice((float) (evidenceBean.amount + 0.0001) / 100 ,2))));
        beans.add(EvidenceAdapterViewBean.getEvidenceDetailStats().setData(CommonCellBean.createBean("支付状态","" + evidenceBean.getStatus())));

        // Must stay after the beans are filled and before any holder exists, so that holders
        // receive a non-null listener.
        initListener();


    }
    /**
     * 得到当前时间
     */
    public String getTime(){
        // Pattern is year-month-day with 24-hour time and seconds, in the default locale and time
        // zone; a new formatter is made on each call.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sd.format(new Date(System.currentTimeMillis()));
    }

    @Override
    public BaseAdapterView onCreateViewHolder(final ViewGroup parent, int viewType) {

        // A viewType not matched by any case falls through to the null return below.
        switch (viewType){
            //活动
            case EvidenceAdapterViewBean.EVIDENCE_ACT:
                if (evidenceEventView == null){
                    // The event holder also gets the activity, and it takes the listener only
                    // here, on first creation.
                    evidenceEventView = new EvidenceEventView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_explore_details_event,parent,false),activity);
                    evidenceEventView.setOnItemClickListener(onItemClickListener);
                }
                return evidenceEventView;
            //优惠券
            case EvidenceAdapterViewBean.EVIDENCE_COUPON:
                if (evidenceCouponView == null){
                    evidenceCouponView = new EvidenceCouponView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_evidence_coupon,parent,false));
                }
                return evidenceCouponView;
            //二维码
            case EvidenceAdapterViewBean.EVIDENCE_QR_CODE:
                if (evidenceQRCodeView == null){
                    evidenceQRCodeView = new EvidenceQRCodeView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_evidence_qr_code,parent,false),activity);
                }
                return evidenceQRCodeView;
            //提醒
            case EvidenceAdapterViewBean.EVIDENCE_DETAIL_HINT:
                if (evidenceDetailView == null){
                    evidenceDetailView = new EvidenceDetailView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_evidence_detail_hint,parent,false));
                    // Like the event holder, the hint holder binds the listener only when first
                    // created.
                    evidenceDetailView.setOnItemClickListener(onItemClickListener);
                }
                return evidenceDetailView;
            //订单号
            case EvidenceAdapterViewBean.EVIDENCE_DETAIL_ORCDER:
                if (evidenceDetailOrcoderView == null){
                    // The order, phone, time, count, total and status rows share one cell layout
                    // but each has its own holder instance.
                    evidenceDetailOrcoderView = new CommonCellView(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_common_cell,parent,false));

                }
                return evidenceDetailOrcoderView;
            //电话号码
            case EvidenceAdapterViewBean.EVIDENCE_DETAIL_PHONE:
                if (evidenceDetailPhoneView == null) {
                    evidenceDetailPhoneView = new CommonCellView(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_common_cell, parent, false));
                }
                return evidenceDetailPhoneView;
            //支付时间
            case EvidenceAdapterViewBean.EVIDENCE_DETAIL_PAY_TIME:
                if (evidenceDetailPayTimeView == null) {
                    evidenceDetailPayTimeView = new CommonCellView(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_common_cell, parent, false));
                }
                return evidenceDetailPayTimeView;
            //数量
            case EvidenceAdapterViewBean.EVIDENCE_DETAIL_NUM:
                if (evidenceDetailNumView == null) {
                    evidenceDetailNumView = new CommonCellView(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_common_cell, parent, false));
                }
                return evidenceDetailNumView;
            //总价
            case EvidenceAdapterViewBean.EVIDENCE_DETAIL_TOTAL_PRICE:
                if (evidenceDetailTotalPriceView == null){
                    evidenceDetailTotalPriceView = new CommonCellView(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_common_cell,parent,false));
                }
                return evidenceDetailTotalPriceView;
            //状态
            case EvidenceAdapterViewBean.EVIDENCE_DETAIL_STATS:
                if (evidenceDetailStatsView == null){
                    evidenceDetailStatsView = new CommonCellView(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_common_cell,parent,false));
                }
                return  evidenceDetailStatsView;
        }
        return null;


    }

    /**
     * A click calls getTypeView on the bean at the clicked position; a long click has no action.
     */
    private void initListener(){

        onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                beans.get(pos).getTypeView();
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        };

    }



}
