/*
 * Callbacks for a request's outcome: success, error, end, no network and finish.
 */
package com.jalnevo.togroup.listener;

public interface OnVolleyListener {

    void onSuccess(String msg);

    void onError(String error);

    void onEnd();

    void noNet();//无网络

    void onFinish();
}
