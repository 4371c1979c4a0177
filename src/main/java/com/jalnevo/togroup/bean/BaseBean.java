package com.jalnevo.togroup.bean;

import java.io.Serializable;

/**
 * 所有Bean基类
 */
public class BaseBean implements Serializable {

}
