/*
 * Row model for a generic list item: a title plus either right-side text or an arrow. getIsArrows
 * and getRightCOntentVisibile turn the single isArrows flag into opposite Android visibility
 * values, so one of the arrow and the right text is shown and the other is hidden. The createBean
 * factories set the fields once, and there are no setters.
 */
package com.jalnevo.togroup.bean.adapter;

import android.view.View;

/**
 * 通用的list_item 使用的实体类---
 */
public class CommonCellBean {
    private String title = "";
    private String rightContent = "";
    /**
     * Unlike title and rightContent, remark has no default, so it stays null unless the
     * three-argument createBean is used.
     */
    private String remark;

    private boolean isArrows = false;

    public static CommonCellBean createBean(String title, String rightContent) {
        CommonCellBean commonCellBean = new CommonCellBean();
        commonCellBean.title = title;
        commonCellBean.rightContent = rightContent;
        commonCellBean.isArrows = false;
        return commonCellBean;
    }

    public static CommonCellBean createBean(String title, String rightContent, String remark) {
        CommonCellBean commonCellBean = new CommonCellBean();
        commonCellBean.title = title;
        commonCellBean.rightContent = rightContent;
        commonCellBean.isArrows = false;
        commonCellBean.remark = remark;
        return commonCellBean;
    }
    /**
     * Leaves rightContent as the empty string. If isArrows is false, that empty text is still
     * marked visible.
     */
    public static CommonCellBean createBean(String title, boolean isArrows) {
        CommonCellBean commonCellBean = new CommonCellBean();
        commonCellBean.title = title;
        commonCellBean.isArrows = isArrows;
        return commonCellBean;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 箭头是否显示。
     * @return  Visibility
     */
    public int getIsArrows() {
        return isArrows ? View.VISIBLE : View.GONE;

    }

    public String getRightContent() {
        return rightContent;
    }

    /**
     * 右侧的内容是否显示，如果显示箭头。则不显示内容，否则显示
     * @return  Visibility
     */
    public int getRightCOntentVisibile() {
        return isArrows ? View.GONE : View.VISIBLE;
    }

	public String getRemark() {
		return remark;
	}
}
