package com.jalnevo.togroup.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.backend.BackendServer;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.util.ZYSharePreferences;
import com.jalnevo.togroup.view.CommonEditText;
import com.jalnevo.togroup.view.PayPwdEditText;
import com.jalnevo.togroup.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Wallet from the me tab: balance and records, recharge (never paid here), withdraw with its checks and a forgotten pay password. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WalletTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    static Activity openWallet(Activity home) {
        home.findViewById(R.id.ll_packet).performClick();
        Activity wallet = Device.follow(3000);
        Device.idle(1000);
        return wallet;
    }

    @Test
    public void balanceRechargeAndWithdraw() throws Exception {
        String phone = Accounts.create(Accounts.newPhone());
        Api.call(Api.login(phone), "/users/initTradePassword", "tradePassword=123456");
        BackendServer.shared().credit(phone, 10000);
        Accounts.signIn(phone);
        Activity wallet = openWallet(Views.meTab());
        assertEquals("100.0乐币", ((TextView) wallet.findViewById(R.id.tipsTextView)).getText().toString());
        wallet.findViewById(R.id.rl_detail).performClick();
        Activity records = Device.follow(3000);
        Device.idle(1000);
        assertTrue(Device.screen(records), Device.screen(records).contains("+100.0"));

        // recharge: the agreement first; Alipay and WeChat both come back unpaid
        wallet.findViewById(R.id.rl_limit).performClick();
        Activity recharge = Device.follow(3000);
        ((RecyclerView) recharge.findViewById(R.id.recylerview)).getChildAt(0).performClick();
        recharge.findViewById(R.id.payZhiFuBaoLayout).performClick();
        recharge.findViewById(R.id.allCommonTextView).performClick();
        assertEquals("请您阅读并同意《充值协议》", ShadowToast.getTextOfLatestToast());
        recharge.findViewById(R.id.id_recharge_agreement).performClick();
        assertEquals(com.jalnevo.togroup.ui.login.RechargeAgreementActivity.class, Device.follow(3000).getClass());
        ((CheckBox) recharge.findViewById(R.id.id_recharge_agreement_check)).setChecked(true);
        Views.later();
        recharge.findViewById(R.id.allCommonTextView).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), Device.idleUntil(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        Views.later();
        recharge.findViewById(R.id.payWeixinLayout).performClick();
        Views.later();
        recharge.findViewById(R.id.allCommonTextView).performClick();
        Activity wx = Device.follow(5000);
        assertEquals(WXPayEntryActivity.class, wx.getClass());
        assertTrue(wx.isFinishing());
        // a card top-up (500 at least, typed in the last cell) is refused: no card processor here
        EditText other = (EditText) ((RecyclerView) recharge.findViewById(R.id.recylerview)).getChildAt(5);
        other.requestFocus();
        other.setText("500");
        Views.later();
        recharge.findViewById(R.id.payCreditCardLayout).performClick();
        Views.later();
        recharge.findViewById(R.id.allCommonTextView).performClick();
        Activity card = Device.follow(3000);
        ((EditText) card.findViewById(R.id.numberEditText)).setText("4242424242424242");
        ((EditText) card.findViewById(R.id.expiryEditText)).setText("12/30");
        ((EditText) card.findViewById(R.id.cvcEditText)).setText("123");
        card.findViewById(R.id.payButton).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), Device.idleUntil(() -> "信用卡充值不可用".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(10000, Api.balance());

        // withdraw: WeChat sign-in cannot complete here
        wallet.findViewById(R.id.rl_cash).performClick();
        Activity withdraw = Device.follow(3000);
        withdraw.findViewById(R.id.payWeixinLayout).performClick();
        Device.idle(500);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("失败"));
        withdraw.findViewById(R.id.id_withdraw_hint).performClick();
        assertEquals(WithdrawHintActivity.class, Device.follow(1000).getClass());

        // a WeChat account bound on this phone before (the screen keeps the binding in its preferences)
        ZYSharePreferences.getInstance(Device.app()).setString(UserManager.getLoginUser() + "sp_pay_openid", "wx-" + phone);
        ZYSharePreferences.getInstance(Device.app()).setInt(UserManager.getLoginUser() + "sp_pay_tx", 2);
        wallet.findViewById(R.id.rl_cash).performClick();
        withdraw = Device.follow(3000);
        EditText amount = withdraw.findViewById(R.id.priceEdittext);
        amount.setText("200");
        withdraw.findViewById(R.id.allCommonTextView).performClick();
        assertEquals("提现额度超过余额", ShadowToast.getTextOfLatestToast());
        amount.setText("40");
        Views.later();
        withdraw.findViewById(R.id.allCommonTextView).performClick();
        Views.typePayPassword("111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!withdraw.isFinishing() && Api.balance() == 10000);

        // forgotten: the dialog's link leads to an SMS code and a new pay password
        Views.later();
        withdraw.findViewById(R.id.allCommonTextView).performClick();
        Views.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "忘记密码？");
        Activity verify = Device.follow(3000);
        verify.findViewById(R.id.resendButton).performClick();
        Device.idle(1000);
        ((CommonEditText) verify.findViewById(R.id.verifyCodeCommonEditText)).getEditText().setText(BackendServer.shared().lastCode(phone));
        Views.later();
        verify.findViewById(R.id.allCommonTextView).performClick();
        Activity reset = Device.follow(3000);
        for (int i = 0; i < 2; i++) {
            ((PayPwdEditText) reset.findViewById(R.id.payPwdEditText)).getEditTextView().setText("654321");
            Device.idle(500);
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), Device.idleUntil(reset::isFinishing, 5000));
        Views.later();
        withdraw.findViewById(R.id.allCommonTextView).performClick();
        Views.typePayPassword("654321");
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals(6000, Api.balance());
    }
}
