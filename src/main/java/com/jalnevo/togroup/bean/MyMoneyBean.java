/*
 * Holds a user's wallet figures, with plain getters and setters and no checks or derived totals:
 * the balance, frozen and withdrawable amounts are long values, and the coupon and card counts are
 * int.
 */
package com.jalnevo.togroup.bean;

public class MyMoneyBean {

    private long wallet; //云钱
    private int couponNum; //优惠券
    private int boxNum; //代销卡

    /**
     * The two wallet parts are stored separately and nothing here ties them to wallet, so any sum
     * or check between them is left to the caller.
     */
    private long freezeWallet; //冻结金额
    private long withdrawWallet; //可提现金额

    public long getWallet() {
        return wallet;
    }

    public void setWallet(long wallet) {
        this.wallet = wallet;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public int getBoxNum() {
        return boxNum;
    }

    public void setBoxNum(int boxNum) {
        this.boxNum = boxNum;
    }

    public long getFreezeWallet() {
        return freezeWallet;
    }

    public void setFreezeWallet(long freezeWallet) {
        this.freezeWallet = freezeWallet;
    }

    public long getWithdrawWallet() {
        return withdrawWallet;
    }

    public void setWithdrawWallet(long withdrawWallet) {
        this.withdrawWallet = withdrawWallet;
    }
}
