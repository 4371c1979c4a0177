/*
 * Serializable session update. createGroupTag joins chat_type and session_id, so with the default
 * group type, session 9 gets "2_9", the same key format used by the other beans.
 */
package com.jalnevo.togroup.chatmodule.bean;

import java.io.Serializable;

public class BeanUpdateQ implements Serializable {
    public long from_uid = 0;
    public long session_id = 0;
    public int msg_type = 1;
    public int chat_type = BeanChat.CHAT_GROUP;
    public long created = 0;
    public String session_name = "";
    public String session_avatar = "";

    public String createGroupTag(){
        return chat_type+"_"+ session_id;
    }
}
