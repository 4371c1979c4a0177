package com.jalnevo.togroup.bean;

/**
 * 发放礼盒结果
 */
public class SendBoxBean extends BaseBean {
}
