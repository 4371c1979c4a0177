/*
 * Wraps one HTTP call made with Volley. A constructor fixes the URL, method, parameters and
 * listener. execute() then checks the URL and connectivity, builds a StringRequest and hands it to
 * addQueue inherited from BaseHttpListener. POST sends the params map as the body; every other
 * method is sent as a GET with the prebuilt sb text appended to the URL. Each response body is
 * parsed by AccountParse into code, message and data: success goes to the listener, the re-login
 * code is posted on EventBus, and other codes and transport errors become listener.onError calls.
 */
package com.jalnevo.togroup.biz.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.bean.UserToken;
import com.jalnevo.togroup.bean.VolleyBean;
import com.jalnevo.togroup.biz.login.AccountParse;
import com.jalnevo.togroup.biz.login.resb.ResVolley;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.util.AppUtils;
import com.jalnevo.togroup.util.NetUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.zy.sio.LLog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * volley 控制器
 */

public class VolleyController extends BaseHttpListener {

    /**
     * execute stops with a toast when this is empty, so the listener then gets no callback at all.
     */
    private String httpUrl;//请求地址
    /**
     * Only POST selects the body path in execute; every other value, such as a PUT passed to an
     * int constructor, is sent as a GET.
     */
    private int method = Request.Method.GET;//请求类型 ，1允许表单提交
    /**
     * Read only on the POST path; the GET constructor leaves it null.
     */
    private Map<String, String> params;//原请求体
    /**
     * execute checks it for null before noNet, but the response callbacks call it directly, so a
     * listener is needed whenever the device is online.
     */
    private BaseHttpListener listener;//请求返回管理器
    private String tags;//队列tag
    /**
     * Empty unless set by the GET constructor, and the GET path calls sb.toString(), so it must be
     * non-null whenever method is not POST.
     */
    private StringBuilder sb = new StringBuilder();//拼接参数


    /**
     * 用于 get请求
     *
     * @param httpUrl  请求地址
     * @param sb       拼接参数
     * @param listener 监听
     */
    public VolleyController(String httpUrl, StringBuilder sb, BaseHttpListener listener) {
        // Leaves params and tags null; only sb carries the request data.
        method = Request.Method.GET;
        this.httpUrl = httpUrl;
        this.sb = sb;
        this.listener = listener;

    }

    /**
     * 用于有tag的post请求
     *
     * @param tags     tag
     * @param httpUrl  请求地址
     * @param params   原请求体
     * @param listener 监听
     */
    public VolleyController(String tags, String httpUrl, Map<String, String> params, BaseHttpListener listener) {
        // Always POST, whatever the caller intends.
        this.tags = tags;
        method = Request.Method.POST;
        this.httpUrl = httpUrl;
        this.params = params;
        this.listener = listener;

    }


    /**
     * 用于 post请求
     *
     * @param httpUrl  请求地址
     * @param params   原请求体
     * @param listener 监听
     */
    public VolleyController(int method, String httpUrl, Map<String, String> params, BaseHttpListener listener) {
        this.method = method;
        this.httpUrl = httpUrl;
        this.params = params;
        this.listener = listener;
    }


    /**
     * 用于 有tags的post请求
     */
    public VolleyController(String tags, int method, String httpUrl, Map<String, String> params, BaseHttpListener listener) {
        this.tags = tags;
        this.method = method;
        this.httpUrl = httpUrl;
        this.params = params;
        this.listener = listener;
    }

    //按请求类型选择 post 表单提交或 get 拼接参数
    public void execute() {
        if (StringUtil.isEmpty(httpUrl)) {
            ToastUtil.toast("网络路径异常");
            return;
        }
        // When offline, noNet is called with code "404" and nothing is queued.
        boolean result = NetUtil.isNetworkConnected(ToGroupApplication.context);
        if (!result) {
            if (null != listener) {
                listener.noNet("404", "网络连接失败");
                LogUtils.e("=========> 网络请求 失败： 断网");
            }
            return;
        }

        // Any other method value falls to the GET branch below, which ignores params.
        if (method == Request.Method.POST) {
            //POST 方式
            Map<String, String> sendParams = paramsRSA();
            // The request is queued before this log line runs, so a response may arrive before it
            // is written.
            doRequest(sendParams);
            LogUtils.e("=========> 网络请求 开始： \n地址：" + httpUrl + "\n原请求体" + params + "\n加密后请求体" + sendParams);
        } else {
            // get 方式 拼接需要的参数
            doRequest();
            LogUtils.e("=========> 网络请求 开始： \n地址：" + httpUrl + "\n原请求体" + params + "\n拼接参数" + sb.toString());
        }

    }


    /**
     * get 请求，只需要拼接参数
     */
    protected void doRequest() {
        // sb is appended to httpUrl verbatim, so it must already contain its own separators and
        // encoding.
        StringRequest request = new StringRequest(
                Request.Method.GET,
                httpUrl + sb.toString(),
                //请求成功的监听
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        LogUtils.e("=========> 网络请求 结束： \n地址：" + httpUrl
                                + sb.toString()
                                + "\n请求体" + sb.toString()
                                + "\n返回参数" + response);

                        //解析返回的数据
                        //获取data结果
                        ResVolley res = AccountParse.getInstance().volleyParse(response);
                        // Success reports a fixed "200" rather than res.code, and passes the
                        // parsed data rather than the raw body.
                        switch (res.code) {
                            case VolleyBean.CODE_SOCCESS:
                                //成功
                                listener.onSuccess("200", res.msg, res.data);
                                LLog.e(response + "~~~~");
                                break;

                            case VolleyBean.CODE_ERROR_GETOUT:
                                //重新登录
                                MessageEventBus messageEvent = new MessageEventBus(8);
                                EventBus.getDefault().post(messageEvent);
                                break;

                            default:
                                //错误
                                listener.onError(res.code + "", res.msg);
                                break;
                        }


                    }
                },
                //请求失败的监听
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int statusCode;
                        JSONObject data;
                        try {
                            // With no network response (for example a timeout) or a body without
                            // error.message, the exception is caught and onError gets "500". A 403
                            // with body {"error":{"message":"x"}} gives onError("403", "x").
                            statusCode = error.networkResponse.statusCode;
                            data = new JSONObject(new String(error.networkResponse.data));
                            data = data.getJSONObject("error");
                            String message = data.getString("message");
                            LogUtils.e("=========> 网络请求 失败： " + "\n"

                                    + " url: " + httpUrl + sb.toString() + "\n"
                                    + " statusCode: " + statusCode + "\n"
                                    + " data: " + message);

                            listener.onError(statusCode + "", message);
                        } catch (Exception e) {
                            LogUtils.e("=========> 网络请求 失败： " + "\n url: " + httpUrl + sb.toString() + "\n statusCode: 无返回参数" + "\n data: 无返回参数");
                            listener.onError("500", "请求失败");
                        }
                    }
                }
        ) {


            /**
             * 请求头部
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // When logged out, Volley's default headers are used. When logged in, the returned
                // map replaces them with just token and User-Agent.
                UserToken userToken = UserManager.getUserToken();
                if (null == userToken
                        || StringUtil.isEmpty(userToken.token)) {
                    //未登录
                    return super.getHeaders();
                } else {
                    //已经登录
                    Map header = new HashMap();
                    header.put("token", userToken.token);
                    header.put("User-Agent", AppUtils.getUserAgent());
                    return header;
                }
            }
        };
        addQueue(request);
    }


    /**
     * 执行请求
     */
    protected void doRequest(Map sendParams) {
        // Uses the method field, but execute only reaches this overload for POST.
        StringRequest request = new StringRequest(
                method,
                httpUrl,
                //请求成功的监听
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        LogUtils.e("=========> 网络请求 结束： \n地址：" + httpUrl
                                + "\n请求体" + String.valueOf(sendParams)
                                + "\n返回参数" + response);

                        //解析返回的数据
                        //获取data结果
                        ResVolley res = AccountParse.getInstance().volleyParse(response);


                        // Success calls both onSuccess with the parsed data and onSuccessNieyi
                        // with the raw response, in that order.
                        switch (res.code) {
                            case VolleyBean.CODE_SOCCESS:
                                //成功
                                listener.onSuccess("200", res.msg, res.data);
                                listener.onSuccessNieyi("200", res.msg, response);
                                break;

                            case VolleyBean.CODE_ERROR_GETOUT:
                                //重新登录
                                MessageEventBus messageEvent = new MessageEventBus(8);
                                EventBus.getDefault().post(messageEvent);
                                break;

                            default:
                                //错误
                                listener.onError(res.code + "", res.msg);
                                break;
                        }


                    }
                },
                //请求失败的监听
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int statusCode;
                        JSONObject data;
                        try {
                            statusCode = error.networkResponse.statusCode;
                            data = new JSONObject(new String(error.networkResponse.data));
                            data = data.getJSONObject("error");
                            String message = data.getString("message");
                            LogUtils.e("=========> 网络请求 失败： " + "\n url: " + httpUrl + "\n statusCode: " + statusCode + "\n data: " + message);

                            listener.onError(statusCode + "", message);
                        } catch (Exception e) {
                            LogUtils.e("=========> 网络请求 失败： " + "\n url: " + httpUrl + "\n statusCode: 无返回参数" + "\n data: 无返回参数");
                            listener.onError("500", "请求失败");
                        }
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map into the request body.
                return sendParams;
            }


            /**
             * 请求头部
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Same header rule as the GET request: a token, once present, replaces the default
                // headers.
                UserToken userToken = UserManager.getUserToken();
                if (null == userToken
                        || StringUtil.isEmpty(userToken.token)) {
                    //未登录
                    return super.getHeaders();
                } else {
                    //已经登录
                    Map header = new HashMap();
                    header.put("token", userToken.token);
                    header.put("User-Agent", AppUtils.getUserAgent());
                    return header;
                }
            }
        };
        addQueue(request);
    }


    /**
     * 当前请求的类型
     */
    public int getMethod() {
        // Reports the stored value, which may differ from the method actually sent, since non-POST
        // values go out as GET.
        return method;
    }

    /**
     * 发送的请求体，直接返回原请求体
     */
    public Map<String, String> paramsRSA() {
        // Returns params itself, unchanged; execute sends and logs exactly this map.
        return params;
    }
}
