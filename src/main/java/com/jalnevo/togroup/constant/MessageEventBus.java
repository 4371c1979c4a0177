package com.jalnevo.togroup.constant;

/**
 * EventBus 事件：type 区分事件种类，number、created、content 携带数据
 */
public class MessageEventBus {

    private int type;
    private int number;
    private long created;
    private String content;

    public MessageEventBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
