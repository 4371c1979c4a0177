/*
 * Reports the chosen position for the gender, mode and packet selections.
 */
package com.jalnevo.togroup.listener;

/**
 * <p>类描述：发布页数据加载</p>
 */
public interface OnPublishReadactListener {

    public void onGender(int pos);
    public void onMode(int pos);
    public void onPacket(int pos);

}
