package com.jalnevo.togroup.ui.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.backend.BackendServer;
import com.jalnevo.togroup.ui.me.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Settings and what the me tab opens beside them: about (agreements, cache, update, FAQ), feedback with a picture. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SettingTest {

    @Before
    public void setUp() {
        Device.bindServices();
        shadowOf(Device.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The address that the web view of the page the app opens next loads. */
    private static String page(int webView) {
        return shadowOf((WebView) Device.follow(3000).findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void aboutAgreementsAndFeedback() throws Exception {
        String phone = Accounts.signInNew();
        Activity home = Views.meTab();
        home.findViewById(R.id.iv_setting).performClick();
        Activity settings = Device.follow(3000);

        settings.findViewById(R.id.me_UserProfile_about).performClick();
        Activity about = Device.follow(3000);
        assertEquals("谷谷乐(V1.0)", ((TextView) about.findViewById(R.id.versionTextView)).getText().toString());
        about.findViewById(R.id.rl_protocol).performClick();
        assertTrue(page(R.id.userAgreementWebView).endsWith("/agreement.html"));
        about.findViewById(R.id.rl_detail).performClick();
        assertTrue(page(R.id.WebView).endsWith("/privacy.html"));
        about.findViewById(R.id.rl_cleancache).performClick();
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        about.findViewById(R.id.rl_check_update).performClick();
        Device.idle(1000);
        assertEquals("App已是最新版本", ShadowToast.getTextOfLatestToast());
        about.findViewById(R.id.rl_question).performClick();
        Activity faq = Device.follow(3000);
        ((RecyclerView) faq.findViewById(R.id.recyclerViewCommon)).getChildAt(0).performClick();
        Activity answer = Device.follow(3000);
        assertTrue(((TextView) answer.findViewById(R.id.tvMeAAnswer)).getText().length() > 0);

        // feedback: too short is not sent; ten characters, a contact and a picture are
        Thread.sleep(700);
        home.findViewById(R.id.ll_tickling).performClick();
        Activity feedback = Device.follow(3000);
        ((EditText) feedback.findViewById(R.id.feedbackContent)).setText("太短");
        ((EditText) feedback.findViewById(R.id.feedbackInformation)).setText(phone);
        feedback.findViewById(R.id.allCommonTextView).performClick();
        Device.idle(1000);
        assertEquals("内容不能少于十个字", ShadowToast.getTextOfLatestToast());
        assertTrue(!feedback.isFinishing() && !BackendServer.shared().reports().contains(phone));
        ((EditText) feedback.findViewById(R.id.feedbackContent)).setText("活动列表希望能按距离排序显示");
        ((RecyclerView) feedback.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.headerImageView).performClick();
        Views.pickPicture(feedback);
        Thread.sleep(700);
        feedback.findViewById(R.id.allCommonTextView).performClick();
        assertTrue(Device.idleUntil(feedback::isFinishing, 10000));
        String reports = BackendServer.shared().reports();
        assertTrue(reports, reports.contains("按距离排序") && reports.contains("/file/"));
    }
}
