/*
 * View callbacks for a payment-selection screen, receiving wallet balance, platform payment and
 * Alipay order responses as an MVP view.
 */
package com.jalnevo.togroup.ui.pay;

import com.jalnevo.togroup.biz.IMvpView;
import com.jalnevo.togroup.biz.me.resb.ResMyWallet;
import com.jalnevo.togroup.biz.pay.resb.ResPlatformPay;
import com.jalnevo.togroup.biz.pay.resb.ResaliPay;

public interface IPaySelectView extends IMvpView {

    void onBalance(ResMyWallet res);

    void platformPayAct(ResPlatformPay res);

    void aliPayAct(ResaliPay res);
}
