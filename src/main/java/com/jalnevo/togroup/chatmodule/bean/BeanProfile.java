/*
 * Serializable profile holding a user's id, nickname and avatar, plus a group name and group
 * avatar.
 */
package com.jalnevo.togroup.chatmodule.bean;

import java.io.Serializable;

public class BeanProfile implements Serializable {
    public long uid;
    public String nickName;
    public String avatar;

    public String groupName = "";

    public String groupAvatar = "";
}
