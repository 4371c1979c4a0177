package com.jalnevo.togroup.ui.login;

import static com.jalnevo.togroup.ui.login.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.me.PrivacyPolicyActivity;
import com.jalnevo.togroup.ui.me.WithdrawRechargeNewActivity;
import com.jalnevo.togroup.ui.me.setting.AboutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class AgreementTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    /** About -> user agreement and privacy policy; recharge -> its agreement, which must be ticked before paying. */
    @Test
    public void agreementPagesOpen() throws Exception {
        Accounts.signInNew();
        assertEquals(HomeActivity.class, Device.follow(5000).getClass());
        Activity about = Device.launch(AboutActivity.class);
        tap(about, R.id.rl_protocol);
        assertTrue(page(Device.follow(1000), UserAgreementActivity.class, R.id.userAgreementWebView).endsWith("/agreement.html"));
        tap(about, R.id.rl_detail);
        assertTrue(page(Device.follow(1000), PrivacyPolicyActivity.class, R.id.WebView).endsWith("/privacy.html"));

        Activity recharge = Device.launch(WithdrawRechargeNewActivity.class);
        tap(recharge, R.id.allCommonTextView);
        assertEquals("请您阅读并同意《充值协议》", ShadowToast.getTextOfLatestToast());
        tap(recharge, R.id.id_recharge_agreement);
        assertTrue(page(Device.follow(1000), RechargeAgreementActivity.class, R.id.userAgreementWebView).endsWith("/userRechangeForAndroid.html"));
    }

    /** The address the page's web view loaded, after checking which page it is. */
    private static String page(Activity page, Class<?> type, int webView) {
        assertEquals(type, page.getClass());
        return shadowOf((WebView) page.findViewById(webView)).getLastLoadedUrl();
    }
}
