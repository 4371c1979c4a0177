/*
 * Holds the fields parsed from an order confirmation response, each starting at empty text or
 * zero, and copies them into an OrderConfirmBean tagged with a status chosen by the caller.
 */
package com.jalnevo.togroup.biz.capture.resb;

import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.OrderConfirmBean;

/**
 * 扫码接口 参数
 */
public class ResCaptureConfirm extends BaseBean {
    public String goodsName = "";
    public String nickname = "";
    public int num = 0;
    public long now = 0L;
    public long orderNo = 0L;

    //返回所有变量 并附上订单状态
    public OrderConfirmBean getOrderConfirmBean(String orderStatus) {
        OrderConfirmBean bean = new OrderConfirmBean();
        bean.goodsName = goodsName;
        bean.nickname = nickname;
        bean.num = num;
        bean.now = now;
        bean.orderNo = orderNo;
        bean.orderStatus = orderStatus;
        return bean;
    }
}
