package com.jalnevo.togroup.bean;

import java.io.Serializable;

/**
 * Serializable, so instances can be put into a Bundle or an Intent extra.
 */
public class AdvertiseBean implements Serializable {
    public String picture;
    public String url;
}
