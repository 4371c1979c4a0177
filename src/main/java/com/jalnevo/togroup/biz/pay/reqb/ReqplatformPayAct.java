/*
 * Request parameters for paying an order from the platform balance with a trade password,
 * flattened into a string map.
 */
package com.jalnevo.togroup.biz.pay.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

public class ReqplatformPayAct extends BaseReq {


    /**
     * @Fields orderNo : 订单号
     */
    public long orderNo = 0;
    /**
     * @Fields tradePass : 支付密码
     */
    public String tradePass = "";

    /**
     * @Fields couponId : 优惠卷
     */
    public int couponId;

    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("orderNo", orderNo + "");
        // Appending an empty string means a null tradePass is sent as the text "null" instead of
        // failing.
        map.put("tradePass", tradePass + "");
        // As in ReqAliPayAct, a couponId of 0 leaves the key out of the map.
        if (couponId != 0) {
            map.put("couponId", couponId + "");
        }
        return map;
    }
}
