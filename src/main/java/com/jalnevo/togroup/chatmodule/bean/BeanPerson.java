/*
 * Describes a chat target, either a user or a group, along with its name, image, group state,
 * owner and mute setting. createTag builds the key from the type and getTarget.
 */
package com.jalnevo.togroup.chatmodule.bean;

import com.jalnevo.togroup.chatmodule.ChatUtils;
import java.io.Serializable;

public class BeanPerson implements Serializable {
    public String tag = "";

    public int type = BeanChat.CHAT_PERSON;
    public long uid = 0;
    public String name = "";
    public String imageUrl = "";
    public long groupId = 0;
    public int qState = 0;
    //拥有者id
    public long owner = 0;

    //设置消息免打扰的 默认= 0 免打扰 = 1
    public int setNum;

    public String createTag() {
        tag = type + "_" + getTarget();
        return tag;
    }

    /**
     * A group type returns groupId and a person type returns uid. Any other type returns
     * SYSTEM_MSG. For example, a person with uid 5 gets the tag "1_5".
     */
    public long getTarget() {
        if (type == BeanChat.CHAT_GROUP) {
            return groupId;
        } else if (type == BeanChat.CHAT_PERSON) {
            return uid;
        }
        return ChatUtils.SYSTEM_MSG;
    }
}
