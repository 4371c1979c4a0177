package com.jalnevo.togroup.ui.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.me.Api;
import com.jalnevo.togroup.ui.me.Views;
import com.jalnevo.togroup.ui.me.capture.OrderConfirmActivity;
import com.jalnevo.togroup.util.ZYUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import cn.bertsir.zbar.QrManager;

@RunWith(AppTestRunner.class)
public class EvidenceTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    @Test
    public void ticketShowsItsQrCodeAndTheOrganiserConfirmsIt() throws Exception {
        Accounts.signInNew();
        Activity home = Device.follow(5000);
        String organiser = Api.newUser();
        long begin = System.currentTimeMillis() + 86400000L;
        long actId = Api.event(organiser, "读书会", begin, begin + 7200000L);
        Api.call(UserManager.getUserToken().token, "/activity/apply", "actId=" + actId + "&num=1");
        JsonObject apply = Api.call(organiser, "/activity/auditList", "actId=" + actId).getAsJsonArray("list").get(0).getAsJsonObject();
        Api.call(organiser, "/activity/agree", "applyId=" + apply.get("applyId").getAsLong());

        home.findViewById(R.id.meLayout).performClick();
        Device.idle(1000);
        home.findViewById(R.id.ll_act).performClick();
        Activity mine = Device.follow(2000);
        ((ViewPager) mine.findViewById(R.id.vp_main)).setCurrentItem(1);
        Device.idleUntil(() -> Views.text(mine, "查看凭证") != null, 5000);
        Views.text(mine, "查看凭证").performClick();
        Activity ticket = Device.follow(2000);
        assertEquals(EvidenceActivity.class, ticket.getClass());
        Device.idleUntil(() -> Views.text(ticket, "读书会") != null, 5000);
        assertTrue(Device.screen(ticket), Views.text(ticket, "体育馆") != null);
        String code = read(((BitmapDrawable) ((ImageView) ticket.findViewById(R.id.ivEvidenceQrCode)).getDrawable()).getBitmap());
        assertTrue(code, code.startsWith("2_") && code.endsWith("_groupearl"));

        // scanning one's own ticket confirms nothing: only the organiser's scan counts
        shadowOf(Device.app()).grantPermissions(Manifest.permission.CAMERA);
        Thread.sleep(700); // the Mine tab ignores taps within 600 ms of the last one
        home.findViewById(R.id.iv_qrcode).performClick();
        QrManager.getInstance().getResultCallback().onScanSuccess(code);
        Activity refused = Device.follow(5000);
        assertEquals(OrderConfirmActivity.class, refused.getClass());
        assertTrue(Device.screen(refused), Views.text(refused, "不是你的活动") != null);

        String secret = code.substring(code.indexOf('_') + 1, code.lastIndexOf('_'));
        Api.call(organiser, "/order/confirm", "pwd=" + secret);
        ((SmartRefreshLayout) ticket.findViewById(R.id.refreshLayout)).autoRefresh();
        TextView note = ticket.findViewById(R.id.tvEvidenceQrCode);
        Device.idleUntil(() -> note.getText().toString().contains("已被扫码通过"), 5000);
        assertEquals("请注意：\n此二维码已被扫码通过，不可重复参加活动", note.getText().toString());
    }

    @Test
    public void totalKeepsEveryCent() {
        // the ticket's 总价, from the amount in cents as its adapter passes it
        assertEquals("29.99", ZYUtils.formatPrice((float) (2999 + 0.0001) / 100, 2));
    }

    private static String read(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
