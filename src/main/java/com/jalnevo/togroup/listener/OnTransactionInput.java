package com.jalnevo.togroup.listener;

/**
 * <p>类描述：密码输入</p>
 */
public interface OnTransactionInput {

    /**
     * The three callbacks are separate exits: finished input, forgotten password, cancel.
     */
    void inputFinish(String pwd);//完成输入

    void forgetFinish();//忘记密码

    void cancelFinish();//取消密码
}
