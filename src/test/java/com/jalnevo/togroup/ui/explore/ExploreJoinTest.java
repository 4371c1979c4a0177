package com.jalnevo.togroup.ui.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.me.Api;
import com.jalnevo.togroup.ui.pay.PaySelectJoinActivity;
import com.jalnevo.togroup.ui.voucher.EvidenceActivity;
import com.jalnevo.togroup.view.PayPwdEditText;
import com.jalnevo.togroup.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Joining events from their details: a free one, and a paid one that stays unpaid. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ExploreJoinTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    @Test
    public void joinsAFreeEventAndAPaidOneStaysUnpaid() throws Exception {
        String organiser = Api.newUser(), title = "滑雪" + System.nanoTime() % 100000;
        long paid = Events.create(organiser, title + "包车", "旅行", "自驾游", 114.06, 22.54, 1000, 2);
        long free = Events.create(organiser, title + "拼车", "旅行", "自驾游", 114.06, 22.54, 0, 1);
        String phone = Accounts.create(Accounts.newPhone());
        Api.call(Api.login(phone), "/users/initTradePassword", "tradePassword=135790");
        Accounts.signIn(phone);
        Activity home = Device.follow(5000);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        Device.idleUntil(() -> Device.screen(home).contains(title + "拼车"), 5000);

        // the free one: signed up at once, awaiting the organiser, with its ticket screen
        Activity details = open(list, 0, title + "拼车");
        details.findViewById(R.id.tvJoin).performClick();
        Activity join = Device.next();
        assertTrue(join instanceof ExploreJoinNewActivity);
        join.findViewById(R.id.btn_join).performClick();
        Device.idleUntil(() -> join.isFinishing(), 5000);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(details.isFinishing());
        assertTrue(Device.next() instanceof EvidenceActivity);
        assertTrue(orders("unAuditApply").contains(free));

        // the paid one: 10 for one place
        details = open(list, 1, title + "包车");
        details.findViewById(R.id.tvJoin).performClick();
        Activity paidJoin = Device.next();
        assertEquals("10", ((TextView) paidJoin.findViewById(R.id.text_view3)).getText().toString());
        paidJoin.findViewById(R.id.btn_join).performClick();
        Device.idleUntil(() -> paidJoin.isFinishing(), 5000);
        Activity pay = Device.next();
        assertTrue(pay instanceof PaySelectJoinActivity);
        Device.idleUntil(() -> pay.findViewById(R.id.terraceLayout).isEnabled(), 5000);
        View confirm = pay.findViewById(R.id.allCommonTextView);
        assertEquals("确认支付 10", ((TextView) confirm).getText().toString());

        // the balance (0) is too low
        pay.findViewById(R.id.terraceLayout).performClick();
        confirm.performClick();
        password(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("135790");
        Device.idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());

        // Alipay and WeChat answer unpaid
        pay.findViewById(R.id.rl_zfb).performClick();
        Thread.sleep(1100); // the button ignores a second tap within a second
        confirm.performClick();
        Device.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.payWeixinLayout).performClick();
        Thread.sleep(1100);
        confirm.performClick();
        Activity wechat = Device.follow(5000);
        assertTrue(wechat instanceof WXPayEntryActivity);
        assertTrue(wechat.isFinishing());
        assertFalse(pay.isFinishing());
        assertTrue(orders("unpayApply").contains(paid));
    }

    /** Opens the event in row pos of the explore list. */
    private static Activity open(RecyclerView list, int pos, String title) {
        list.scrollToPosition(pos);
        Device.idle(300);
        list.getLayoutManager().findViewByPosition(pos).findViewById(R.id.ll_event).performClick();
        Activity details = Device.next();
        assertTrue(details instanceof ExploreDetailNewActivity);
        Device.idleUntil(() -> Device.screen(details).contains(title), 5000);
        assertTrue(Device.screen(details).contains("\"" + title + "\""));
        return details;
    }

    /** The events of the signed-in user's orders in one of its order lists at the stand-in. */
    private static List<Long> orders(String list) throws Exception {
        List<Long> actIds = new ArrayList<>();
        for (JsonElement e : Events.call(UserManager.getUserToken().token, "/order/" + list, "").getAsJsonObject("data").getAsJsonArray("list")) {
            actIds.add(e.getAsJsonObject().get("actId").getAsLong());
        }
        return actIds;
    }

    private static EditText password(View view) {
        if (view instanceof PayPwdEditText) {
            return ((PayPwdEditText) view).getEditTextView();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = password(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
