/*
 * Callback interface with one method that receives a string value.
 */
package com.zy.sio.database;

/**
 * Description: 提示-字符串
 */
public interface AlertStringListener {
    void alert(String value);
}
