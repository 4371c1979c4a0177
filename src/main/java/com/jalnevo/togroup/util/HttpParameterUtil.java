/*
 * Builds the string-to-string query maps sent with paged network requests, carrying curPage and
 * pagesize as the fields stand at call time, so callers advance curPage before asking for the next
 * page. Public refresh overloads pick a request shape and hand off to private refreshHashMap
 * builders. Most of them funnel into one eleven-argument builder that writes every key, filling
 * unused ones with the NULL and zero fields. The refreshParamenter families instead build short
 * maps holding only their own keys. Every map returned is newly built, so callers may change it
 * freely.
 */
package com.jalnevo.togroup.util;

import java.util.HashMap;

/**
 * 关于网络请求用的重要的工具类
 *
 */

public class HttpParameterUtil {
    public static final String USER_ID = "user_id";
    public static final String CITY = "city";
    public static final String ACT_ID = "act_id";
    public static final String ACT_TYPE = "act_type";
    public static final String TYPE = "type";
    /**
     * Filler for numeric arguments a request leaves out; they reach the map as "0", or "0.0" for
     * the double lon and lat.
     */
    private int zero = 0;

    /**
     * Filler for string arguments a request leaves out; the map then holds a null value under that
     * key.
     */
    private String NULL = null;
    /**
     * Read only by refreshss; set through the four-argument constructor and otherwise null.
     */
    public String lon, lat;

    //网络请求第几页
    public int curPage = 0;
    //一个界面加载多少条数据
    public int pagesize = 30;

    public HttpParameterUtil() {
    }

    public HttpParameterUtil(int curPage, int pagesize) {
        this.curPage = curPage;
        this.pagesize = pagesize;
    }

    public HttpParameterUtil(int curPage, int pagesize, String lon, String lat) {
        this.curPage = curPage;
        this.pagesize = pagesize;
        this.lon = lon;
        this.lat = lat;
    }

    /**
     * 有对应的重新获取数据的网络请求接口时必须要有这个接口
     */
    public HashMap<String, String> refresh() {
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        map.put("curPage", curPage + "");
        map.put("pagesize", pagesize + "");
        return map;
    }

    /**
     * Same paging keys as refresh() plus the lon and lat fields.
     */
    public HashMap<String, String> refreshss() {
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        map.put("curPage", curPage + "");
        map.put("pagesize", pagesize + "");
        // Concatenation turns a null lon or lat into the text "null" instead of a null value.
        map.put("lon", lon + "");
        map.put("lat", lat + "");
        return map;
    }


    /**
     * An int argument resolves here and fills city: refresh(3) sends city "3" and actId "0".
     */
    public HashMap<String, String> refresh(int city) {
        return refreshHashMap(city, curPage, pagesize);
    }

    /**
     * A long argument, such as refresh(42L), resolves here and fills actId, leaving city "0".
     */
    public HashMap<String, String> refresh(long actId) {
        return refreshHashMap(actId, curPage, pagesize);
    }

    private HashMap<String, String> refreshHashMap(long actId, int curPage, int pagesize) {
        return refreshHashMap(NULL, NULL, NULL, zero, zero, actId, zero, zero, zero, curPage, pagesize);
    }

    /**
     * Type "search" puts the text under search and "tags" puts it under tags, both with city. Any
     * other type returns null, and a null type throws NullPointerException from the string switch.
     */
    public HashMap<String, String> refresh(int city, String search, String type) {
        switch (type) {
            case "search":
                return refreshHashMap(city, curPage, pagesize, search);
            case "tags":
                return refreshHashMap(search, city, curPage, pagesize);
            default:
                return null;
        }
    }

    /**
     * 获取班级的
     */
    public HashMap<String, String> refresh(String search, int city, double lon, double lat) {
        // Coordinates arrive as doubles, so refresh("x", 1, 116.4, 39.9) sends lon "116.4" and lat
        // "39.9".
        return refreshHashMap(search, lon, lat, city, curPage, pagesize);
    }

    /**
     * 获取活动的
     */
    public HashMap<String, String> refresh(int actType, long beginTime, long endTime) {
        // actType is sent under the city key, because the shared builder takes it in the city
        // position.
        return refreshHashMap(beginTime, endTime, actType, curPage, pagesize);
    }

    private HashMap<String, String> refreshHashMap(long beginTime, long endTime, int actType, int curPage, int pagesize) {
        return refreshHashMap(NULL, NULL, NULL, beginTime, endTime, zero, zero, zero, actType, curPage, pagesize);
    }

    private HashMap<String, String> refreshHashMap(int city, int curPage, int pagesize) {
        return refreshHashMap(NULL, NULL, NULL, zero, zero, zero, zero, zero, city, curPage, pagesize);
    }

    private HashMap<String, String> refreshHashMap(int city, int curPage, int pagesize, String search) {
        return refreshHashMap(NULL, search, NULL, zero, zero, zero, zero, zero, city, curPage, pagesize);
    }

    private HashMap<String, String> refreshHashMap(String tags, int city, int curPage, int pagesize) {
        return refreshHashMap(NULL, NULL, tags, zero, zero, zero, zero, zero, city, curPage, pagesize);
    }

    /**
     * 附近动态/班级
     */
    private HashMap<String, String> refreshHashMap(String search, double lon, double lat, int city, int curPage, int pagesize) {
        return refreshHashMap(search, NULL, NULL, zero, zero, zero, lon, lat, city, curPage, pagesize);
    }

    /**
     * Writes all eleven keys on every call. Strings are stored as given, so unused ones appear
     * with null values, while every number is converted to text.
     */
    private HashMap<String, String> refreshHashMap(String keyword, String search, String tags, long beginTime, long endTime, long actId, double lon, double lat, int city, int curPage, int pagesize) {
        HashMap<String, String> map = new HashMap<>();
        //班级精确查找传班级名称，活动精确查找传时间
        map.put("keyword", keyword);
        map.put("search", search);
        map.put("tags", tags);
        map.put("begin_time", beginTime + "");
        map.put("end_time", endTime + "");
        map.put("lon", lon + "");
        map.put("lat", lat + "");
        map.put("city", city + "");
        map.put("actId", actId + "");
        map.put("curPage", curPage + "");
        map.put("pagesize", pagesize + "");
        return map;
    }


    /**
     * 当有参数的，而且是对应的网络请求重新获取数据的接口必须要有这个
     */


    public HashMap<String, String> refreshParamenter(String name, int id) {
        // The int id widens to long and is stored under the caller's key name, so ("user_id", 7)
        // gives user_id "7" plus the two paging keys.
        return refreshHashMapParamenter(name, id, curPage, pagesize);
    }

    public HashMap<String, String> refreshs() {
        return refreshHashMap(curPage, pagesize);
    }


    /**
     * 常用时间/附近 类型提交给服务器告诉它怎么排序
     */
    public HashMap<String, String> refreshParamentersssss(int sortType) {
        // The ordering goes under the key sortType.
        return refreshHashMapParamenterssss(curPage, pagesize, sortType);
    }

    /**
     * 帖子评论/单个帖子，用来判断位置
     */
    public HashMap<String, String> refreshParamentersssss(String words, long userid, int sortType, String lon, String lat) {
        // Builds type, lon, lat and paging; here the ordering goes under the key type, not
        // sortType.
        return refreshHashMapParamenters(sortType, lon, lat, curPage, pagesize);
    }

    /**
     * 评论/单个帖子
     */
    public HashMap<String, String> refreshsssssParamenter(int sortType, String topicId, String lon, String lat) {
        // topicId, lon and lat are concatenated, so null values arrive as the text "null".
        return refreshssssHashMapParamenter(curPage, pagesize, sortType, topicId, lon, lat);
    }

    /**
     * 单个帖子，用来判断滚动位置
     */
    public HashMap<String, String> refreshsParamenter(long userid, int sortType, String lon, String lat, long momentId, int indexDistance) {
        return refreshHashMapsParamenter(sortType, lon, lat, curPage, pagesize, momentId, indexDistance);
    }

    /**
     * lon and lat are stored unconverted, so a null coordinate stays a null map value; momentId
     * and indexDistance become text.
     */
    private HashMap<String, String> refreshHashMapsParamenter(int sortType, String lon, String lat, int curPage, int pagesize, long momentId, int indexDistance) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", sortType + "");
        map.put("lon", lon);
        map.put("lat", lat);
        map.put("curPage", curPage + "");
        map.put("pagesize", pagesize + "");
        map.put("momentId", momentId + "");
        map.put("indexDistance", indexDistance + "");
        return map;
    }

    private HashMap<String, String> refreshHashMapParamenters(int sortType, String lon, String lat, int curPage, int pagesize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", sortType + "");
        map.put("lon", lon);
        map.put("lat", lat);
        map.put("curPage", curPage + "");
        map.put("pagesize", pagesize + "");
        return map;
    }

    private HashMap<String, String> refreshHashMapParamenter(String name, long userid, int curPage, int pagesize) {
        HashMap<String, String> map = new HashMap<>();
        // The caller's name becomes the key, so a name equal to curPage or pagesize is overwritten
        // by the next two puts.
        map.put(name, userid + "");
        map.put("curPage", curPage + "");
        map.put("pagesize", pagesize + "");
        return map;
    }

    private HashMap<String, String> refreshHashMap(int curPage, int pagesize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("curPage", curPage + "");
        map.put("pagesize", pagesize + "");
        return map;
    }

    private HashMap<String, String> refreshHashMapParamenterssss(int curPage, int pagesize, int sortType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("curPage", curPage + "");
        map.put("pagesize", pagesize + "");
        map.put("sortType", sortType + "");
        return map;
    }

    private HashMap<String, String> refreshssssHashMapParamenter(int curPage, int pagesize, int sortType, String topicId, String lon, String lat) {
        HashMap<String, String> map = new HashMap<>();
        map.put("curPage", curPage + "");
        map.put("pagesize", pagesize + "");
        map.put("sortType", sortType + "");
        map.put("topicId", topicId + "");
        map.put("lon", lon + "");
        map.put("lat", lat + "");
        return map;
    }


    public HashMap<String, String> refreshParamenter(String name, long userid) {
        return refreshHashMapParamenter(name, userid, curPage, pagesize);
    }

    /**
     * Two-entry map with no paging keys; a key equal to name replaces the first entry.
     */
    public HashMap<String, String> refreshHashMapParamenter(String name, String userid, String key, int value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(name, userid);
        map.put(key, value + "");
        return map;
    }
}
