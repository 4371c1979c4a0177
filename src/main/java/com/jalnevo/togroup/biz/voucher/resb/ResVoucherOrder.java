package com.jalnevo.togroup.biz.voucher.resb;

import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.EvidenceBean;
import com.jalnevo.togroup.bean.ExploreDetailsBean;

/**
 * 订单凭证：活动信息（组织者 userId）与订单信息
 */
public class ResVoucherOrder extends BaseBean {
    public long userId = 0L;
    public String avatar = "";
    public int gender = 0;
    public int age = 0;
    public String nickname = "";
    public int isAuth = 0;
    public String firstName = "";
    public String secondName = "";
    public long beginTime = 0L;
    public long endTime = 0L;
    public int whoPay = 0;
    public int limitNum = 0;
    public int price = 0;
    public int limitGender = 0;
    public int mode = 0;
    public String location = "";
    public String content = "";
    public String title = "";
    public int status = 0;
    public String orderNo = "";
    public String payTime = "";
    public int num = 0;
    public int amount = 0;
    public int payStatus = 0;
    public String token = "";

    private ExploreDetailsBean exploreDetailsBean;
    private EvidenceBean evidenceBean;

    /**
     * 活动信息，userId 为组织者；同一对象多次调用返回同一个 bean
     */
    public ExploreDetailsBean getExploreDetailsBean() {
        if (exploreDetailsBean == null) {
            exploreDetailsBean = new ExploreDetailsBean();
            exploreDetailsBean.organizer = userId;
            exploreDetailsBean.avatar = avatar;
            exploreDetailsBean.gender = gender;
            exploreDetailsBean.age = age;
            exploreDetailsBean.nickname = nickname;
            exploreDetailsBean.isAuth = isAuth;
            exploreDetailsBean.firstName = firstName;
            exploreDetailsBean.secondName = secondName;
            exploreDetailsBean.beginTime = beginTime;
            exploreDetailsBean.endTime = endTime;
            exploreDetailsBean.whoPay = whoPay;
            exploreDetailsBean.limitNum = limitNum;
            exploreDetailsBean.price = price;
            exploreDetailsBean.limitGender = limitGender;
            exploreDetailsBean.mode = mode;
            exploreDetailsBean.location = location;
            exploreDetailsBean.content = content;
            exploreDetailsBean.title = title;
        }
        return exploreDetailsBean;
    }

    /**
     * 订单信息；同一对象多次调用返回同一个 bean（界面会改写其中的 type）
     */
    public EvidenceBean getEvidenceBean() {
        if (evidenceBean == null) {
            evidenceBean = new EvidenceBean();
            evidenceBean.status = status;
            evidenceBean.orderNo = orderNo;
            evidenceBean.payTime = payTime;
            evidenceBean.num = num;
            evidenceBean.amount = amount;
            evidenceBean.payStatus = payStatus;
            evidenceBean.token = token;
        }
        return evidenceBean;
    }
}
