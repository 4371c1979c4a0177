/*
 * Builds the POST parameter map for a single object id, sent as a decimal string.
 */
package com.jalnevo.togroup.biz.friend.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

public class ReqFreindDetails extends BaseReq {
    public long objectId = 0L;

    /**
     * 用现有数据 快速创建Request Map
     */
    public static Map<String, String> create(long objectId) {
        ReqFreindDetails friendList = new ReqFreindDetails(objectId);
        return friendList.createSignAndPostMap();
    }

    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("objectId", objectId + "");
        return params;
    }

    /**
     * Private, so outside code can get a map only through create().
     */
    private ReqFreindDetails(long objectId) {
        this.objectId = objectId;
    }
}
