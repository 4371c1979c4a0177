/*
 * Pairs a name with a long resource value.
 */
package com.jalnevo.togroup.chatmodule.bean;

public class BeanOther {
    public String name = "";
    public long resource = 0;
}
