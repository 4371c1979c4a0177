/*
 * Holds the fields of an activity detail response and copies them into an ExploreDetailsBean for
 * the rest of the app. Strings default to empty and numbers to zero, except title, which starts
 * null, and isJoin and joinEndTime, which have no initializer and so start at zero by Java's
 * defaults.
 */
package com.jalnevo.togroup.biz.explore.resb;

import com.jalnevo.togroup.bean.BaseReq;
import com.jalnevo.togroup.bean.ExploreDetailsBean;
import com.jalnevo.togroup.bean.JoinerBean;

import java.util.ArrayList;
import java.util.List;

public class ResExploreDetails extends BaseReq {
    public long actId = 0L;
    public String title;
    public long organizer = 0L;
    public String content = "";
    public String pictures = "";
    public long beginTime = 0L;
    public long endTime = 0L;
    public int whoPay = 0;
    public int price = 0;
    public int limitNum = 0;
    public int agreeNum = 0;
    public String firstName = "";
    public String secondName = "";
    public int limitGender = 0;
    public int mode = 0;
    public int comNum = 0;
    public int visitNum = 0;
    public int collectNum = 0;
    public double lon = 0.0d;
    public double lat = 0.0d;
    public String location = "";
    public String avatar = "";
    public int age = 0;
    public String nickname = "";
    public int gender = 0;
    public int isAuth = 0;
    public int isCollect = 0;
    public int isApply = 0;
    /**
     * Initialized to an empty list so the copy in getExploreDetailsBean needs no null check while
     * it keeps this value.
     */
    public List<JoinerBean> applyList = new ArrayList<>();
    public String shareId = "";
    public int coNum = 0;
    public double coScore = 0.0d;
    public int isJoin;
    public long joinEndTime;


    /**
     * Creates a new bean on each call and assigns every field one by one; strings and joiner
     * entries are shared by reference, not duplicated.
     */
    public ExploreDetailsBean getExploreDetailsBean() {
        ExploreDetailsBean exploreDetailsBean = new ExploreDetailsBean();
        exploreDetailsBean.actId = this.actId;
        exploreDetailsBean.title = this.title;
        exploreDetailsBean.organizer = this.organizer;
        exploreDetailsBean.content = this.content;
        exploreDetailsBean.pictures = this.pictures;
        exploreDetailsBean.beginTime = this.beginTime;
        exploreDetailsBean.endTime = this.endTime;
        exploreDetailsBean.whoPay = this.whoPay;
        exploreDetailsBean.price = this.price;
        exploreDetailsBean.limitNum = this.limitNum;
        exploreDetailsBean.agreeNum = this.agreeNum;
        exploreDetailsBean.firstName = this.firstName;
        exploreDetailsBean.secondName = this.secondName;
        exploreDetailsBean.limitGender = this.limitGender;
        exploreDetailsBean.mode = this.mode;
        exploreDetailsBean.comNum = this.comNum;
        exploreDetailsBean.visitNum = this.visitNum;
        exploreDetailsBean.collectNum = this.collectNum;
        exploreDetailsBean.lon = this.lon;
        exploreDetailsBean.lat = this.lat;
        exploreDetailsBean.location = this.location;
        exploreDetailsBean.avatar = this.avatar;
        exploreDetailsBean.age = this.age;
        exploreDetailsBean.nickname = this.nickname;
        exploreDetailsBean.gender = this.gender;
        exploreDetailsBean.isAuth = this.isAuth;
        exploreDetailsBean.isCollect = this.isCollect;
        exploreDetailsBean.isApply = this.isApply;
        // addAll appends into the list the new bean already holds instead of handing over this
        // list object, so later adds or removals on either list do not reach the other, while the
        // JoinerBean objects themselves stay shared.
        exploreDetailsBean.applyList.addAll(applyList);
        exploreDetailsBean.shareId = shareId;
        exploreDetailsBean.coNum = this.coNum;
        exploreDetailsBean.coScore = this.coScore;
        exploreDetailsBean.endTime = this.endTime;
        exploreDetailsBean.joinEndTime = this.joinEndTime;
        exploreDetailsBean.isJoin = this.isJoin;
        return exploreDetailsBean;
    }
}
