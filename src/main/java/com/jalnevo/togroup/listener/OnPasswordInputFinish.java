/*
 * Receives the entered password string once input is complete.
 */
package com.jalnevo.togroup.listener;

public interface OnPasswordInputFinish {
    void inputFinish(String pwd);
}
