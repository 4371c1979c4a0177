package com.jalnevo.togroup.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 类型转换工具
 */
public class ConvertUtil {

    /**
     * 按逗号拆分，例如 "a,b" 得到 [a, b]。null 或空串得到空列表（不会返回 null），
     * 只含分隔符的串（如 ",,"）同样得到空列表。
     */
    public static List<String> stringToList(String str) {
        return stringToList(str, ",");
    }

    /**
     * 按给定分隔符拆分，例如 ("3_88_t", "_") 得到 [3, 88, t]
     */
    public static List<String> stringToList(String str, String separator) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return list;
        }
        // split 会丢掉末尾的空项
        list.addAll(Arrays.asList(str.split(java.util.regex.Pattern.quote(separator))));
        return list;
    }

    /**
     * 用逗号连接，例如 [a, b] 得到 "a,b"；null 或空列表得到 ""
     */
    public static String listToString(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        return TextUtils.join(",", list);
    }

    public static <T> ArrayList<T> convertListToArrayList(List<T> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list);
    }

    /**
     * 非数字（包括 null）返回 0
     */
    public static Long stringToLong(String str) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * 非整数（包括 null）返回 0
     */
    public static int stringToInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 非数字（包括 null）返回 0
     */
    public static double stringToDouble(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static Double longToDouble(long value) {
        return (double) value;
    }
}
