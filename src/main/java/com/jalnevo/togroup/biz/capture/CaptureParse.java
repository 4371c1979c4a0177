/*
 * Turns JSON response bodies from the capture endpoints into result beans through one lazily
 * created shared parser instance. Each parse method builds a new bean, copies the fields it finds
 * with org.json opt getters, and returns that bean even for text that is not valid JSON, printing
 * the stack trace instead of throwing.
 */
package com.jalnevo.togroup.biz.capture;

import com.jalnevo.togroup.bean.GroupchatCheckBean;
import com.jalnevo.togroup.biz.capture.resb.ResCaptureConfirm;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptureParse {
    private static CaptureParse mParse = null;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static CaptureParse getInstance() {
        if (mParse == null) {
            mParse = new CaptureParse();
        }
        return mParse;
    }

    public ResCaptureConfirm confirmParse(String json) {
        ResCaptureConfirm mCaptureConfirm = new ResCaptureConfirm();
        try {
            // Only this constructor can throw here, because a missing key falls back to the given
            // default; for example, {"num":2} gives num 2, empty names, and zero for now and
            // orderNo.
            JSONObject object = new JSONObject(json);
            mCaptureConfirm.goodsName = object.optString("goodsName", "");
            mCaptureConfirm.nickname = object.optString("nickname", "");
            mCaptureConfirm.num = object.optInt("num", 0);
            mCaptureConfirm.now = object.optLong("now", 0L);
            mCaptureConfirm.orderNo = object.optLong("orderNo", 0L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mCaptureConfirm;
    }

    public GroupchatCheckBean groupchatCheckParse(String json) {
        GroupchatCheckBean mGroupchatCheckBean = new GroupchatCheckBean();
        try {
            JSONObject object = new JSONObject(json);
            mGroupchatCheckBean.ret = object.optInt("ret", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mGroupchatCheckBean;
    }
}
