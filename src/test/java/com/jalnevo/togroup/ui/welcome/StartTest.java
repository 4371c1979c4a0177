package com.jalnevo.togroup.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.bean.UserToken;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.login.NewPhoneLoginActivity;
import com.jalnevo.togroup.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    @Test
    public void firstOpenShowsTheGuideThenLogin() {
        Device.launch(WelcomeActivity.class);
        Activity guide = Device.follow(10000);
        assertEquals(WelcomeGuideActivity.class, guide.getClass());
        assertEquals("nothing toasts over the first screen", 0, ShadowToast.shownToastCount());

        ViewPager pager = guide.findViewById(R.id.vp_guide);
        pager.setCurrentItem(2);
        pager.findViewWithTag("enter").performClick();
        Activity welcomes = Device.follow(1000);
        assertEquals(WelcomesActivity.class, welcomes.getClass());
        assertEquals(NewPhoneLoginActivity.class, Device.follow(60000).getClass());

        Device.launch(WelcomeActivity.class);
        assertEquals("a later open skips the guide", NewPhoneLoginActivity.class, Device.follow(10000).getClass());
    }

    @Test
    public void laterOpenWithASavedTokenGoesHome() {
        SharedPreferencesUtil.putBoolean(Device.app(), "first_open", false);
        UserToken token = new UserToken();
        token.userId = 1;
        token.token = "t";
        UserManager.saveUserToken(token);
        Device.launch(WelcomeActivity.class);
        Activity home = Device.follow(10000);
        assertTrue(home instanceof HomeActivity);
    }
}
