/*
 * Holds a new activity's settings as entered by the user, flattens them into a string map for
 * posting, and turns the numeric codes back into display text. Numeric fields start at -1 or 0 to
 * mean unset. createSignAndPostMap sends those defaults as they are. The get...String methods each
 * read fields on their own and change no state, so they can be called in any order.
 */
package com.jalnevo.togroup.biz.publish.reqb;

import com.jalnevo.togroup.bean.BaseReq;
import com.jalnevo.togroup.util.TimeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建活动
 */

public class ReqCreateAct extends BaseReq {


    public String title;//标题
    public int whoPay = 0;//付费方 1给乐币 2得乐币

    public String firstType = "";//一级

    public String secondType = "";//二级

    public String content = "";//描述
    public long beginTime = 0;//开始时间
    public long endTime = 0;//结束时间
    public String location = "";//位置
    public double lon = 0;//经度
    public double lat = 0;//纬度
    public long price = -1;//付费金额，单位：分
    public int mode = -1;// 活动模式 1我买单 2你买单 其他AA
    public int limitNum = -1;//可参与人数
    public int limitGender = -1;//性别限制
    public String pictures = "";//图片地址
    public long joinEndTime;//报名截止时间
    public int publish = -1;//0 组织者给参加者 1参加者给组织者


    //用户设定的内容
    public Map<String, String> createSignAndPostMap() {
        // Each value is turned into text with "" + field, so a null title becomes "null" and a lon
        // of 116.4 becomes "116.4". publish is the only field left out of the map.
        Map<String, String> map = new HashMap();
        map.put("title", "" + title);
        map.put("content", "" + content);
        map.put("price", "" + price);
        map.put("limitNum", "" + limitNum);
        map.put("beginTime", "" + beginTime);
        map.put("endTime", "" + endTime);
        map.put("whoPay", "" + whoPay);
        map.put("lon", "" + lon);
        map.put("lat", "" + lat);
        map.put("location", "" + location);
        map.put("mode", "" + mode);
        map.put("firstType", "" + firstType);
        map.put("secondType", "" + secondType);
        map.put("limitGender", "" + limitGender);
        map.put("pictures", "" + pictures);
        map.put("joinEndTime", "" + joinEndTime);
        return map;
    }


    /**
     * Any mode other than 1 or 2 falls through to the AA text, including the unset -1.
     */
    public String getModeString() {
        if (mode == 1) {
            return "我买单";
        } else if (mode == 2) {
            return "你买单";
        } else {
            return "AA制";
        }
    }

    /**
     * Only 0, 1 and 2 have text; the unset -1 and any other value give an empty string.
     */
    public String getGenderString() {
        if (limitGender == 0) {
            return "男女不限";
        } else if (limitGender == 1) {
            return "仅限男生";
        } else if (limitGender == 2) {
            return "仅限女生";
        } else {
            return "";
        }
    }

    public String getPublishString() {
        if (publish == 0) {
            return "组织者给参加者乐币";
        } else if (publish == 1) {
            return "参加者给组织者乐币";
        } else {
            return "";
        }
    }

    /**
     * Reads the same whoPay as getwhoPayString, with different wording; values other than 1 or 2
     * give an empty string.
     */
    public String getPacketString() {
        if (whoPay == 1) {
            return "给乐币";
        } else if (whoPay == 2) {
            return "得乐币";
        } else {
            return "";
        }
    }

    /**
     * Unlike getPacketString, an unknown whoPay such as the default 0 yields the error text rather
     * than an empty string.
     */
    public String getwhoPayString() {
        switch (whoPay) {
            case 1:
                return "参加者得乐币";

            case 2:
                return "参加者给乐币";

            default:
                return "错误";
        }
    }

    /**
     * limitNum 5 gives "*5人"; the unset -1 gives "*-1人".
     */
    public String getLimitNumString() {
        return "*" + limitNum + "人";
    }

    public String getDistanceString() {
        return "";
    }

    /**
     * Whatever time unit beginTime holds must match what TimeUtil.getTime expects for the event
     * date pattern.
     */
    public String getBeginTimeString() {
        return TimeUtil.getTime(beginTime, TimeUtil.DATE_FORMAT_DATE_EVENT);
    }

    public String getEndTimeString() {
        return TimeUtil.getTime(endTime, TimeUtil.DATE_FORMAT_DATE_EVENT);
    }

    /**
     * Integer division by 100 turns cents into whole units and drops the remainder: 1250 gives
     * "12", and the unset -1 gives "0".
     */
    public String getPrice() {
        return "" + String.valueOf(price / 100);
    }


    @Override
    public String toString() {
        return "ReqCreateAct{" +
                "whoPay=" + whoPay +
                ", firstType='" + firstType + '\'' +
                ", secondType='" + secondType + '\'' +
                ", content='" + content + '\'' +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", location='" + location + '\'' +
                ", lon=" + lon +
                ", lat=" + lat +
                ", price=" + price +
                ", mode=" + mode +
                ", limitNum=" + limitNum +
                ", limitGender=" + limitGender +
                ", pictures='" + pictures + '\'' +
                ", joinEndTime=" + joinEndTime +
                ", publish=" + publish +
                ", title='" + title + '\'' +
                '}';
    }
}
