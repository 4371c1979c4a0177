/*
 * Share content fields, each starting as an empty string rather than null.
 */
package com.jalnevo.togroup.bean;

public class ShareBean extends BaseBean{

    public String title = "";
    public String content = "";
    public String shareId = "";
    public String pictures = "";
}
