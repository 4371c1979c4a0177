/*
 * Callbacks for the account name, a body with its signature, and Alipay or WeChat withdrawals.
 */
package com.jalnevo.togroup.ui.me;

import com.jalnevo.togroup.biz.IMvpView;

public interface IMyWithdrawView extends IMvpView {
    void aliName(String entity);
    void aliSign(String body,String sign);
    void alipayWithdraw();
    void wxWithdraw();
}
