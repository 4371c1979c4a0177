package com.jalnevo.togroup.biz.me.reqb;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class ReqFeedback {

    /**
     * content : 反馈内容
     * contact : 联系方式，可以为手机号，可以没有
     * pictures : 图片，用半角逗号分隔
     */

    public String content = "";
    public String contact = "";
    public String pictures = "";

    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("contact", contact);
        map.put("pictures", pictures);
        return map;
    }

}
