/*
 * Serializable system message holding its creation time, content, target id, push and message
 * types, and view-related ids.
 */
package com.jalnevo.togroup.chatmodule.bean;

import java.io.Serializable;

public class BeanSystemMsg implements Serializable {
    public long created = 0;

    public String content = "";

    public long toId = 0;

    public int pushType = 0;

    public int msg_type = 1;

    public int view_actId = 0;

    public int view_applyId = 0;

    public String view;

}
