package com.jalnevo.togroup.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnevo.togroup.bean.PhoneDtos;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.google.gson.Gson;

import java.util.List;

/**
 *  功能描述：操作文件保存到手机
 */

public class SpUtils {

    /**
     * The file "app" is separate from the one used by SharedPreferencesUtil and from the "config"
     * file used by putPhoneDtos.
     */
    private static final String spFileName = "app";
    /**
     * Read once when the class loads. ToGroupApplication.context must already be set before
     * SpUtils is first used.
     */
    private static  Context context = ToGroupApplication.context;
    /**
     * 从sp里面获取值
     * @param key 存入手机的键
     * @return
     */
    public static String getString(String key) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        // A missing key reads as "".
        return sp.getString(key, "");
    }

    /**
     * 从sp里面获取值
     * @param key 存入手机的键
     * @param defValue 默认值
     * @return
     */
    public static String getString(String key,String defValue) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    /**
     * @param key 存入手机的键
     * @param value 存入手机的值
     */
    public static void putString(String key, String value) {
        SharedPreferences.Editor sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).edit();
        sp.putString(key, value);
        // commit is synchronous and blocks until the write finishes.
        sp.commit();
    }


    /**
     * 从sp里面获取值
     * @param key 存入手机的键
     * @return
     */
    public static Boolean getBoolean(String key) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        // A missing key reads as false.
        return sp.getBoolean(key, false);
    }



    /**
     * 从sp里面获取值
     * @param key 存入手机的键
     * @param defValue 默认值
     * @return
     */
    public static Boolean getBoolean(String key,Boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    /**
     * @param key 存入手机的键
     * @param value 存入手机的值
     */
    public static void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).edit();
        sp.putBoolean(key, value);
        sp.commit();
    }


    /**
     * 从sp里面获取值
     * @param key 存入手机的键
     * @return
     */
    public static int getInt(String key) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        // A missing key reads as -1, so a stored -1 cannot be told apart from an absent key.
        return sp.getInt(key, -1);
    }

    /**
     * 从sp里面获取值
     * @param key 存入手机的键
     * @param defValue 默认值
     * @return
     */
    public static int getInt(String key,int defValue) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    /**
     * @param key 存入手机的键
     * @param value 存入手机的值
     */
    public static void putInt(String key, int value) {
        SharedPreferences.Editor sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).edit();
        sp.putInt(key, value);
        sp.commit();
    }

    /**
     * 从sp里面获取值
     * @param key 存入手机的键
     * @return
     */
    public static long getLong(String key) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        // A missing key reads as -1, so a stored -1 cannot be told apart from an absent key.
        return sp.getLong(key, -1);
    }

    /**
     * 从sp里面获取值
     * @param key 存入手机的键
     * @param defValue 默认值
     * @return
     */
    public static long getLong(String key,long defValue) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }

    /**
     * @param key 存入手机的键
     * @param value 存入手机的值
     */
    public static void putLong(String key, long value) {
        SharedPreferences.Editor sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).edit();
        sp.putLong(key, value);
        sp.commit();
    }

    public static void putPhoneDtos(List<PhoneDtos> phones) {
        // Writes to the "config" file under the fixed key "phoneDtos", not to the "app" file.
        SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        Gson gson =new Gson();
        // The whole list is stored as one JSON string, replacing any earlier list.
        String phoneDtoss = gson.toJson(phones);
        editor.putString("phoneDtos", phoneDtoss);
        editor.commit();
    }

    /**
     * 从sp里面获取值
     * @param key 存入手机的键
     * @return
     */
    public static String getPhoneDtos(String key) {
        // Reads from the "config" file written by putPhoneDtos, with "" for a missing key.
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }
}
