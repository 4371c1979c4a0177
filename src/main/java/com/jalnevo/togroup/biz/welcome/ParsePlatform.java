package com.jalnevo.togroup.biz.welcome;

import com.jalnevo.togroup.biz.welcome.resb.ResCityInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台接口（/platform/...）返回数据的解析
 */
public class ParsePlatform {
    private static ParsePlatform mParse;

    public static ParsePlatform getInstance() {
        if (mParse == null) mParse = new ParsePlatform();
        return mParse;
    }

    /**
     * 城市信息：{"cityId":200,"name":"深圳"}。缺少的字段保持默认值（0 和 ""）
     */
    public ResCityInfo cityInfoParse(String data) {
        ResCityInfo info = new ResCityInfo();
        try {
            JSONObject object = new JSONObject(data);
            info.cityId = object.optInt("cityId", 0);
            info.name = object.optString("name", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }
}
