package com.jalnevo.togroup.util;

/**
 * 数组工具
 */
public class ArrayUtil {

    /**
     * null 或长度为 0 时为 true
     */
    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }
}
