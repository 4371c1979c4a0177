package com.jalnevo.togroup.bean;

/**
 * 通知栏/弹窗显示的消息
 */
public class InformationSystemBean extends BaseBean {

    private String nickName;
    private String content;
    private long time;
    private String view;
    private int view_actId;
    private int view_applyId;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setView(String view) {
        this.view = view;
    }

    public void setView_actId(int view_actId) {
        this.view_actId = view_actId;
    }

    public void setView_applyId(int view_applyId) {
        this.view_applyId = view_applyId;
    }
}
