package com.jalnevo.togroup.ui.reservation.merchant;

import com.jalnevo.togroup.biz.IMvpView;
import com.jalnevo.togroup.ui.reservation.model.MerchantInfo;

//商家信息门面
public interface IMerchantInfoView extends IMvpView {
    //添加商家信息返回
    void addMerchantInfo(String result);

    //修改商家信息返回
    void updateMerchantInfo(String result);

    //获取商家信息返回
    void getMerchantInfo(MerchantInfo merchantInfo);
}
