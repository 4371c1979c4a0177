/*
 * Result of checking whether a group chat exists, where ret is 1 if it does and 0 if not.
 */
package com.jalnevo.togroup.bean;

public class GroupchatCheckBean extends BaseBean {
    public String groupId;
    //0没有 1存在
    public int ret = 0;
}
