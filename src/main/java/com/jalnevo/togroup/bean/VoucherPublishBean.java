/*
 * VoucherBean subtype adding the status code that getStatusString reads, starting at 0.
 */
package com.jalnevo.togroup.bean;

/**
 * 发布的实体类
 */
public class VoucherPublishBean extends VoucherBean {
    public int status = 0;

}
