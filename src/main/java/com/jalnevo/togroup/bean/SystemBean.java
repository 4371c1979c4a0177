/*
 * Serializable system message record holding sender, recipient id, type, text and creation time as
 * public fields.
 */
package com.jalnevo.togroup.bean;

import java.io.Serializable;

public class SystemBean implements Serializable {

    public String avatar;
    public long created;
    public long fromUid;
    public String nickname;
    public int msgType;
    public long toId;
    public String content;
}
