/*
 * Holds one group member's user id, avatar and nickname.
 */
package com.jalnevo.togroup.chatmodule.bean;

public class BeanGroupMember {
    public long user_id = 0;
    public String avatar = "";
    public String nickname = "";
}
