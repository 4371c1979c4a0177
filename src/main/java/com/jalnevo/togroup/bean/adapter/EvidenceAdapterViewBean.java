/*
 * Ten row types, numbered 1 to 10, for a list that mixes an activity, a coupon and a QR code with
 * detail rows for order number, phone, payment time, payment count, total amount and transaction
 * state. Each factory returns a base AdapterViewBean tagged with one code through
 * createAdapterViewBean. The payload is attached later with setData, and an adapter tells the rows
 * apart by getTypeView.
 */
package com.jalnevo.togroup.bean.adapter;

import java.io.Serializable;

/**
 * 满减or使用凭证or详情页面的实体类 adapter中判断
 */
public class EvidenceAdapterViewBean extends AdapterViewBean implements Serializable {
    public static final int EVIDENCE_ACT = 1;
    public static final int EVIDENCE_COUPON = 2;
    public static final int EVIDENCE_QR_CODE = 3;//状态 二维码图

    /**
     * Codes 4 to 10 are the detail rows. They share one numbering with codes 1 to 3, so a new type
     * needs a value not already used here.
     */
    public static final int EVIDENCE_DETAIL_HINT = 4;
    public static final int EVIDENCE_DETAIL_ORCDER = 5;//状态 订单号
    public static final int EVIDENCE_DETAIL_PHONE = 6;//状态 手机号
    public static final int EVIDENCE_DETAIL_PAY_TIME = 7;//状态 支付时间
    public static final int EVIDENCE_DETAIL_NUM = 8;//状态 支付笔数
    public static final int EVIDENCE_DETAIL_TOTAL_PRICE = 9;//状态 活动总额
    public static final int EVIDENCE_DETAIL_STATS = 10;//状态 交易状态
    public static AdapterViewBean getEvidenceAct(){
        return createAdapterViewBean(EVIDENCE_ACT);
    }
    public static AdapterViewBean getEvidenceCoupon(){
        return createAdapterViewBean(EVIDENCE_COUPON);
    }
    public static AdapterViewBean getEvidenceQRCode(){
        return createAdapterViewBean(EVIDENCE_QR_CODE);
    }
    public static AdapterViewBean getEvidenceDetailHint(){
        return createAdapterViewBean(EVIDENCE_DETAIL_HINT);
    }
    public static AdapterViewBean getEvidenceDetailOrconder(){
        return createAdapterViewBean(EVIDENCE_DETAIL_ORCDER);
    }
    public static AdapterViewBean getEvidenceDetailPhone(){
        return createAdapterViewBean(EVIDENCE_DETAIL_PHONE);
    }
    public static AdapterViewBean getEvidenceDetailPayTime(){
        return createAdapterViewBean(EVIDENCE_DETAIL_PAY_TIME);
    }
    public static AdapterViewBean getEvidenceDetailNum(){
        return createAdapterViewBean(EVIDENCE_DETAIL_NUM);
    }
    public static AdapterViewBean getEvidenceDetailTotalPrice(){
        return createAdapterViewBean(EVIDENCE_DETAIL_TOTAL_PRICE);
    }
    public static AdapterViewBean getEvidenceDetailStats(){
        return createAdapterViewBean(EVIDENCE_DETAIL_STATS);
    }
}
