/*
 * Holds the recharge item models for a list; the constructor and setter keep the given list
 * reference, so the caller and this bean share one list.
 */
package com.jalnevo.togroup.bean;

import com.jalnevo.togroup.view.rechangeView.LeRechargeItemModel;

import java.util.List;

public class GglRechargeListBean {

    private  List<LeRechargeItemModel> list;

    public List<LeRechargeItemModel> getList() {
        return list;
    }

    public void setList(List<LeRechargeItemModel> list) {
        this.list = list;
    }

    public GglRechargeListBean(List<LeRechargeItemModel> list) {
        this.list = list;
    }
}
