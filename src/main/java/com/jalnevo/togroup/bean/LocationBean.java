package com.jalnevo.togroup.bean;

/**
 * 发布动态时选择的位置
 */
public class LocationBean extends BaseBean {
}
