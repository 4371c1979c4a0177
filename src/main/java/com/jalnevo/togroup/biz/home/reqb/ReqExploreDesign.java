/*
 * Builds the form map for a filtered activity list in which every field is already a string. Each
 * key is added only when its field is non-empty. An unset filter, page or page size is therefore
 * left out of the request rather than sent as a default.
 */
package com.jalnevo.togroup.biz.home.reqb;

import android.text.TextUtils;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

public class ReqExploreDesign extends BaseReq {
    /*************设置属性*****************/
    /** 筛选活动列表 **/
    public String beginTime = "";//筛选 活动开始时间条件
    public String endTime = "";//筛选 活动结束时间条件
    public String lon = "";//经度，按距离排序时必填
    public String lat = "";//纬度，按距离排序时必填
    /** 结束 **/

    /** 搜索活动 **/
    public String whoPay = "";//费用类型，0:全部，1:免费，2:AA制，3:我请客,多个以ap分割，如AA,我请客
    public String gender = "";//性别 0不限，1男，2女
    /**
     * Age is sent as a separate lower and upper bound, each optional, instead of the comma-joined
     * age list that ReqExplore uses.
     */
    public String beginAge = "";//开始年龄
    public String endAge = "";//结束年龄
    /**结束**/

    /** 活动搜索 **/

    //本地城市
    public String cityId = "";//城市Code
    /**结束**/


    /** 按类型取活动 **/
    public String firstType = "";//一级分类id
    /** 结束 **/

    public String curPage = "";//当前页
    public String pageSize = "";//分页大小

    public final String ONE = "1";//发布后即对外可见
    public final String TWO = "2";//需要主动加入才可可见
    public final String THREE = "3";//需要申请并由发起人审核

    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<String, String>();
        //开始时间
        if (!TextUtils.isEmpty(beginTime)) {
            map.put("beginTime", "" + beginTime);
        }
        //结束时间
        if (!TextUtils.isEmpty(endTime)) {
            map.put("endTime", "" + endTime);
        }
        //经度
        if (!TextUtils.isEmpty(lon)) {
            map.put("lon", "" + lon);
        }
        //纬度
        if (!TextUtils.isEmpty(lat)) {
            map.put("lat", "" + lat);
        }
        //费用类型，0:全部，1:免费，2:AA制，3:我请客,多个以ap分割，如AA,我请客
        if (!TextUtils.isEmpty(whoPay)) {
            map.put("whoPay", "" + whoPay);
        }
        //性别 0不限，1男，2女
        if (!TextUtils.isEmpty(gender)) {
            map.put("gender", "" + gender);
        }
        //开始年龄
        if (!TextUtils.isEmpty(beginAge)) {
            map.put("beginAge", "" + beginAge);
        }
        //结束年龄
        if (!TextUtils.isEmpty(endAge)) {
            map.put("endAge", "" + endAge);
        }
        //一级标签id
        if (!TextUtils.isEmpty(firstType)) {
            map.put("firstType", "" + firstType);
        }
        //本地城市
        if (!TextUtils.isEmpty(cityId)) {
            map.put("cityId", "" + cityId);
        }
        //当前页
        if (!TextUtils.isEmpty(curPage)) {
            map.put("curPage", "" + curPage);
        }
        //每页记录数
        if (!TextUtils.isEmpty(pageSize)) {
            map.put("pageSize", "" + pageSize);
        }
        return map;
    }

}
