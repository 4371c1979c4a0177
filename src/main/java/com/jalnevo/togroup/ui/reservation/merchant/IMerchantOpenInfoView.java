package com.jalnevo.togroup.ui.reservation.merchant;

import com.jalnevo.togroup.biz.IMvpView;
import com.jalnevo.togroup.ui.reservation.model.MerchantOpenInfo;

//商家营业信息门面
public interface IMerchantOpenInfoView extends IMvpView {
    //添加营业信息
    void addMerchantOpenInfo(String result);

    //修改营业信息
    void updateMerchantOpenInfo(String result);

    //删除营业信息
    void deleteMerchantOpenInfo(String result);

    //获取营业信息(单个)
    void getMerchantOpenInfo(MerchantOpenInfo openInfo);
}
