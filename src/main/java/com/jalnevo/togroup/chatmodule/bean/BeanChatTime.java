/*
 * Holds a time value keyed by a tag, along with a row id.
 */
package com.jalnevo.togroup.chatmodule.bean;

public class BeanChatTime {
    public long _id = 0;
    public String tag = "";
    public long time = 0;
}
