/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not served by Maven): WeChat's answer
 * to a request (errCode 0 success, -2 cancelled). No WeChat here, so none is ever made.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public int errCode;
    public String errStr;

    public abstract int getType();
}
