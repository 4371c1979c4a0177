package com.jalnevo.togroup.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Empty base for requests; Serializable so subclasses can travel in a Bundle.
 */
public class BaseReq implements Serializable {

    public Map<String, String> createSignAndPostMap() {
        return new HashMap<>();
    }
}
