/*
 * Stand-in for the Umeng push SDK (com.umeng.message, not served by Maven): the result of a push
 * registration.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
