/*
 * Lazily created shared parser that reads the "token" field of a JSON string into a ResQiNiu. A
 * missing key gives an empty token. Malformed JSON prints the stack trace and still returns an
 * object with an empty token.
 */
package com.jalnevo.togroup.biz.qiniu;

import com.jalnevo.togroup.biz.qiniu.resb.ResQiNiu;

import org.json.JSONException;
import org.json.JSONObject;

public class QiNiuParse {


    private static QiNiuParse mParse;

    public static QiNiuParse getInstance() {
        if (mParse == null) {
            mParse = new QiNiuParse();
        }
        return mParse;
    }


    public ResQiNiu uploadTokenParse(String data) {
        ResQiNiu res = new ResQiNiu();
        try {
            JSONObject temp = new JSONObject(data);
            res.token = temp.optString("token","");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return res;
    }
}
