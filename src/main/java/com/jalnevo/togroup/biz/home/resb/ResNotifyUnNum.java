/*
 * Holds a single integer count that stays 0 until something assigns it.
 */
package com.jalnevo.togroup.biz.home.resb;

public class ResNotifyUnNum{
    public int num=0;
}
