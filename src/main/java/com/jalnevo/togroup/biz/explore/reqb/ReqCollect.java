/*
 * Builds the form parameters for a collect request, turning a boolean choice into a numeric action
 * code and both fields into strings keyed by their field names.
 */
package com.jalnevo.togroup.biz.explore.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

public class ReqCollect extends BaseReq {

    public long actId = 0L;
    public int action = 0;

    private ReqCollect(long actId, int action) {
        this.actId = actId;
        this.action = action;
    }

    public static Map<String, String> create(long actId, boolean isCollect) {
        // true maps to 0 and false to 1, so create(5, false) yields actId "5" and action "1".
        int action = isCollect ? 0 : 1;
        return new ReqCollect(
                actId, action
        ).createSignAndPostMap();
    }


    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("actId", actId + "");
        requestMap.put("action", action + "");
        return requestMap;
    }
}
