package com.jalnevo.togroup.ui.reservation.merchant;

import com.jalnevo.togroup.biz.IMvpView;
import com.jalnevo.togroup.ui.reservation.model.MerchantOpenInfo;
import com.jalnevo.togroup.ui.reservation.model.Place;
import com.jalnevo.togroup.ui.reservation.model.Price;

//场地门面
public interface IPlaceView extends IMvpView {
    /**获取场地**/
    void getPlace(Place place);

    /**添加场地**/
    void addPlace(String data,long placeID);

    /**删除场地**/
    void delPlace(String data);

    /**获取营业信息**/
    void getOpenInfo(MerchantOpenInfo info);

    /**获取价格**/
    void getPrice(Price data);

    /**核销场租**/
    void handPlace(String message);

    /**取消核销场租**/
    void handCancelPlace(String message);
}
