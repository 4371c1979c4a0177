/*
 * Single no-argument callback, over(), signalling that an animation has ended.
 */
package com.jalnevo.togroup.listener;

/**
 * <p>类描述：动画结束通知</p>
 */
public interface OnOverNotifyListener {
    public void over();
}
