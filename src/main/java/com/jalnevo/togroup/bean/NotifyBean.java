package com.jalnevo.togroup.bean;

/**
 * 通知消息：action 通知类型，label 附带的数值（群id、申请数等）
 */
public class NotifyBean extends BaseBean {

    private int action;
    private int label;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }
}
