/*
 * Serializable holder of a string-to-boolean map, which is created empty along with the object.
 */
package com.jalnevo.togroup.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

//for serializable
public class SerMap implements Serializable {

       public Map<String, Boolean> screen = new HashMap<String, Boolean>();
}
