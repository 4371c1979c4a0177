/*
 * Named type entry with an id and a hot flag that starts at 0.
 */
package com.jalnevo.togroup.bean;

public class TypeBean extends BaseBean {

    public String name = "";
    public int id;
    public int isHot = 0;
}
