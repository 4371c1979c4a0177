/*
 * Turns an activity id into the actId post parameter; VoucherPresenter passes the resulting map to
 * its delete request.
 */
package com.jalnevo.togroup.biz.me.reqb;

import java.util.HashMap;
import java.util.Map;

public class ReqDeleteAct {

    public long actId = 0;

    private ReqDeleteAct(long actId) {
        this.actId = actId;
    }

    public static Map<String, String> create(long actId) {
        return new ReqDeleteAct(actId).createSignAndPostMap();
    }

    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        // The long is sent as decimal text, so 42 becomes "42".
        map.put("actId", "" + actId);
        return map;
    }

}
