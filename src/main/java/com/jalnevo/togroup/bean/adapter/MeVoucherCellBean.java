/*
 * Holds a row title and a count for one cell. createBean fills both fields on a new instance in a
 * single call.
 */
package com.jalnevo.togroup.bean.adapter;

public class MeVoucherCellBean {
    public final static int PERSONAGE_AVATER = 1;
    public String title = "";
    public int hintNum = 0;


    public static MeVoucherCellBean createBean(String title,int hintNum) {
        MeVoucherCellBean bean = new MeVoucherCellBean();
        bean.title = title;
        bean.hintNum = hintNum;
        return bean;
    }


}
