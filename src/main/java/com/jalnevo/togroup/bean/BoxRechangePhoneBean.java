package com.jalnevo.togroup.bean;

/**
 * 礼盒兑换（话费/乐币/星巴克）结果
 */
public class BoxRechangePhoneBean extends BaseBean {
}
