/*
 * Holds the result of a join request, namely the apply id, status, payment flag and order number,
 * and copies those four values into a new ExploreJoinBean.
 */
package com.jalnevo.togroup.biz.explore.resb;

import com.jalnevo.togroup.bean.BaseReq;
import com.jalnevo.togroup.bean.ExploreJoinBean;

public class ResExploreJoinDetails extends BaseReq {

    public long applyId = 0L;
    public int status = 0;
    public int needPay = 0;
    public long orderNo = 0L;



    /**
     * Returns a fresh ExploreJoinBean on each call; no value is checked or converted.
     */
    public ExploreJoinBean getExploreDetailsBean() {
        ExploreJoinBean exploreDetailsBean = new ExploreJoinBean();
        exploreDetailsBean.applyId = this.applyId;
        exploreDetailsBean.status = this.status;
        exploreDetailsBean.needPay = this.needPay;
        exploreDetailsBean.orderNo = this.orderNo;
        return exploreDetailsBean;
    }

}
