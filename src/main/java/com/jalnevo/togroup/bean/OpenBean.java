/*
 * Plain public-field holder pairing an open flag with a device id.
 */
package com.jalnevo.togroup.bean;

public class OpenBean {

    public int isOpen;
    public String deviceId;

}
