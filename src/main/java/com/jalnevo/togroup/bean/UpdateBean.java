/*
 * Serializable pair of version strings, both empty until they are filled in.
 */
package com.jalnevo.togroup.bean;

import java.io.Serializable;

public class UpdateBean implements Serializable {


    /**
     * {"force":"1.0.0","lastest":"1.0.0"}
     */
    public String lastest = "";
    public String force = "";


}
