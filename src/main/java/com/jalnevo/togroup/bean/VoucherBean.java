/*
 * Activity record extending BaseBean whose public fields are filled elsewhere, plus getters that
 * turn codes into Chinese display strings. Gender, limit-gender, mode and whoPay codes map to
 * fixed labels, times go through TimeUtil with the event date format, and distance is shown in
 * metres or kilometres. getStatusString reads status, auditNum, agreeNum and needComment from the
 * VoucherPublishBean passed in, not from this object's own fields. Place counts combine in
 * getInventory and getMaxStep, and prices are shown after integer division by 100.
 */
package com.jalnevo.togroup.bean;

import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.TimeUtil;

public class VoucherBean extends BaseBean {
    //活动编号
    public long actId = 0;
    //报名编号
    public long applyId = 0;
    //用户id
    public long userId = 0;
    //头像地址
    public String avatar = "";
    //1男，其他女
    public int gender = 0;
    //年龄
    public int age = 0;
    //用户名
    public String nickname = "";
    //报名人数
    public int agreeNum = 0;
    //二级行业名称
    public String secondName = "";
    public String content = "";
    public String title = "";
    //地点说明
    public String location = "";
    //开始时间
    public long beginTime = 0;
    //报名截止时间
    public long joinEndTime = 0;
    //活动模式 1:我买单 2:你买单 3:AA制
    public int mode = 0;
    //1:参加者得乐币 2:参加者给乐币
    public int whoPay = 0;
    //最大人数
    public int limitNum = 0;
    public int amount = 0;
    //价格
    public int price = 0;
    //报名后人数
    public int num = 0;
    //待审核人数
    public int auditNum = -1;
    //限制性别 0:不限 1:男 2:女
    public int limitGender = 0;
    //0 不需要评论 1 需要评论
    public int needComment = -1;
    public String pictures;
    //距离（米）
    public long distance = 0;

    public int coupon_amount=0;
    public int coupon_is_use=0;
    public int less=0;

    //订单号
    public String orderNo = "";

    public String getGenderString() {
        // Any value other than 1, including the default 0, yields 女.
        return gender == 1 ? "男" : "女";
    }

    //限制性别：0：男女不限；1：仅限男生；2：仅限女生
    public String getLimitGenderString() {
        if (limitGender == 0) {
            return "男女不限";
        } else if (limitGender == 1) {
            return "仅限男生";
        } else if (limitGender == 2) {
            return "仅限女生";
        }
        return "";
    }

    public String getAgeString() {
        return age + "";
    }

    //状态：1待支付 2已发布 3结束 4已删除 5违规删除 6活动已结束；needComment 1待评价, 0已结束
    public String getStatusString(VoucherPublishBean bean) {
        if(bean.status == 1)
            return "待支付";
        if(bean.status == 2) {
            // auditNum is checked before agreeNum, so a bean with both pending audits and agreed
            // attendees shows 待审核.
            if (bean.auditNum > 0)
                return "待审核";
            if(bean.agreeNum>0)
                return "待赴约";
            return "发布成功";
        }
        if(bean.status==3){//结束
            if(bean.needComment==1)
                return "待评价";
            if(bean.needComment==0)
                return "已结束";
        }else if(bean.status==4){//已删除
            return "删除";
        }else if(bean.status==5){//违规删除
            return "违规";
        }else if(bean.status==6){
            return "活动已结束" ;
        }
        // Reached for status 3 when needComment is neither 1 nor 0, and for any status outside 1
        // to 6.
        return "";
    }

    //距离：-1 不显示；满一千米显示公里（保留一位小数），否则显示米
    public String getDistanceString() {
        if (distance == -1) {
            return "";
        }
        // Integer division: 999 gives 0 and falls to metres, while 1234 gives 1. Then 1234 / 100
        // truncates to 12, which is converted with ConvertUtil.longToDouble and divided by 10 to
        // keep one decimal. Negative values other than -1 also fall to the metres branch.
        if ((distance / 1000) > 0) {
            return " " + (ConvertUtil.longToDouble(distance / 100) / 10) + "公里";
        } else {
            return " " + distance + "米";
        }
    }

    /**
     * 活动模式
     *
     * @return
     */
    public String getModeString() {

        switch (mode) {
            case 1:
                return "我买单";
            case 2:
                return "你买单";
            case 3:
                return "AA制";
            default:
                return "错误";
        }
    }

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

    //人数："*N人"
    public String getLimitNumString() {
        return "*" + limitNum + "人";
    }

    public String getBeginTimeString() {
        return TimeUtil.getTime(beginTime, TimeUtil.DATE_FORMAT_DATE_EVENT);
    }

    public String getEndTimeString() {
        return TimeUtil.getTime(joinEndTime, TimeUtil.DATE_FORMAT_DATE_EVENT);
    }

    //剩余名额
    public int getInventory() {
        // Remaining places, for example limitNum 10 and agreeNum 3 give 7; the result is negative
        // if agreeNum exceeds limitNum.
        return limitNum - agreeNum;
    }

    public int getMaxStep() {
        // With a non-negative agreeNum the inventory never exceeds limitNum, so this returns
        // limitNum; only a negative agreeNum makes it larger.
        return Math.max(limitNum, getInventory());
    }

    //参加者得乐币时为0，否则为价格
    public int getPayablePrice() {
        if (whoPay==1) {
            return 0;
        } else {
            return price;
        }
    }

    public String getPrice() {
        // Integer division drops the remainder, so a price of 1250 gives "12".
        return "" + (price / 100);
    }
}
