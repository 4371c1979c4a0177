package com.jalnevo.togroup.view.rechangeView;

/**
 * 乐币充值档位，GglRechargeListBean 的列表元素。目前只作为列表的类型使用，没有字段被读取。
 */
public class LeRechargeItemModel {
}
