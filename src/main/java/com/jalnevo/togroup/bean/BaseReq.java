package com.jalnevo.togroup.bean;

import java.io.Serializable;

/**
 * Empty base for requests; Serializable so subclasses can travel in a Bundle.
 */
public class BaseReq implements Serializable {
}
