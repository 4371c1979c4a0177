package com.jalnevo.togroup.biz.volley.helper;

/**
 * @Title: 网络请求回调接口
 */
public interface HttpListener {

    /**
     * 加载成功
     *
     * @param statusCode
     * @param errorMsg
     * @param result
     */
    void onSuccess(String statusCode, String errorMsg, String result);

    /**
     * 加载失败
     *
     * @param errorCode
     * @param msg
     */
    void onError(String errorCode, String msg);

    /**
     * @param statusCode
     * @param errorMsg
     * @param result
     */
    void onSuccessNieyi(String statusCode, String errorMsg, String result);

    /**
     * 无网络
     * @param statusCode
     * @param errorMsg
     */
    void noNet(String statusCode, String errorMsg);


}
