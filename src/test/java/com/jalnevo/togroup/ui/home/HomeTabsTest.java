package com.jalnevo.togroup.ui.home;

import static com.jalnevo.togroup.ui.login.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.home.fragment.DynamicFragments;
import com.jalnevo.togroup.ui.home.fragment.ExploreFragments;
import com.jalnevo.togroup.ui.home.fragment.FriendFragment;
import com.jalnevo.togroup.ui.home.fragment.MinesFragment;
import com.jalnevo.togroup.ui.login.NewPhoneLoginActivity;
import com.jalnevo.togroup.ui.me.Views;
import com.jalnevo.togroup.ui.me.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class HomeTabsTest {

    private static final int[] TABS = {R.id.discoveryLayout, R.id.friendLayout, R.id.chatRadioLayout, R.id.meLayout};
    private static final Class<?>[] PAGES = {ExploreFragments.class, DynamicFragments.class, FriendFragment.class, MinesFragment.class};

    @Before
    public void setUp() {
        Device.bindServices();
    }

    /** Home: explore, moments, friends/chat and me switch in turn; settings -> log out (cancelled once) -> login. */
    @Test
    public void tabsSwitchAndLogOutReturnsToLogin() throws Exception {
        Accounts.signInNew();
        HomeActivity home = (HomeActivity) Device.follow(5000);
        assertEquals(ExploreFragments.class, shown(home).getClass());
        for (int i : new int[]{1, 2, 3, 0, 3}) {
            tap(home, TABS[i]);
            assertEquals(PAGES[i], shown(home).getClass());
            assertTrue(home.findViewById(TABS[i]).isSelected());
        }

        tap(shown(home).getView().findViewById(R.id.iv_setting));
        Activity settings = Device.follow(1000);
        assertEquals(SettingActivity.class, settings.getClass());
        tap(settings, R.id.me_UserProfile_ExitLogin);
        tap(Views.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        assertNotNull("cancelling keeps the session", UserManager.getUserToken());
        tap(settings, R.id.me_UserProfile_ExitLogin);
        tap(Views.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals(NewPhoneLoginActivity.class, Device.follow(5000).getClass());
        assertNull(UserManager.getUserToken());
        assertTrue(settings.isFinishing());
    }

    /** The one tab page the home screen shows. */
    private static Fragment shown(HomeActivity home) {
        Fragment visible = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull("one page at a time", visible);
                visible = f;
            }
        }
        return visible;
    }
}
