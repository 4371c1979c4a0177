package com.jalnevo.togroup.ui.me;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

/** My events (published and joined), my collects and the comments on my things, from the home screen. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyEventsTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    private static long publish(String token, String title, int price) throws Exception {
        long begin = System.currentTimeMillis() + 86400000L;
        return Api.call(token, "/activity/create", "title=" + URLEncoder.encode(title, "UTF-8") + "&content=x&price=" + price
                + "&limitNum=5&whoPay=1&mode=1&beginTime=" + begin + "&endTime=" + (begin + 3600000)).get("actId").getAsLong();
    }

    @Test
    public void myEventsCollectsAndComments() throws Exception {
        Accounts.signInNew();
        String me = UserManager.getUserToken().token, other = Api.newUser();
        long mine = publish(me, "读书会", 0), unpaid = publish(me, "收费聚餐", 5000), theirs = publish(other, "周末徒步", 0);
        Api.call(me, "/activity/apply", "actId=" + theirs + "&num=1");
        Api.call(me, "/activity/collect", "actId=" + theirs + "&action=1");
        Api.call(other, "/activity/comment", "actId=" + mine + "&content=" + URLEncoder.encode("算我一个", "UTF-8"));

        Activity home = Views.meTab();
        home.findViewById(R.id.ll_act).performClick();
        Activity events = Device.follow(3000);
        Device.idle(2000);
        String published = Device.screen(events);
        assertTrue(published, published.contains("读书会") && published.contains("收费聚餐"));
        ((ViewPager) events.findViewById(R.id.vp_main)).setCurrentItem(1);
        Device.idle(1000);
        assertTrue(Device.screen(events), Device.screen(events).contains("周末徒步"));

        // deleting the unpaid event asks first: a cancel keeps it, a confirm deletes it
        ((ViewPager) events.findViewById(R.id.vp_main)).setCurrentItem(0);
        Device.idle(500);
        Views.inRow(events.getWindow().getDecorView(), "收费聚餐", R.id.tvVoucherBlue).performClick();
        Views.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        Device.idle(1000);
        Api.call(me, "/activity/detail", "actId=" + unpaid);
        Thread.sleep(1100);
        Views.inRow(events.getWindow().getDecorView(), "收费聚餐", R.id.tvVoucherBlue).performClick();
        Views.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Device.idle(1000);
        try {
            Api.call(me, "/activity/detail", "actId=" + unpaid);
            throw new AssertionError("still there");
        } catch (java.io.IOException gone) {
            assertTrue(gone.getMessage(), gone.getMessage().contains("活动不存在"));
        }

        Thread.sleep(1100);
        home.findViewById(R.id.ll_collec).performClick();
        Activity collects = Device.follow(3000);
        Device.idle(1000);
        assertTrue(Device.screen(collects), Device.screen(collects).contains("周末徒步"));

        home.findViewById(R.id.chatRadioLayout).performClick();
        Device.idle(1000);
        home.findViewById(R.id.contlistGroupList).performClick();
        Activity comments = Device.follow(3000);
        Device.idle(1000);
        assertTrue(Device.screen(comments), Device.screen(comments).contains("算我一个"));
    }
}
