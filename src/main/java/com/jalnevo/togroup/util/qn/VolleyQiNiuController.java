/*
 * Sends one Volley string request with the stored method, URL and parameters, and turns the
 * outcome into calls on the given BaseHttpListener. execute checks the URL and the network, takes
 * the body from paramsRSA, and then doRequest builds the request, adding token and User-Agent
 * headers when a user token exists. A code of 0 in the response becomes onSuccess("200", msg,
 * data). Nonzero codes and HTTP failures become onError, and no network becomes noNet("404", ...).
 */
package com.jalnevo.togroup.util.qn;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.bean.UserToken;
import com.jalnevo.togroup.biz.login.AccountParse;
import com.jalnevo.togroup.biz.login.resb.ResVolley;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.util.AppUtils;
import com.jalnevo.togroup.util.NetUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VolleyQiNiuController extends BaseHttpListener {
    private int method;
    private String httpUrl;
    private String tags;
    private Map<String, String> params;
    private BaseHttpListener listener;

    /**
     * @param method 请求方式：get/post
     * @param params 请求参数
     */
    public VolleyQiNiuController(String tags,int method, String httpUrl, Map<String, String> params, BaseHttpListener listener) {
        this.tags = tags;
        this.method = method;
        this.httpUrl = httpUrl;
        this.params = params;
        this.listener = listener;
    }

    public void execute() {
        // An empty URL stops here with a toast and no listener callback.
        if (StringUtil.isEmpty(httpUrl)) {
            ToastUtil.toast("网络路径异常");
            return;
        }
        if (NetUtil.isNetworkConnected(ToGroupApplication.context)) {
            // The map from paramsRSA is the one that is sent; the log below shows it beside the
            // original params.
            Map<String, String> paramRSA = paramsRSA();

            doRequest(paramRSA);
            LogUtils.e("=========> 网络请求 开始： " + "\n地址：" + httpUrl+"\n原请求体"+params + "\n加密后请求体" + paramRSA);
        } else {
            // When there is no listener, an offline call ends without any callback.
            if (listener != null) {
                listener.noNet("404", "网络连接失败");
                LogUtils.e("=========> 网络请求 失败： " + "断网");
            }
        }

    }


    protected void doRequest(final Map<String, String> rsaParams) {
        StringRequest request = new StringRequest(method, httpUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //===============正常和异常回调均走此循环=========================
                LogUtils.e("=========> 网络请求 结束： " + "\n地址：" + httpUrl+"\n请求体"+rsaParams + "\n返回参数" + response);
                ResVolley resVolley = AccountParse.getInstance().volleyParse(response);
                // The code inside the response body decides the outcome: 0 gives onSuccess("200",
                // msg, data), and a code such as 3 gives onError("3", msg).
                if (resVolley.code != 0) {
                    listener.onError(resVolley.code + "", resVolley.msg);
                } else {
                    listener.onSuccess("200", resVolley.msg, resVolley.data);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any failure in this parse goes to the catch and is reported as "500": a missing
                // networkResponse, a body that isn't JSON, or a missing error.message.
                try {
                    int statusCode = error.networkResponse.statusCode;
                    String data = new String(error.networkResponse.data);

                    // Expects a body shaped like {"error":{"message":...}}; only the message is
                    // passed on, with the HTTP status as the code.
                    String errorCodeJson = new JSONObject(data).getJSONObject("error").getString("message");
                    LogUtils.e("=========> 网络请求 失败： " + "\n url: " + httpUrl + "\n statusCode: " + statusCode + "\n data: " + errorCodeJson);
                    listener.onError(statusCode + "", errorCodeJson);
                } catch (Exception e) {
                    LogUtils.e("=========> 网络请求 失败： " + "\n url: " + httpUrl + "\n statusCode: 无返回参数" + "\n data: 无返回参数");
                    listener.onError("500", "请求失败");
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these as form fields for methods that have a body, such as POST.
                return rsaParams;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                UserToken localToken = UserManager.getUserToken();
                // The headers are set only when a stored user token is non-empty; otherwise
                // Volley's default headers are used, with no User-Agent added.
                if (localToken != null && !StringUtil.isEmpty(localToken.token)) {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("token", localToken.token);
                    headers.put("User-Agent", AppUtils.getUserAgent());
                    return headers;
                } else {
                    return super.getHeaders();
                }
            }

        };
        // Nothing is sent until the request is queued here, and the callbacks above run later.
        addQueue(request);
    }


    /**
     * 默认方法，子类重载可以加密参数
     */
    public Map<String, String> paramsRSA() {
        return this.params;
    }


    public int getMethod() {
        // Returns the Volley method constant passed to the constructor.
        return this.method;
    }


}
