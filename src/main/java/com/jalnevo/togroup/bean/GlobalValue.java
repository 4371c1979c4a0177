package com.jalnevo.togroup.bean;

/**
 * 支付页优惠券勾选状态
 */
public class GlobalValue {

    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
