/*
 * Passes any integer code the caller chooses straight to the inherited createAdapterViewBean
 * factory; it defines no constants of its own.
 */
package com.jalnevo.togroup.bean.adapter;

import java.io.Serializable;

public class VoucherAppraiseAdapterViewBean extends AdapterViewBean implements Serializable {

    public static AdapterViewBean getListView(int num){
        return AdapterViewBean.createAdapterViewBean(num);
    }
}
