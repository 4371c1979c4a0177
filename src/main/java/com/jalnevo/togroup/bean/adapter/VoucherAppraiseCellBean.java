/*
 * Wraps one UnCommentListBean as a list cell. The private constructor forces creation through
 * createBean, which stores the reference it is given, null included, and the getter returns that
 * reference.
 */
package com.jalnevo.togroup.bean.adapter;

import com.jalnevo.togroup.bean.UnCommentListBean;

public class VoucherAppraiseCellBean {

    private UnCommentListBean bean;

    private VoucherAppraiseCellBean(){}

    public static VoucherAppraiseCellBean createBean(UnCommentListBean bean){
        VoucherAppraiseCellBean cellBean = new VoucherAppraiseCellBean();
        cellBean.bean = bean;
        return cellBean;
    }

    public UnCommentListBean getVoucherAppraiseCellBean(){
        return bean;
    }

}
