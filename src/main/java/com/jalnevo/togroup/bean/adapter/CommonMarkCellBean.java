/*
 * Row model for a list item with a title, an integer mark taken from the unread-count argument of
 * createBean, and an arrow flag mapped to an Android visibility. createNumber builds a different
 * instance that carries only number, with title empty, mark 0 and the arrow hidden. number is the
 * only field with a setter.
 */
package com.jalnevo.togroup.bean.adapter;

import android.view.View;

/**
 * 通用的list_item 使用的实体类
 */
public class CommonMarkCellBean {

    private String title = "";
    private int mark = 0;
    /**
     * Has no explicit default, so it is 0 unless createNumber or setNumber sets it.
     */
    private int number;

    private boolean isArrows = false;

    public static CommonMarkCellBean createBean(String title,int commentUnRead, boolean isArrows) {
        CommonMarkCellBean commonCellBean = new CommonMarkCellBean();
        commonCellBean.title = title;
        commonCellBean.mark = commentUnRead;
        commonCellBean.isArrows = isArrows;
        return commonCellBean;
    }

    public static CommonMarkCellBean createNumber(int number) {
        CommonMarkCellBean commonCellBean = new CommonMarkCellBean();
        commonCellBean.number = number;
        return commonCellBean;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public int getMark() {
        return mark;
    }

    /**
     * 箭头是否显示。
     * @return  Visibility
     */
    public int getIsArrows() {
        return isArrows ? View.VISIBLE :View.GONE;

    }

}
