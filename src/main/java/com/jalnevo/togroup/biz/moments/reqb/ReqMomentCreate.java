/*
 * Holds the fields of a new moment post and flattens them into a map of string form parameters.
 * The coordinates are rendered by Java's double-to-string conversion.
 */
package com.jalnevo.togroup.biz.moments.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

public class ReqMomentCreate extends BaseReq {
    public String content = "";
    /**
     * 图片地址，多个逗号隔开
     */
    public String pictures = "";
    /**
     * 经纬度
     */
    public double lon = 0.0;
    public double lat = 0.0;
    /**
     * 话题
     */
    public String topicId ="";
    /**
     * 地点详情
     */
    public String location ="";
    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        map.put("content", content+"");
        map.put("pictures", pictures+"");
        // The default 0.0 is sent as "0.0", so a coordinate value is present even when none was
        // set; 116.4 is sent as "116.4".
        map.put("lon", lon+"");
        map.put("lat", lat+"");
        map.put("topicId", topicId);
        map.put("location", location);
        return map;
    }
}
