/*
 * Request parameters for an Alipay payment of an order, flattened into a string map in which the
 * coupon entry is optional.
 */
package com.jalnevo.togroup.biz.pay.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

public class ReqAliPayAct extends BaseReq {


    /**
     * @Fields orderNo : 订单号
     */
    public long orderNo = 0;

    /**
     * @Fields couponId : 优惠卷
     */
    public int couponId;

    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("orderNo", orderNo + "");
        // A couponId of 0, the default, means no coupon and the key is left out; a couponId of 5
        // is sent as "5".
        if (couponId != 0) {
            map.put("couponId", couponId + "");
        }
        return map;
    }
}
