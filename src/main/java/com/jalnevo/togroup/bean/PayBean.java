/*
 * Payment request fields, with getPayPrice working out the amount due.
 */
package com.jalnevo.togroup.bean;

import com.jalnevo.togroup.util.ConvertUtil;

public class PayBean extends BaseBean {

    public int needPay = -1;
    public long orderNo = -1; //订单号
    public long price = -1; //商品单价
    public int limitNum = -1; //1. 报名人数 2. 限购数量
    public int status = -1; //1. 我的报名状态 2. 贺卡购买状态
    public String shareId = "";
    public long applyId = 0;

    public int type = 0; //提交报名--1  购买贺卡--2

    /**
     * Divides the converted price by 100, then multiplies by limitNum when type is 1 and by status
     * for any other type, including the default 0; for example, 1250 with type 1 and limitNum 3
     * gives 37.5.
     */
    public Double getPayPrice(){
        Double price_double = ConvertUtil.longToDouble(price)/100.0; // 真实价格
        Double limitNum_double = Double.valueOf(type==1?limitNum:status);
        return price_double * limitNum_double;
    }

}
