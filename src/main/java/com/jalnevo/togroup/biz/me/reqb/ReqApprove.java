/*
 * Builds the pictures parameter for an approval upload, either from a ready comma-separated string
 * or from an array of URLs that is joined here.
 */
package com.jalnevo.togroup.biz.me.reqb;

import java.util.HashMap;
import java.util.Map;

public class ReqApprove {

    /**
     * pictures : 用半角逗号分隔
     */

    public String pictures = "";

    private ReqApprove(String pictures) {
        this.pictures = pictures;
    }

    /**
     * The field is already an empty string before this body runs, so each piece is appended to it:
     * {"a","b","c"} gives "a,b,c", a single URL gives no comma, and an empty array leaves "".
     */
    private ReqApprove(String[] urls){
        for(int i = 0;i < urls.length;i++){
            this.pictures += urls[i];
            if(i < urls.length -1){
                this.pictures += ",";
            }
        }
    }

    public static Map<String, String> create(String pictures) {
        return new ReqApprove(pictures).createSignAndPostMap();
    }

    public static Map<String, String> create(String[] urls) {
        return new ReqApprove(urls).createSignAndPostMap();
    }

    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        map.put("pictures", pictures);
        return map;
    }

}
