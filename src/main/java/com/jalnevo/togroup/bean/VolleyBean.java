/*
 * Serializable response holder with a numeric code, a message and a data string; code starts at
 * CODE_SOCCESS, and msg and data start empty.
 */
package com.jalnevo.togroup.bean;

import java.io.Serializable;

public class VolleyBean implements Serializable {
    public static final int CODE_ERROR = 5;
    public static final int CODE_SOCCESS = 0;
    
    public static final int CODE_SOCCESS_NY= 0;
    public static final int CODE_ERROR_GETOUT= 600;
    
    public int code = CODE_SOCCESS;
    public String msg = "";
    public String data = "";
}
