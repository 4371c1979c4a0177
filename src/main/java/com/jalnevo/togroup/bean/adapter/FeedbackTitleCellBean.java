/*
 * Holds one flag, set only through createBean because the constructor is private, and exposes it
 * as an Android visibility: true gives View.VISIBLE and false gives View.GONE.
 */
package com.jalnevo.togroup.bean.adapter;

import android.view.View;

/**
 * ！反馈的 详情页面的实体类 -- 标题
 */
public class FeedbackTitleCellBean {

    private boolean isShow = false;
    private FeedbackTitleCellBean() {
    }
    public static FeedbackTitleCellBean createBean(boolean isTerrace) {
        FeedbackTitleCellBean feedbackTitleCellBean = new FeedbackTitleCellBean();
        feedbackTitleCellBean.isShow = isTerrace;
        return feedbackTitleCellBean;
    }

    /**
     * 箭头是否显示。
     * @return  Visibility
     */
    public int getIsArrows() {
        return isShow ? View.VISIBLE :View.GONE;

    }


}
