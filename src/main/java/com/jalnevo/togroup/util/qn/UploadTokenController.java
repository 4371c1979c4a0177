/*
 * Requests an upload token from URL_UPLOAD_TOKEN through VolleyController, with
 * resourceType=eventPicture as a query string, and sends its callbacks to the given listener. The
 * static parseToken then reads the token field from the response text that the listener received.
 */
package com.jalnevo.togroup.util.qn;

import com.jalnevo.togroup.biz.qiniu.QiNiuParse;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;

/**
 * 描述：获取token
 */

public class UploadTokenController {
    private BaseHttpListener listener;
    private String tag;

    public UploadTokenController(String tag, BaseHttpListener listener) {
        super();
        this.tag = tag;
        this.listener = listener;

    }

    public void execute() {
        StringBuilder param = new StringBuilder();
        param.append("?resourceType=");
        param.append("eventPicture");
       new VolleyController(UrlConstant.URL_UPLOAD_TOKEN,param,listener).execute();
    }

    public static String parseToken(String result) {
        // Parsing is done by QiNiuParse, and only the token field of its result is returned.
        return QiNiuParse.getInstance().uploadTokenParse(result).token;
    }


}
