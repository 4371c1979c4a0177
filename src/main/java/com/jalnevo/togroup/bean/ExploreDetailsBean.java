package com.jalnevo.togroup.bean;

import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情
 */
public class ExploreDetailsBean extends BaseBean {
    public long actId = 0;//: 活动id,
    public long organizer = 0;//: 组织者id
    public String title;//: 标题,
    public String content = "";//: 内容,
    public String pictures = "";//: 图片(逗号隔开),
    public long beginTime = 0;//: 开始时间,
    public long joinEndTime = 0;
    public long endTime = 0;//: 结束时间,
    public int whoPay = 0;//: 谁付款(1:参加者得乐币 2:参加者给乐币),
    public int price = 0;//: 金额(分)
    public int limitNum = 0;//: 限制人数,
    public int agreeNum = 0;//: 已报名人数,
    public String firstName = "";//: 活动大类,
    public String secondName = "";//: 活动子类,
    public int limitGender = 0;//: 限制性别 1:限制男 2:限制女 0:不限制
    public int mode = 0;//: 付款方式(1:我买单 2:你买单 3:AA制)
    public int comNum = 0;//: 评论数,
    public int visitNum = 0;//: 浏览数,
    public int collectNum = 0;//: 收藏数,
    public double lon = 0;//: 经度,
    public double lat = 0;//: 纬度,
    public String location = "";//: 地点,
    public String avatar = "";//: 头像,
    public int age = 0;//: 年龄
    public String nickname = "";//: 昵称,
    public int gender = 0;//: 性别
    public int isAuth = 0;//: 是否认证 0：未认证 1:认证
    public int isCollect = 0;//: 当前用户是否收藏 1:是 0:否
    public int isJoin;//: 当前用户是否参加过这个群 1:是 0:否
    public int isApply = 0;//: 当前用户是否报名 1:是 0:否
    public List<JoinerBean> applyList = new ArrayList<JoinerBean>();//: 报名list
    public String shareId = "";//分享h5的id
    public int coNum = 0;//评论数量
    public double coScore = 0;//评论分

    /**
     * Any value other than 1, including 0, shows as female.
     */
    public String getGenderString() {
        return gender == 1 ? "男" : "女";
    }

    public String getAgeString() {
        return age + "岁";
    }

    /**
     * Unknown mode codes show 错误 rather than an empty string.
     */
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
     * Every value other than 1 or 2 shows as unrestricted.
     */
    public String getLimitGenderString() {
        String Sale = "";
        if (limitGender == 1) {
            Sale = "仅限男生";
        } else if (limitGender == 2) {
            Sale = "仅限女生";
        } else if (limitGender == 0) {
            Sale = "男女不限";
        } else {
            Sale = "男女不限";
        }
        return Sale;
    }

    public String getBeginTimeString() {
        return TimeUtil.getTime(beginTime, TimeUtil.DATE_FORMAT_DATE_EVENT);
    }

    public String getEndTimeString() {
        return TimeUtil.getTime(endTime, TimeUtil.DATE_FORMAT_DATE_EVENT);
    }

    /**
     * Places left: with limitNum 10 and agreeNum 3 this gives 7.
     */
    public int getInventory() {
        return limitNum - agreeNum;
    }

    /**
     * 获取参加活动的最大人数, 需要排除创建者
     */
    public int getMaxStep() {
        // Takes the smaller of limitNum - 1 and the places left; with 10 and 3 that is min(9, 7) =
        // 7.
        return Math.min(limitNum - 1, getInventory());
    }

    /**
     * Returns 0 when participants receive coins (whoPay 1); otherwise returns the price in fen.
     */
    public int getPayablePrice() {
        if (whoPay == 1) {
            return 0;
        } else {
            return price;
        }
    }

    /**
     * Any non-zero value reads as collected; the setter writes only 1 or 0.
     */
    public boolean getIsCollect() {
        return isCollect != 0;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect ? 1 : 0;
    }

    /**
     * Gives the first comma-separated picture, or "" when there is none.
     */
    public String getOnePicture() {
        List<String> list = ConvertUtil.stringToList(pictures);
        return list.size() == 0 ? "" : list.get(0);
    }

    /**
     * Converts fen to yuan by integer division, which drops the remainder: 1999 gives "19".
     */
    public String getPrice() {
        String awardString = "";
        awardString += String.valueOf(price / 100);
        return awardString;
    }
}
