/*
 * Builds a one-entry profile-update map whose key depends on a numeric type code. create sends
 * each known code to a private helper, which puts content under that field's name in a new
 * HashMap. Only the codes listed in the switch produce a map.
 */
package com.jalnevo.togroup.biz.me.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

public class ReqPersonageChooseCity extends BaseReq {
        public static Map<String, String> create(int type, String content) {
        // Codes map to keys as follows: 1 avatar, 3 nickname, 4 gender, 5 signature, 6 birthday, 7
        // city, 8 industry, 9 interest and 11 pictures. Content is passed through unchanged, so
        // create(7, x) yields {city=x}.
        switch (type){
            case 1:
                return setAvatar(content);
            case 3:
                return setNickname(content);
            case 4:
                return setGender(content);
            case 5:
                return setSignature(content);
            case 6:
                return setBirthday(content);
            case 7:
                return setCity(content);
            case 8:
                return setIndustry(content);
            case 9:
                return setInterest(content);
            case 11:
                return setPicture(content);
        }
        // Any other code, such as 2 or 10, falls through to here, so callers get null and must
        // check for it before using the map.
        return null;
    }

    private static Map<String, String> setNickname(String nickname) {
        Map<String, String> map = new HashMap<>();
        map.put("nickname", nickname);
        return map;
    }
    private static Map<String, String> setAvatar(String avatar) {
        Map<String, String> map = new HashMap<>();
        map.put("avatar", avatar);
        return map;
    }

    private static Map<String, String> setBirthday(String birthday) {
        Map<String, String> map = new HashMap<>();
        map.put("birthday", birthday);
        return map;
    }

    private static Map<String, String> setSignature(String signature) {
        Map<String, String> map = new HashMap<>();
        map.put("signature", signature);
        return map;
    }


    private static Map<String, String> setGender(String gender) {
        Map<String, String> map = new HashMap<>();
        map.put("gender", gender);
        return map;
    }


    /**
     * Puts content under pictures, the same key that setPicture uses for code 11.
     */
    private static Map<String, String> setPictures(String pictures) {
        Map<String, String> map = new HashMap<>();
        map.put("pictures", pictures);
        return map;
    }

    private static Map<String, String> setIndustry(String industry) {
        Map<String, String> map = new HashMap<>();
        map.put("industry", industry);
        return map;
    }

    private static Map<String, String> setInterest(String interest) {
        Map<String, String> map = new HashMap<>();
        map.put("interest", interest);
        return map;
    }

    private static Map<String, String> setCity(String city) {
        Map<String, String> map = new HashMap<>();
        map.put("city", city);
        return map;
    }

    /**
     * 更新背景
     */
    private static Map<String, String> setPicture(String pictures) {
        // Code 11 ends here, so a background update posts its value under the key pictures.
        Map<String, String> map = new HashMap<>();
        map.put("pictures", pictures);
        return map;
    }

}
