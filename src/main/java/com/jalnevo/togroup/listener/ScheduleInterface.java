package com.jalnevo.togroup.listener;

/** 
 * @description: 定时器接口
 */
public interface ScheduleInterface {

    public void onStart();

    /**
     * Each timer result is delivered as an array of time strings.
     */
    public void onSuccess(String[] time);

    public void onError();

}
