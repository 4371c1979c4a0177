/*
 * Serializable pair of current page and page size, both defaulting to zero.
 */
package com.jalnevo.togroup.chatmodule;

import java.io.Serializable;

public class PhoneLIstNumMsg implements Serializable {

    public int curPage=0;
    public int pageSize=0;

}
