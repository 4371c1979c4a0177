/*
 * Serializable reply record in which every field starts with a default, so strings begin empty
 * rather than null; toGender starts at 1, while formGender starts at 0.
 */
package com.jalnevo.togroup.bean;

import java.io.Serializable;

public class ReplysList implements Serializable {

    public long comId = 0;
    public long fromUid = 0;
    public String fromName = "";
    public String fromAvatar = "";
    public int fromAge = 0;
    public int formGender = 0;
    public long toUid = 0;
    public String toName = "";
    public String toAvatar = "";
    public int toAge = 0;
    public int toGender = 1;
    public String content = "";
    public int type = 0;
    public long created = 0L;
}
