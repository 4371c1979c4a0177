/*
 * Counts reminders for the home tabs and rolls them up. Each total getter works out its value
 * again from lower counts on every call and writes it back into its field. The "me" total adds the
 * published and applied order counters, and the chat total mirrors the friend-apply count.
 */
package com.jalnevo.togroup.bean;

public class NotifyNumBean {

    private int notifyHomeChat = 0; //首页消息提醒
    private int notifyHomeMe = 0; //首页我的 提醒
    private int notifyFriendApply = 0; //首页好友消息和好友申请 提醒

    private int notifyMePublish = 0; //我发布的 提醒
    private int notifyMeApply = 0; //我申请的 提醒
    private OrderPublishNumBean orderPublishNumBean = new OrderPublishNumBean();
    private OrderApplyNumBean orderApplyNumBean = new OrderApplyNumBean();

    public int getNotifyHomeChat() {
        notifyHomeChat = getNotifyFriendApply();
        return notifyHomeChat;
    }

    public void setNotifyHomeChat(int notifyHomeChat) {
        this.notifyHomeChat = notifyHomeChat;
    }

    public int getNotifyHomeMe() {
        // Example: publish counters 1, 0, 2, 0 and apply counters 0, 1, 0, 0 give 3 + 1 = 4.
        notifyHomeMe = getNotifyMePublish() + getNotifyMeApply();
        return notifyHomeMe;
    }

    public void setNotifyHomeMe(int notifyHomeMe) {
        this.notifyHomeMe = notifyHomeMe;
    }

    public int getNotifyFriendApply() {
        return notifyFriendApply;
    }

    public void setNotifyFriendApply(int notifyFriendApply) {
        this.notifyFriendApply = notifyFriendApply;
    }

    public int getNotifyMePublish() {
        notifyMePublish = getOrderPublishNumBean().getAllNum();
        return notifyMePublish;
    }

    public int getNotifyMeApply() {
        notifyMeApply = getOrderApplyNumBean().getAllNum();
        return notifyMeApply;
    }

    public OrderPublishNumBean getOrderPublishNumBean() {
        return orderPublishNumBean;
    }

    /**
     * Copies the counters into the bean this object already owns instead of replacing it, so
     * references taken from the getter stay current; a null argument fails inside setBean.
     */
    public void setOrderPublishNumBean(OrderPublishNumBean orderPublishNumBean) {
        this.orderPublishNumBean.setBean(orderPublishNumBean);
    }

    public OrderApplyNumBean getOrderApplyNumBean() {
        return orderApplyNumBean;
    }

    public void setOrderApplyNumBean(OrderApplyNumBean orderApplyNumBean) {
        this.orderApplyNumBean.setBean(orderApplyNumBean);
    }
}
