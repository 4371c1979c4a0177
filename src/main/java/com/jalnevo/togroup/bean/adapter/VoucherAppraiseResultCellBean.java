/*
 * Wraps one UnComListBean for a result list cell. Instances can only be made through createBean
 * because the constructor is private. The getter, named as in the other cell class, returns the
 * stored reference.
 */
package com.jalnevo.togroup.bean.adapter;

import com.jalnevo.togroup.bean.UnComListBean;

public class VoucherAppraiseResultCellBean {

    private UnComListBean bean;

    private VoucherAppraiseResultCellBean(){}

    public static VoucherAppraiseResultCellBean createBean(UnComListBean bean){
        VoucherAppraiseResultCellBean cellBean = new VoucherAppraiseResultCellBean();
        cellBean.bean = bean;
        return cellBean;
    }

    public UnComListBean getVoucherAppraiseCellBean(){
        return bean;
    }

}
