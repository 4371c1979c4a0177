package com.jalnevo.togroup.listener;

/** 
 * @description: 定时器接口
 */
public interface ScheduleInterface {

    public void onStart();

    /**
     * Receives the upload keys, one per picture, in the order given.
     */
    public void onSuccess(String[] keys);

    public void onError();

}
