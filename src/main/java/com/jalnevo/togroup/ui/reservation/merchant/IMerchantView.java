package com.jalnevo.togroup.ui.reservation.merchant;

import com.jalnevo.togroup.biz.IMvpView;
import com.jalnevo.togroup.ui.reservation.model.MerchantInfo;

//商家门面
public interface IMerchantView extends IMvpView {
    //获取商家信息
    void getMerchantInfo(MerchantInfo merchantInfo);
}
