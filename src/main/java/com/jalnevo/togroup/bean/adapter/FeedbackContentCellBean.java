/*
 * Holds one flag that chooses the hint text for a feedback content box. The private constructor
 * leaves createBean as the only way to get an instance.
 */
package com.jalnevo.togroup.bean.adapter;

/**
 * ！反馈的 详情页面的实体类 --内容
 */
public class FeedbackContentCellBean {

    private boolean isShow = false;
    private FeedbackContentCellBean() {
    }
    private static final String act = "写下您的申诉详情，申诉后24小时内会有客服人员跟您联系";
    private static final String terrace = "写下您对谷谷乐的建议或者发现的问题，一起去\n改变世界吧 ~！";
    public static FeedbackContentCellBean createBean(boolean isTerrace) {
        FeedbackContentCellBean feedbackContentCellBean = new FeedbackContentCellBean();
        feedbackContentCellBean.isShow = isTerrace;
        return feedbackContentCellBean;
    }

    /**
     * 填写的hint
     *
     * @return hint
     */
    public String getContentHint() {
        // true selects the appeal hint in act, and false selects the general suggestion hint in
        // terrace.
        return isShow ? act : terrace;
    }


}
