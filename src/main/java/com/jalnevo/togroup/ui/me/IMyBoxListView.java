/*
 * View contract for the box list screen: one callback delivers the list, and three others report
 * successful coffee, coupon exchange and phone top-up requests, each carrying a
 * BoxRechangePhoneBean.
 */
package com.jalnevo.togroup.ui.me;

import com.jalnevo.togroup.bean.BoxListBean;
import com.jalnevo.togroup.bean.BoxRechangePhoneBean;
import com.jalnevo.togroup.biz.IMvpView;

public interface IMyBoxListView extends IMvpView {

    void boxList(BoxListBean baseBean);
    /**
     * 请喝咖啡接口请求成功
     * @param baseBean
     */
    void coffee(BoxRechangePhoneBean baseBean);
    /**
     * 兑换优惠券接口请求成功
     * @param baseBean
     */
    void exchange(BoxRechangePhoneBean baseBean);
    /**
     * 话费充值接口请求成功
     * @param baseBean
     */
    void rechangePhone(BoxRechangePhoneBean baseBean);
}
