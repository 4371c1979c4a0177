package com.jalnevo.togroup.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.backend.BackendServer;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.publish.reqb.ReqCreateAct;
import com.jalnevo.togroup.ui.publish.PublishPreviewNewActivity;
import com.jalnevo.togroup.ui.me.Api;
import com.jalnevo.togroup.ui.me.Views;
import com.jalnevo.togroup.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

/** Paying for a joined event from my events: Alipay and WeChat come back unpaid, the balance pays after its checks. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PayJoinTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    /** Taps pay, then enters the pay password in its dialog. */
    static void payByBalance(Activity pay, String password) throws InterruptedException {
        Views.later();
        pay.findViewById(R.id.allCommonTextView).performClick();
        Views.typePayPassword(password);
    }

    @Test
    public void payToJoin() throws Exception {
        String phone = Accounts.create(Accounts.newPhone()), organiser = Api.newUser();
        Api.call(Api.login(phone), "/users/initTradePassword", "tradePassword=123456");
        Accounts.signIn(phone);
        long begin = System.currentTimeMillis() + 86400000L;
        long actId = Api.call(organiser, "/activity/create", "title=" + URLEncoder.encode("网球双打", "UTF-8")
                + "&price=5000&limitNum=4&whoPay=2&beginTime=" + begin + "&endTime=" + (begin + 3600000)).get("actId").getAsLong();
        long applyId = Api.call(UserManager.getUserToken().token, "/activity/apply", "actId=" + actId + "&num=1").get("applyId").getAsLong();

        Activity home = Views.meTab();
        // the coupon among the registration gifts, taken as MyGiftUnLoseActivity takes it
        for (JsonElement box : Api.call(UserManager.getUserToken().token, "/box/list", "type=1").getAsJsonArray("list")) {
            if (box.getAsJsonObject().get("type").getAsInt() == 2) {
                Api.call(UserManager.getUserToken().token, "/box/exchangeAct", "boxId=" + box.getAsJsonObject().get("id"));
            }
        }
        home.findViewById(R.id.ll_act).performClick();
        Activity mine = Device.follow(3000);
        ((ViewPager) mine.findViewById(R.id.vp_main)).setCurrentItem(1);
        Device.idle(1000);
        Views.inRow(mine.getWindow().getDecorView(), "网球双打", R.id.tvVoucherYellow).performClick();
        Activity pay = Device.follow(3000);
        assertEquals(PaySelectJoinApplyActivity.class, pay.getClass());
        Device.idle(1000);

        pay.findViewById(R.id.allCommonTextView).performClick();
        assertTrue(Device.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        pay.findViewById(R.id.payWeixinLayout).performClick();
        Views.later();
        pay.findViewById(R.id.allCommonTextView).performClick();
        Activity wx = Device.follow(5000);
        assertEquals(WXPayEntryActivity.class, wx.getClass());
        assertTrue(wx.isFinishing());

        pay.findViewById(R.id.tv_money).performClick();
        Activity coupons = Device.follow(3000);
        ((RecyclerView) coupons.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        shadowOf(pay).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("确认支付 30", ((TextView) pay.findViewById(R.id.allCommonTextView)).getText().toString());

        pay.findViewById(R.id.terraceLayout).performClick();
        payByBalance(pay, "654321");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        payByBalance(pay, "123456");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        BackendServer.shared().credit(phone, 10000);
        payByBalance(pay, "123456");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        assertEquals(7000, Api.balance());
        assertEquals(1, Api.call(UserManager.getUserToken().token, "/order/voucher", "orderId=" + applyId).get("payStatus").getAsInt());
    }

    @Test
    public void payToPublish() throws Exception {
        Accounts.signInNew();
        ReqCreateAct event = new ReqCreateAct();
        event.title = "羽毛球包场";
        event.content = "一起打球";
        event.firstType = "运动";
        event.secondType = "羽毛球";
        event.whoPay = 1;
        event.mode = 1;
        event.price = 2000;
        event.limitNum = 2;
        event.beginTime = System.currentTimeMillis() + 86400000L;
        event.endTime = event.beginTime + 3600000;
        // the publish screens end in this preview (PublishRedactNewActivity opens it so)
        PublishPreviewNewActivity.intentMe(Views.meTab(), event);
        Activity preview = Device.follow(3000);
        assertEquals("支付并完成", ((TextView) preview.findViewById(R.id.allCommonTextView)).getText().toString());
        preview.findViewById(R.id.allCommonTextView).performClick();
        Activity pay = Device.follow(5000);
        assertEquals(PayFindManActivity.class, pay.getClass());
        Device.idle(1000);
        assertTrue("the balance row is off here", !pay.findViewById(R.id.terraceLayout).isEnabled());
        pay.findViewById(R.id.allCommonTextView).performClick();
        assertTrue(Device.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        pay.findViewById(R.id.payWeixinLayout).performClick();
        Views.later();
        pay.findViewById(R.id.allCommonTextView).performClick();
        assertEquals(WXPayEntryActivity.class, Device.follow(5000).getClass());
        String mine = Api.call(UserManager.getUserToken().token, "/order/unpayAct", "").getAsJsonArray("list").toString();
        assertTrue(mine, mine.contains("羽毛球包场"));
    }
}
