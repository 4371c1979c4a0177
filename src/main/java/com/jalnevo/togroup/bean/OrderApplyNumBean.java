/*
 * Order counters for the applied side; setBean copies all four counters from any OrderNumBean into
 * this instance.
 */
package com.jalnevo.togroup.bean;

public class OrderApplyNumBean extends OrderNumBean {
    public void  setBean(OrderNumBean orderNumBean){
        unpayNum = orderNumBean.unpayNum;
        unAuditNum = orderNumBean.unAuditNum;
        peddingNum = orderNumBean.peddingNum;
        unCommentNum = orderNumBean.unCommentNum;
    }
}
