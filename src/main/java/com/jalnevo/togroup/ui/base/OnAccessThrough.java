package com.jalnevo.togroup.ui.base;

/**
 * 权限申请通过后的回调
 */
public interface OnAccessThrough {
    void pass();
}
