package com.jalnevo.togroup.bean;

import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.TimeUtil;

public class ExploreEventBean extends BaseBean {
    public long actId;//: 活动id,
    public long beginTime;//: 开始时间,
    public long joinEndTime;//: 报名截止时间
    public long endTimes;//: 结束时间,
    public int whoPay;//: 谁付款(1:参加者得乐币 2:参加者给乐币),
    public int limitNum;//: 限制人数,
    public String firstName;//: 活动大类,
    public String secondName;//: 活动子类,
    public int limitGender;//: 限制性别 0:不限制 1:限制男 2:限制女
    public int mode;//: 付款方式(1:我买单 2:你买单 3:AA制)
    public String location;//: 地点,
    public String avatar;//: 头像,
    public int age;//: 年龄,
    public String nickname;//: 昵称,
    public String title;//: 标题,
    public String content;//: 内容,
    public String pictures;//: 图片(逗号隔开),
    public int gender;//: 性别
    public int distance;//: 活动距离,
    public int price;//: 价格,
    public int visitNum;//: 浏览数,
    public int agreeNum;//: 已报名人数,

    /**
     * Any value other than 1 shows as female.
     */
    public String getGenderString() {
        return gender == 1 ? "男" : "女";
    }

    public String getAgeString() {
        return age + "岁";
    }

    public String getModeString() {
        String money = "";
        switch (mode) {
            case 1:
                money = "我买单";
                break;
            case 2:
                money = "你买单";
                break;
            case 3:
                money = "AA制";
                break;
            default:
                money = "错误";
                break;
        }
        return money;
    }

    public String getwhoPayString() {
        String wettSale = "";
        switch (whoPay) {
            case 1:
                wettSale = "参加者得乐币";
                break;
            case 2:
                wettSale = "参加者给乐币";
                break;
            default:
                wettSale = "错误";
                break;
        }
        return wettSale;
    }

    public String getLimitNumString() {
        return "*" + limitNum + "人";
    }

    /**
     * Codes outside 0 to 2 give an empty string.
     */
    public String getLimitGenderString() {
        String Sale = "";
        if (limitGender == 0) {
            Sale = "男女不限";
        } else if (limitGender == 1) {
            Sale = "仅限男生";
        } else if (limitGender == 2) {
            Sale = "仅限女生";
        }
        return Sale;
    }

    public String getBeginTimeString() {
        return TimeUtil.getTime(beginTime, TimeUtil.DATE_FORMAT_DATE_EVENT);
    }

    public String getEndTimeString() {
        // Shows the signup deadline joinEndTime, not endTimes.
        return TimeUtil.getTime(this.joinEndTime, TimeUtil.DATE_FORMAT_DATE_EVENT);
    }

    /**
     * -1 shows nothing. From 1000 m up, the distance shows in km truncated to one decimal: 2345 /
     * 100 = 23, then 23 / 10.0 gives 2.3公里. Below that it shows metres.
     */
    public String getDistanceString() {
        if (distance == -1) {
            return "";
        } else if (distance / 1000 > 0) {
            return " " + ConvertUtil.longToDouble(distance / 100L) / 10.0 + "公里";
        } else {
            return " " + distance + "米";
        }
    }

    /**
     * Integer division by 100 drops the remainder: 1999 gives "19".
     */
    public String getPrice() {
        String awardString = "";
        awardString += String.valueOf(price / 100);
        return awardString;
    }

}
