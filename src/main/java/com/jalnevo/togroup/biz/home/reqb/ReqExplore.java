/*
 * Collects filters, location, category and paging for an activity list query, and
 * createSignAndPostMap turns them into a string form map. Optional filters are sent only when they
 * differ from their zero defaults. Sort, category, city and paging are always sent. clearnDesgin
 * puts the filter fields back to their defaults, so the same object can be reused for a fresh
 * query.
 */
package com.jalnevo.togroup.biz.home.reqb;

import android.util.Log;

import com.jalnevo.togroup.bean.BaseReq;
import com.jalnevo.togroup.bean.UserManager;

import java.util.HashMap;
import java.util.Map;

public class ReqExplore extends BaseReq {
    private static final String TAG = "Loner_ReqExplore";
    /******设置属性值******/
   public boolean isLocation =true;//是否更新定位
   /** 活动列表/附近活动列表 **/
    public long beginTime = 0;//筛选 活动开始时间条件
    public long endTime = 0;//筛选 活动结束时间条件
    public double lon = 0;//经度，按距离排序时必填
    public double lat = 0;//纬度，按距离排序时必填
    /** 结束 **/

    /** 搜索活动 **/
    public int whoPay = 0;//费用类型，1:免费，2:AA制，3:我请客,多个以ap分割，如AA,我请客
    public int mode = 0;//    活动模式    auditOnline(1, "发布后即对外可见"), auditReady(2,"需要审核后对外可见"), auditEnroll(3, "需要审核报名后对外可见")

    public int gender = 0;//性别 0不限，1男，2女
    public boolean age = false;//是否选择按照年龄筛选
    public String ages;//年龄段，20岁及以下,21岁到40岁,40岁以上
    public String followedTwenty = "";//20岁及以下
    public String twentyToForty = "";//21岁到40岁
    public String overForty = "";//40岁以上
    /**结束**/

    /** 活动搜索 **/
    public int cityId = 0;//城市Code
    /**结束**/


    /** 按类型获取活动 **/
    public int firstType = 0;//一级分类id，默认全部
    public int secondType = 0;//二级分类id，默认全部
    /** 结束 **/

    public int curPage = 0;//当前页,从0开始
    public int pageSize = 0;//一页展示数据量

    /** 活动列表筛选功能 **/
    public int sortType = 0;//排序方式0:按距离排序，1:按时间排序
    /** 结束 **/

    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<String, String>();
        UserManager.getCity();
        //开始时间
        if (beginTime != 0) {
            map.put("beginTime", "" + beginTime);
        }
        //结束时间
        if (endTime != 0) {
            map.put("endTime", "" + endTime);
        }
        //费用类型，1:免费，2:AA制，3:我请客,多个以ap分割，如AA,我请客
        if (whoPay != 0) {
            map.put("whoPay", "" + whoPay);
        }
        //活动模式
        if (mode != 0) {
            map.put("mode", "" + mode);
        }
        //性别
        if (gender != 0) {
            map.put("gender", "" + gender);
        }
        //经度
        if (lon != 0) {
            map.put("lon", "" + lon);
        }
        //纬度
        if (lat != 0) {
            map.put("lat", "" + lat);
        }
        //年龄
      if (age) {
            if (!followedTwenty.isEmpty() & !twentyToForty.isEmpty() & !overForty.isEmpty()) {
                map.put("age", followedTwenty+","+twentyToForty+","+overForty);
            } else if (!followedTwenty.isEmpty() & !twentyToForty.isEmpty()) {
                map.put("age", followedTwenty+","+twentyToForty);
            } else if (!followedTwenty.isEmpty()  & !overForty.isEmpty()) {
                map.put("age", followedTwenty+","+overForty);
            } else if (!twentyToForty.isEmpty()  & !overForty.isEmpty()) {
                map.put("age", twentyToForty+","+overForty);
            } else if (!followedTwenty.isEmpty()) {
                map.put("age", followedTwenty);
            } else if (!twentyToForty.isEmpty()) {
                map.put("age", twentyToForty);
            } else if (!overForty.isEmpty()) {
                map.put("age", overForty);
            }
        }

        //排序方式
        map.put("sortType", "" + sortType);
        //一级分类
        map.put("firstType", "" + firstType);
        //二级分类
        map.put("secondType", "" + secondType);
        //城市Code
        map.put("cityId",""+cityId);
        //当前页
        map.put("curPage", "" + curPage);
        //分页大小
        map.put("pageSize", "" + pageSize);
        Log.e(TAG, "createSignAndPostMap: "+map.toString());
        return map;
    }

    /**
     * Resets only the filter fields; lon, lat, the age strings, categories, city, sort and paging
     * keep their values. The kept age strings do not reach the request, because age is set to
     * false, which skips them.
     */
    public void clearnDesgin() {
        isLocation = true;
        beginTime = 0;//筛选 活动开始时间条件
        endTime = 0;//筛选 活动结束时间条件
        whoPay = 0;//费用类型
        mode = 0;//活动模式
        gender = 0;//性别 0不限，1男，2女
        age = false;//是否选择按照年龄筛选
    }
}
