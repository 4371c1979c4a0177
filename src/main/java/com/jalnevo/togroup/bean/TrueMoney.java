/*
 * Carries one long amount, starting at 0, with a getter and a setter.
 */
package com.jalnevo.togroup.bean;

public class TrueMoney {

    /**
     * 提现申请后转实际金额
     */

    private long trueMoney = 0;

    public long getTrueMoney() {
        return trueMoney;
    }

    public void setTrueMoney(long trueMoney) {
        this.trueMoney = trueMoney;
    }
}
