/*
 * Four order-state counters whose getAllNum sum feeds the badge totals; for example, 2, 1, 0 and 4
 * give 7.
 */
package com.jalnevo.togroup.bean;

public class OrderNumBean {

    public int unpayNum = 0;
    public int unAuditNum = 0;
    public int peddingNum = 0;
    public int unCommentNum = 0;

    public int getAllNum() {
        return unpayNum + unAuditNum + peddingNum + unCommentNum;
    }
}
