/*
 * Result holder for activity creation; numbers default to 0, shareId to empty.
 */
package com.jalnevo.togroup.biz.publish.resb;

import com.jalnevo.togroup.bean.BaseReq;

public class ResCreateAct extends BaseReq {

    public long actId = 0;//活动ID
    public int status = 0;//状态
    public int needPay = 0;//是否需要支付
    public long orderNo = 0;//订单号
    public String shareId = "";//用于分享活动的ID
}
