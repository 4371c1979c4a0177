package com.jalnevo.togroup.bean;

/**
 * 加入活动返回bean
 */
public class ExploreJoinBean extends BaseBean {
    /**
     * Result of joining an activity; every field reads as 0 when absent.
     */
    public long applyId = 0;
    public int status = 0;
    public int needPay = 0;
    public long orderNo = 0;
}
