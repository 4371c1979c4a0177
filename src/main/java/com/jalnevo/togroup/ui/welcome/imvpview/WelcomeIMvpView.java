package com.jalnevo.togroup.ui.welcome.imvpview;

import com.jalnevo.togroup.biz.IMvpView;

/**
 * 启动页
 */
public interface WelcomeIMvpView extends IMvpView {

    /**
     * 按定位查询城市信息结束（成功或失败）
     */
    void onCityInfoEnd();
}
