/*
 * Turns a page number and a page size into the string parameter map for a paged list request.
 */
package com.jalnevo.togroup.biz.friend.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

public class ReqFreindList extends BaseReq {

    //当前页码
    public int curPage = 0;
    //页面信息量
    public int pagesize = 20;

    /**
     * 用现有数据 快速创建Request Map
     */
    public static Map<String, String> create(int curPage, int pagesize) {
        // The private constructor always overwrites both fields, so the defaults of 0 and 20 never
        // reach the map; curPage 2 with pagesize 20 gives {curPage=2, pagesize=20}.
        ReqFreindList friendList = new ReqFreindList(curPage, pagesize);
        return friendList.createSignAndPostMap();
    }

    @Override
    public Map<String, String> createSignAndPostMap() {
        // A new HashMap is built on each call, and nothing is kept between calls.
        Map<String, String> params = new HashMap<String, String>();
        params.put("curPage", curPage + "");
        params.put("pagesize", pagesize + "");
        return params;
    }

    private ReqFreindList(int curPage, int pagesize) {
        this.curPage = curPage;
        this.pagesize = pagesize;
    }
}
