/*
 * A JSON object request that records the HTTP status of the response it parsed. It turns an empty
 * 204 body into a null success. It sends an auth key, JSON content headers and a user agent
 * whenever a user token is stored. getStatusCode reads the status only after Volley has called
 * parseNetworkResponse.
 */
package com.jalnevo.togroup.biz.volley.helper;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.bean.UserToken;
import com.jalnevo.togroup.util.AppUtils;
import com.jalnevo.togroup.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求相关
 * @Title:
 * @Description: 自定义请求
 */
public class JsonRequest extends JsonObjectRequest {
    /**
     * Stays 0 until a response has been parsed; after that it holds that response's status.
     */
    private int statusCode;
    public JsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(  method , url, jsonRequest, listener, errorListener);
        // jsonRequest is dereferenced here, so passing null throws before the request is ever
        // queued.
        LogUtils.e("jsonObject: " +jsonRequest.toString());
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        statusCode = response.statusCode;
        try {
            // Decodes the body with the charset named in the Content-Type header, or UTF-8 when
            // the header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            //204 且响应体为空时返回空结果
            if(statusCode == HttpURLConnection.HTTP_NO_CONTENT && StringUtil.isEmpty(json)){
                return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
            }
            // Any other body that is not a JSON object fails with JSONException and comes back as
            // a ParseError. This includes an empty body with status 200.
            return Response.success(new JSONObject(json),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    public int  getStatusCode(){
        return statusCode;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The custom headers are used only when a token exists. Without one, the parent's headers
        // are returned, with no X-Auth-Key, Accept or User-Agent.
        UserToken token = UserManager.getUserToken();
        if(token != null) {
            Map<String,String> headers = new HashMap<>();
            headers.put("X-Auth-Key", token.token);
            headers.put("Accept","application/json");
            headers.put("Content-Type", "application/json; charset=UTF-8");
            headers.put("User-Agent", AppUtils.getUserAgent());
            return headers;
        }
        return super.getHeaders();
    }
}
