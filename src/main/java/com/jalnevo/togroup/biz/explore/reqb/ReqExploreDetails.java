/*
 * Builds the form parameters for an explore detail request, holding only the activity id, which
 * createSignAndPostMap writes as a decimal string under the key actId.
 */
package com.jalnevo.togroup.biz.explore.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

public class ReqExploreDetails extends BaseReq {

    public long actId = 0L;

    private ReqExploreDetails(long actId) {
        this.actId = actId;
    }


    /**
     * The constructor is private, so this factory is the only way to build the map.
     */
    public static Map<String, String> create(long actId) {
        return new ReqExploreDetails(
                actId
        ).createSignAndPostMap();
    }


    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("actId", actId + "");
        return requestMap;
    }
}
