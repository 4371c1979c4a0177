/*
 * Holds one row of the conversation list: its target uid, chat and data types, unread count num,
 * preview content, time and group state. createTag builds the key chatType_uid, so group 7 gets
 * "2_7".
 */
package com.jalnevo.togroup.chatmodule.bean;

import java.io.Serializable;
import java.util.Vector;

public class BeanConversation extends Vector<BeanConversation> implements Serializable {

    public static final int CONVERSATION_CHAT = 1;
    public static final int STATE_IN = 0;//在群内
    public static final int STATE_CANCEL = 1;//已被取消
    public static final int STATE_OUT = 2;//离开群聊

    public int nums;
    public long _id = 0;
    public String tag = "";
    public int num = 0;
    public int type = CONVERSATION_CHAT;
    public int dataType = BeanChat.CHAT_CONTENT;
    public int chatType = BeanChat.CHAT_PERSON;
    public long uid = 0;
    public String favicon = "";
    public String nickname = "";
    public String content = "";
    public long time = 0;
    public int qState = 0;

    public String aUserIds = "";

    public void createTag() {
        tag = chatType + "_" + uid;
    }

}
