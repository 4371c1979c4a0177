/*
 * Builds form parameters for joining an activity, in two forms: create sends actId and num, while
 * createId also sends a coupon id. Each factory builds a throwaway instance and returns the map
 * its matching builder method produces.
 */
package com.jalnevo.togroup.biz.explore.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

public class ReqExploreJoinDetails extends BaseReq {

    public long actId = 0L;
    public long num = 0L;
    /**
     * Set only by the three-argument constructor and left at 0 otherwise.
     */
    public int couponId;

    private ReqExploreJoinDetails(long actId, long num) {
        this.actId = actId;
        this.num = num;
    }
    private ReqExploreJoinDetails(long actId, long num,float lat,float lon) {
        this.actId = actId;
        this.num = num;
    }
    private ReqExploreJoinDetails(long actId, long num,int couponId) {
        this.actId = actId;
        this.num = num;
        this.couponId = couponId;
    }


    public static Map<String, String> create(long actId, long num) {
        return new ReqExploreJoinDetails(
                actId, num
        ).createSignAndPostMap();
    }


    /**
     * Omits couponId even when it is set; coupon requests go through createSignAndPostMapId
     * instead.
     */
    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("actId", actId + "");
        requestMap.put("num", num + "");
        return requestMap;
    }
    public static Map<String, String> createId(long actId, long num,int id) {
        return new ReqExploreJoinDetails(
                actId, num,id
        ).createSignAndPostMapId();
    }


    public Map<String, String> createSignAndPostMapId() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("actId", actId + "");
        requestMap.put("num", num + "");
        // For example createId(7, 2, 30) yields actId "7", num "2" and couponId "30".
        requestMap.put("couponId", couponId + "");
        return requestMap;
    }
}
