/*
 * Builds the form map for a keyword search of activities. All four fields are always sent, with
 * defaults of city 200, page 0 and 20 items per page.
 */
package com.jalnevo.togroup.biz.home.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

public class ReqExploreSearch extends BaseReq {


    /** 活动搜索 **/
    public String keyword = "";//查询关键字
    public int cityId = 200;//城市Code
    public int curPage = 0;//当前页,默认传0
    public int pageSize = 20;//一页展示数据量

    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<String, String>();
        //查询关键字
        map.put("keyword", "" + keyword);
        //城市
        map.put("cityId", "" + cityId);
        //当前页
        map.put("curPage", "" + curPage);
        //一页数据量
        map.put("pageSize", "" + pageSize);
        return map;
    }
}
