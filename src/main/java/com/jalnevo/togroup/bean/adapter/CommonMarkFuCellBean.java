/*
 * Row model like CommonMarkCellBean, but with two integer marks, both taken from unread-count
 * arguments of createBean. It also holds a title and an arrow flag that getIsArrows maps to
 * View.VISIBLE or View.GONE. All fields are set once in createBean and only read afterwards.
 */
package com.jalnevo.togroup.bean.adapter;

import android.view.View;

/**
 * 通用的list_item 使用的实体类
 */
public class CommonMarkFuCellBean {

    private String title = "";
    private int mark = 0;
    private int marks = 0;

    private boolean isArrows = false;

    public static CommonMarkFuCellBean createBean(String title, int commentUnRead, int commentUnRead2,boolean isArrows) {
        CommonMarkFuCellBean commonCellBean = new CommonMarkFuCellBean();
        commonCellBean.title = title;
        commonCellBean.mark = commentUnRead;
        commonCellBean.marks = commentUnRead2;
        commonCellBean.isArrows = isArrows;
        return commonCellBean;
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

    public int getMarks() {
        return marks;
    }

}
