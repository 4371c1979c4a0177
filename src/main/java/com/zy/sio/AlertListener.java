package com.zy.sio;

/**
 * Description: 提示
 */
public interface AlertListener {
    void alert();
}
