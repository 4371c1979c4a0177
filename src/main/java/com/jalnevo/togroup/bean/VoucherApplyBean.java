/*
 * VoucherBean subtype that adds an integer status, starting at 0.
 */
package com.jalnevo.togroup.bean;

/**
 * 申请的实体类
 */
public class VoucherApplyBean extends VoucherBean {
    public int status = 0;
}
