package com.jalnevo.togroup.ui.reservation.merchant;

import com.jalnevo.togroup.biz.IMvpView;
import com.jalnevo.togroup.ui.reservation.model.Price;

//价格门面
public interface IPriceView extends IMvpView {
    //获取价格
    void getPrice(Price price);

    //添加所有价格
    void addPrice(String result);

    //获取营业信息
    void getOpenInfo();
}
