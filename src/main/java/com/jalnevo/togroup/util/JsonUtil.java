/*
 * Converts between objects and JSON, using a fresh Gson instance on each call.
 */
package com.jalnevo.togroup.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Json解析的工具类
 */

public class JsonUtil {
    public JsonUtil() {
    }

    /**
     * 转换Object为json
     *
     * @param obj
     */
    public static String toJson(Object obj) {
        // A null object short-circuits to a null result.
        if (obj == null)
            return null;
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    /**
     * 解析成自定义对象模型
     *
     * @param jsonString
     */
    public static <T> T parse(String jsonString, Class<T> cls) {
        // Empty input, as judged by StringUtil.isEmpty, yields null without calling Gson.
        if (StringUtil.isEmpty(jsonString)) {
            return null;
        }
        Gson gson = new Gson();
        T t = gson.fromJson(jsonString, cls);
        return t;
    }

    /**
     * 解析成列表或者集合
     *
     * @param object
     * @param type   例如 new TypeToken(){}.getType()
     */
    public static <T> List<T> parseList(String object, Type
            type) {
        // type must describe a list, because Gson's result is returned unchecked as List<T>.
        Gson gson = new Gson();
        return gson.fromJson(object, type);
    }
}
