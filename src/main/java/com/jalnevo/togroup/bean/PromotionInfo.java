/*
 * Holds a user's promotion figures and sharing details with plain getters and setters, plus a text
 * form built by toString; it has no other logic.
 */
package com.jalnevo.togroup.bean;

import java.util.List;

public class PromotionInfo {

    // visitNum浏览次数，
    // visitAmount浏览金额（单位分），
    // dataList浏览列表（头像），
    // rewardNum广告收益（元），
    // msg，getShareUrl分享地址，code转发码

    private long userId;
    private String viewWord;
    private int visitNum;
    private int visitAmount;
    /**
     * Kept by reference: setDataList stores the caller's list and getDataList returns that same
     * list, so a change made through either side shows up in this bean.
     */
    private List<String> dataList;
    private int rewardNum;
    private String msg;
    private String shareUrl;
    private String code;
    private int status;


    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getViewWord() {
        return viewWord;
    }

    public void setViewWord(String viewWord) {
        this.viewWord = viewWord;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
    }

    public int getVisitAmount() {
        return visitAmount;
    }

    public void setVisitAmount(int visitAmount) {
        this.visitAmount = visitAmount;
    }

    public List<String> getDataList() {
        return dataList;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Built by plain concatenation, so null strings or a null list print as "null". The share
        // address is labelled "getShareUrl" followed by a space rather than "=", and status is
        // wrapped in single quotes even though it is an int, which matters to anything that parses
        // this text.
        return "PromotionInfo{" +
                "userId=" + userId +
                ", viewWord='" + viewWord + '\'' +
                ", visitNum=" + visitNum +
                ", visitAmount=" + visitAmount +
                ", dataList=" + dataList +
                ", rewardNum=" + rewardNum +
                ", msg='" + msg + '\'' +
                ", getShareUrl '" + shareUrl + '\'' +
                ", code='" + code + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
