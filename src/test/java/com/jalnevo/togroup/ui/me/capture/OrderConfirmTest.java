package com.jalnevo.togroup.ui.me.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import java.net.URLEncoder;

import cn.bertsir.zbar.QrManager;

/** The organiser scans a ticket from the me tab: the camera gives nothing, a ticket code handed in is confirmed once. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrderConfirmTest {

    @Before
    public void setUp() {
        Device.bindServices();
        shadowOf(Device.app()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static Activity scan(Activity home, String code) throws InterruptedException {
        Thread.sleep(700);
        home.findViewById(R.id.iv_qrcode).performClick();
        QrManager.getInstance().getResultCallback().onScanSuccess(code);
        Activity confirm = Device.follow(5000);
        assertEquals(OrderConfirmActivity.class, confirm.getClass());
        return confirm;
    }

    @Test
    public void scanConfirmsATicketOnce() throws Exception {
        Accounts.signInNew();
        String me = UserManager.getUserToken().token, guest = Api.newUser();
        long begin = System.currentTimeMillis() + 86400000L;
        long actId = Api.call(me, "/activity/create", "title=" + URLEncoder.encode("读书会", "UTF-8") + "&price=0&limitNum=5&whoPay=1&beginTime="
                + begin + "&endTime=" + (begin + 3600000)).get("actId").getAsLong();
        long applyId = Api.call(guest, "/activity/apply", "actId=" + actId + "&num=1").get("applyId").getAsLong();
        Api.call(me, "/activity/agree", "applyId=" + applyId);
        JsonObject ticket = Api.call(guest, "/order/voucher", "orderId=" + applyId);
        // what the guest's ticket shows as its QR code (SelfHighDialog.getQrImg adds the suffix)
        String code = SelfHighDialog.getParticipateQRCode(ticket.get("token").getAsString()) + "_groupearl";

        Activity home = Views.meTab();
        home.findViewById(R.id.iv_qrcode).performClick();
        assertNull("the camera stand-in scans nothing", Device.follow(1000));

        assertTrue(Device.screen(scan(home, code)).contains("此凭证可用"));
        assertTrue(Device.screen(scan(home, code)).contains("该凭证已使用"));
    }
}
