/*
 * Generic list row that pairs an integer view type, fixed at creation through
 * createAdapterViewBean, with one payload of type T.
 */
package com.jalnevo.togroup.bean.adapter;

/**
 * Adapter 私有的实体类
 */
public class AdapterViewBean<T> {
    private int typeView = 0;
    /**
     * Returns a raw AdapterViewBean, so subclass factories produce base instances, and getData on
     * them loses its type parameter.
     */
    public static AdapterViewBean createAdapterViewBean(int typeView) {
        AdapterViewBean adapterViewBean = new AdapterViewBean();
        adapterViewBean.typeView = typeView;
        return adapterViewBean;
    }

    private T data;

    public AdapterViewBean setData(T data) {
        this.data = data;
        return this;
    }

    /**
     * Has the same effect as setData.
     */
    public AdapterViewBean setDatas(T data) {
        this.data = data;
        return this;
    }


    public int getTypeView() {
        return typeView;
    }

    public T getData() {
        return data;
    }
}
