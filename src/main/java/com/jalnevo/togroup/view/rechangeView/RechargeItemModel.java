package com.jalnevo.togroup.view.rechangeView;

/**
 * 充值金额表格的一项。type 为 TYPE_CUSTOM 时是让用户自己输入金额的格子，其他值（充值页用 1001）是固定金额。
 */
public class RechargeItemModel {

    public static final int TYPE_CUSTOM = 1003;

    public int type;
    /**
     * 格子里显示的金额文字
     */
    public String money;
    /**
     * 金额下方的说明，可为空
     */
    public String desc;
    /**
     * 充值金额（元）；自定义格子为用户输入的值
     */
    public int price;

    public RechargeItemModel(int type, String money, String desc, int price) {
        this.type = type;
        this.money = money;
        this.desc = desc;
        this.price = price;
    }
}
