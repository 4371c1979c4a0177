/*
 * Holds one log-marker string constant that ends in a line break.
 */
package com.jalnevo.togroup.util;

public class LLogUtil {

    public static final String DEVELOPERR_DRAGON = "Dragon =========> \n";
}
