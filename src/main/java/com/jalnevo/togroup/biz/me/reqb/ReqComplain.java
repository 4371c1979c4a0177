/*
 * Holds complaint fields that the caller sets directly and flattens them into a post map; there is
 * no constructor or create, so fill the fields before calling createSignAndPostMap.
 */
package com.jalnevo.togroup.biz.me.reqb;

import java.util.HashMap;
import java.util.Map;

/**
 * 申诉
 */
public class ReqComplain {

    /**
     * title : 申诉标题
     * content : 申诉内容
     * actId : 11
     * contact : 联系方式，可以为手机号，可以没有
     * pictures : 图片，用半角逗号分隔
     */

    public String title = "";
    public String content = "";
    public long actId = 0;
    public String contact = "";
    public String pictures = "";

    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("content", content);
        // An actId that was never set posts as "0".
        map.put("actId", "" + actId);
        map.put("contact", contact);
        map.put("pictures", pictures);
        return map;
    }

}
