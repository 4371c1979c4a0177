/*
 * Wraps a phone list string into a one-entry form map under "phoneList". create() is the only way
 * to build it, since the constructor is private.
 */
package com.jalnevo.togroup.biz.home.reqb;

import java.util.HashMap;
import java.util.Map;

public class ReqFriendAutoAdd {
    public String phoneList = "";

    private ReqFriendAutoAdd(String phoneList) {
        this.phoneList = phoneList;
    }

    public static Map<String, String> create(String phoneList) {
        return new ReqFriendAutoAdd(phoneList).createSignAndPostMap();
    }

    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<String, String>();
        // The value goes in as given, so a null list becomes a null map value.
        map.put("phoneList", phoneList);
        return map;
    }
}
