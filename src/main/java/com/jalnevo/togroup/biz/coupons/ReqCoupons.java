/*
 * Builds the string-valued POST parameter maps for coupon requests. Each static factory runs a
 * private constructor that sets only the fields its map will carry, then returns that map, turning
 * numbers into text by string concatenation.
 */
package com.jalnevo.togroup.biz.coupons;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取优惠卷
 */
public class ReqCoupons {

    public int curPage;
    public int pageSize;
    public int isExpire;
    /**
     * orderNo and type are set only by the two-argument constructor and read only by
     * createListForActivity.
     */
    private long orderNo;
    private int type;

    private ReqCoupons(int curPage, int pageSize, int isExpire) {
        this.curPage = curPage;
        this.pageSize = pageSize;
        this.isExpire = isExpire;
    }

    private ReqCoupons(int curPage) {
        this.curPage = curPage;
    }

    private ReqCoupons(int type, long orderNo) {
        this.type = type;
        this.orderNo = orderNo;
    }

    public static Map<String, String> create(int curPage, int pageSize, int isExpire) {
        return new ReqCoupons(curPage, pageSize, isExpire).createSignAndPostMap();
    }

    public static Map<String, String> createAll(int curPage) {
        return new ReqCoupons(curPage).createALLSignAndPostMap();
    }

    public static Map<String, String> createListForActivity(int type, long orderNo) {
        return new ReqCoupons(type, orderNo).createListForActivity();
    }


    public Map<String, String> createALLSignAndPostMap() {
        Map<String, String> postMap = new HashMap<>();
        // Only curPage is sent, while pageSize and isExpire stay at zero and are left out of the
        // map.
        postMap.put("curPage", curPage + "");
        return postMap;
    }

    public Map<String, String> createSignAndPostMap() {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("curPage", curPage + "");
        postMap.put("pageSize", pageSize + "");
        postMap.put("isExpire", isExpire + "");
        return postMap;
    }

    public Map<String, String> createListForActivity() {
        Map<String, String> postMap = new HashMap<>();
        // A call of createListForActivity(1, 123L) gives the pairs orderNo "123" and type "1", and
        // HashMap keeps no insertion order.
        postMap.put("orderNo", orderNo + "");
        postMap.put("type", type + "");
        return postMap;
    }


}
