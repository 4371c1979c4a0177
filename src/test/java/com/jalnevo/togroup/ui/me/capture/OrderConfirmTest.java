package com.jalnevo.togroup.ui.me.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.google.gson.JsonObject;
import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.me.Api;
import com.jalnevo.togroup.ui.me.Views;
import com.jalnevo.togroup.view.SelfHighDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import cn.bertsir.zbar.QrManager;

/** The organiser scans a guest's ticket from the me tab: the ticket is confirmed. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrderConfirmTest {

    @Before
    public void setUp() {
        Device.bindServices();
        shadowOf(Device.app()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void scanConfirmsAGuestsTicket() throws Exception {
        Accounts.signInNew();
        String me = UserManager.getUserToken().token, guest = Api.newUser();
        long begin = System.currentTimeMillis() + 86400000L;
        long actId = Api.event(me, "读书会", begin, begin + 3600000);
        long applyId = Api.call(guest, "/activity/apply", "actId=" + actId + "&num=1").get("applyId").getAsLong();
        Api.call(me, "/activity/agree", "applyId=" + applyId);
        JsonObject ticket = Api.call(guest, "/order/voucher", "orderId=" + applyId);
        // what the guest's ticket shows as its QR code (SelfHighDialog.getQrImg adds the suffix)
        String code = SelfHighDialog.getParticipateQRCode(ticket.get("token").getAsString()) + "_groupearl";

        Views.meTab().findViewById(R.id.iv_qrcode).performClick();
        // a plain barcode, or a ticket, user or group code cut short, is left alone
        for (String bad : new String[] {"2abc", "1_x", "3_x"}) {
            QrManager.getInstance().getResultCallback().onScanSuccess(bad);
        }
        QrManager.getInstance().getResultCallback().onScanSuccess(code);
        Activity confirm = Device.follow(5000);
        assertEquals(OrderConfirmActivity.class, confirm.getClass());
        assertTrue(Device.screen(confirm), Device.screen(confirm).contains("此凭证可用"));
    }
}
