package com.jalnevo.togroup.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 按订单可用的优惠券列表（gson 解析 data：{list:[...]}），条目同 CheckCouponBean.ListBean
 */
public class ListForActivityBean extends BaseBean {

    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends CheckCouponBean.ListBean {
    }
}
