package com.jalnevo.togroup.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.explore.Events;
import com.jalnevo.togroup.util.ShareUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * The design request (events by who pays) and the web pages. Nothing the home screen shows opens
 * them any more (only the old ExploreFragment and MineFragment did), so they are started through
 * their own intentMe from the home screen.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DesignAndWebPagesTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    @Test
    public void designListsTheEventsOfItsRequestAndWebPagesLoadTheirAddress() throws Exception {
        String organiser = Events.organiser(), title = "创意" + System.nanoTime() % 100000;
        Events.create(organiser, title + "请客", "吃喝", "聚餐", 114.06, 22.54, 0, 1);
        Events.create(organiser, title + "付费", "吃喝", "聚餐", 114.06, 22.54, 500, 2);
        Accounts.signInNew();
        Activity home = Device.follow(5000);

        // only the events whose organiser pays (whoPay 1)
        Map<String, Boolean> request = new HashMap<>();
        for (String flag : new String[]{"MakeMoney", "Payment", "AA", "Man", "WoMan", "Distance"}) {
            request.put(flag, flag.equals("MakeMoney"));
        }
        DesignActivity.intentMe(home, request);
        Activity design = Device.next();
        Device.idleUntil(() -> Device.screen(design).contains(title), 5000);
        String screen = Device.screen(design);
        assertTrue(screen, screen.contains("\"" + title + "请客的介绍\""));
        assertFalse(screen.contains(title + "付费"));

        // the invite page loads its address; its share link opens the share dialog
        String invite = ShareUtil.shareURLInvite("S" + UserManager.getUserToken().userId);
        WebH5Activity.intentMe(home, invite);
        Activity h5 = Device.next();
        WebView page = (WebView) ((ViewGroup) h5.findViewById(R.id.layout)).getChildAt(0);
        assertEquals(invite, shadowOf(page).getLastLoadedUrl());
        assertTrue(Device.screen(h5).contains("\"邀请好友，福利双享\""));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, invite + "/limitedToShare");
        View shareGrid = ShadowDialog.getLatestDialog().findViewById(R.id.gv_share_activity);
        assertEquals(View.VISIBLE, shareGrid.getVisibility());

        // a web page loads its address; one without an address closes at once
        String address = ShareUtil.shareURL("A1");
        WebPageActivity.intentMe(home, "活动", address);
        Activity web = Device.next();
        assertEquals(address, shadowOf((WebView) web.findViewById(R.id.userAgreementWebView)).getLastLoadedUrl());
        WebPageActivity.intentMe(home, "活动", "");
        Activity empty = Device.next();
        assertTrue(empty.isFinishing());
        assertEquals("网络路径异常", ShadowToast.getTextOfLatestToast());
    }
}
