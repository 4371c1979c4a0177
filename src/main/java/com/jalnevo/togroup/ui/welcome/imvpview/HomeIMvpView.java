package com.jalnevo.togroup.ui.welcome.imvpview;

import com.jalnevo.togroup.bean.SendBoxBean;
import com.jalnevo.togroup.biz.IMvpView;

/**
 * 首页
 */
public interface HomeIMvpView extends IMvpView {

    /**
     * 注册礼盒发放结果
     */
    void sendBox(SendBoxBean sendBoxBean);
}
