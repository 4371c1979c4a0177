/*
 * One comment in a message list, with author details, creation time, reply count, a cursor id and
 * its nested replies.
 */
package com.jalnevo.togroup.bean;

import java.util.ArrayList;

public class MessagesList {

    public long comId;
    public String avatar ;
    public long created;
    public String content;
    public String fromName;
    public long fromUid;
    public int replyNum;
    public int fromAge;
    public int fromGender;
    public long cursorId;
    /**
     * Starts as an empty list, so code reading replies gets an empty list rather than null unless
     * the field is reassigned.
     */
    public ArrayList<ReplysList> reply=new ArrayList<>();


}
