/*
 * Shared constants: a request timeout in milliseconds, used by BaseLogic's retry policy, plus
 * response code and message strings.
 */
package com.jalnevo.togroup.biz.volley.helper;

/**
 * @Description: 服务器接口常量
 */
public class ServerManager {
    /**
     * 网络连接超时时间
     */
    public static final int TIME_OUT = 4000;

    /**
     * 服务器响应状态码
     */
    public static final String PASS_REQ = "200"; //服务器响应参数正确
    public static final String NO_NET_CODE = "404";
    public static final String NO_NET = "网络连接失败";
}
