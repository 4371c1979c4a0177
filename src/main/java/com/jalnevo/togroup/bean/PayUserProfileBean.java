/*
 * Public-field pair holding an account string and a payName string.
 */
package com.jalnevo.togroup.bean;

public class PayUserProfileBean {
    public String account;
    public String payName;
}
