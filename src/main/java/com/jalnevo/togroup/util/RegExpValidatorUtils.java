package com.jalnevo.togroup.util;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegExpValidatorUtils {

    private static final Pattern INT_NUMBER = Pattern.compile("^\\d+$");

    /**
     * 只由数字组成（非负整数）时为 true，例如 "120"；"12.5"、""、null 为 false
     */
    public static boolean IsIntNumber(String str) {
        return str != null && INT_NUMBER.matcher(str).matches();
    }
}
