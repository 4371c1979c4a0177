package com.jalnevo.togroup.bean;

/**
 * 首页筛选标签
 */
public class FilterBean extends BaseBean {
}
