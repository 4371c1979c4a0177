/*
 * Response bean with four order counts that it copies into either an apply-side or a publish-side
 * count bean.
 */
package com.jalnevo.togroup.biz.me.resb;

import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.OrderApplyNumBean;
import com.jalnevo.togroup.bean.OrderPublishNumBean;

public class ResOrderApplyNum extends BaseBean {

    /**
     * unpayNum : 1
     * unAuditNum : 2
     * peddingNum : 3
     * unCommentNum : 4
     */

    public int unpayNum = 0;
    public int unAuditNum = 0;
    public int peddingNum = 0;
    public int unCommentNum = 0;

    /**
     * Each call builds a new bean with the same four values, so unpayNum 1 and peddingNum 3 arrive
     * there as 1 and 3. Later edits to that bean leave this response unchanged.
     */
    public OrderApplyNumBean getApplyNum(){
        OrderApplyNumBean bean =new OrderApplyNumBean();
        bean.unpayNum = unpayNum;
        bean.unAuditNum = unAuditNum;
        bean.peddingNum = peddingNum;
        bean.unCommentNum = unCommentNum;
        return bean;
    }

    /**
     * Copies exactly the same fields as getApplyNum, so both beans show identical counts.
     */
    public OrderPublishNumBean getPublishNum(){
        OrderPublishNumBean bean =new OrderPublishNumBean();
        bean.unpayNum = unpayNum;
        bean.unAuditNum = unAuditNum;
        bean.peddingNum = peddingNum;
        bean.unCommentNum = unCommentNum;
        return bean;
    }

}
