/*
 * Request parameters for one page of a given user's moments. All three entries are always put into
 * the map, zero values included.
 */
package com.jalnevo.togroup.biz.moments.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

public class ReqPersonList extends BaseReq {
    /**检索的动态发布者的用户ID
     */
    public long friendId = 0;
    /**当前页
     */
    public int curPage = 0;
    /**大小
     */
    public int pageSize = 0;

    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        // A friendId of 123 is sent as "123", and the default 0 as "0".
        map.put("friendId", friendId+"");
        map.put("curPage", curPage+"");
        map.put("pageSize", pageSize+"");
        return map;
    }
}
