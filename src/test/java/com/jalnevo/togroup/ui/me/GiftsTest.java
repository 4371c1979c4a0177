package com.jalnevo.togroup.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The registration gifts (phone credit, a coupon, a Starbucks code), the coupon lists and the invites. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GiftsTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    private static String screen(Activity from, int id) {
        from.findViewById(id).performClick();
        Activity list = Device.follow(3000);
        Device.idle(1000);
        return Device.screen(list);
    }

    @Test
    public void giftsCouponsAndInvites() throws Exception {
        String phone = Accounts.signInNew();
        Activity home = Views.meTab();
        home.findViewById(R.id.ll_invite).performClick();
        Activity invite = Device.follow(3000);
        Device.idle(1000);
        assertEquals("0", ((TextView) invite.findViewById(R.id.id_invite_num_text)).getText().toString());
        // someone registers with the invite code the screen shows
        String other = Accounts.newPhone();
        Api.call(null, "/users/sendCode", "account=" + other + "&region=86&action=1");
        Api.call(null, "/users/register", "account=" + other + "&region=86&password=x1234567&nickname=friend&code="
                + BackendServer.shared().lastCode(other) + "&visitCode=" + ((TextView) invite.findViewById(R.id.id_invite_code_text)).getText());
        Thread.sleep(700);
        home.findViewById(R.id.ll_invite).performClick();
        invite = Device.follow(3000);
        Device.idle(1000);
        assertEquals("1", ((TextView) invite.findViewById(R.id.id_invite_num_text)).getText().toString());

        Thread.sleep(700);
        Activity wallet = WalletTest.openWallet(home);
        assertEquals("3个", ((TextView) wallet.findViewById(R.id.giftTextView)).getText().toString());
        assertEquals("0张", ((TextView) wallet.findViewById(R.id.couponTextView)).getText().toString());

        wallet.findViewById(R.id.rl_gift_pastdue).performClick();
        Activity gifts = Device.follow(3000);
        Device.idle(1000);
        View root = gifts.getWindow().getDecorView();
        Views.inRow(root, "话费券", R.id.tv_get).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_number)).setText("1380013");
        dialog.findViewById(R.id.btn_rechange).performClick();
        assertEquals("充值号码必须11位", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_number)).setText(phone);
        Views.later();
        dialog.findViewById(R.id.btn_rechange).performClick();
        Device.idle(1000);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        Views.inRow(root, "20元活动优惠券", R.id.tv_get).performClick();
        Device.idle(1000);
        Views.inRow(root, "星巴克", R.id.tv_get).performClick();
        Activity coffee = Device.follow(3000);
        assertEquals(StarbucksCodeActivity.class, coffee.getClass());
        assertTrue(Device.screen(coffee), Device.screen(coffee).contains("SB"));

        assertTrue(screen(wallet, R.id.rl_pastdue).contains("无门槛"));
        assertTrue(!screen(wallet, R.id.rl_already).contains("无门槛"));
        String all = screen(wallet, R.id.rl_gift_already);
        assertTrue(all, all.contains("已使用"));
    }
}
