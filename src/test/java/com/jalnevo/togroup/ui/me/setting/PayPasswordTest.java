package com.jalnevo.togroup.ui.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.me.Api;
import com.jalnevo.togroup.ui.me.PayPasswordMakeActivity;
import com.jalnevo.togroup.ui.me.Views;
import com.jalnevo.togroup.util.SpUtils;
import com.jalnevo.togroup.view.PayPwdEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The pay password: made and changed from the settings. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PayPasswordTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    private static void type(Activity screen, String password) {
        ((PayPwdEditText) screen.findViewById(R.id.payPwdEditText)).getEditTextView().setText(password);
        Device.idle(300);
    }

    private static void next(Activity screen, String password) {
        type(screen, password);
        screen.findViewById(R.id.nextButton).performClick();
        Device.idle(1000);
    }

    /** Whether password is the stand-in's pay password now (a change to itself succeeds only then). */
    private static boolean isPayPassword(String password) {
        try {
            Api.call(UserManager.getUserToken().token, "/users/modifyTradePassword", "oldPassword=" + password + "&newPassword=" + password);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Test
    public void makeAndChangeFromTheSettings() throws Exception {
        Accounts.signInNew();
        Activity home = Views.meTab();
        home.findViewById(R.id.iv_setting).performClick();
        Activity settings = Device.follow(3000);

        settings.findViewById(R.id.me_UserProfile_PayPassword).performClick();
        Activity make = Device.follow(3000);
        next(make, "123456");
        assertTrue(make.isFinishing());
        assertTrue(isPayPassword("123456"));

        Thread.sleep(700);
        settings.findViewById(R.id.me_UserProfile_PayPassword).performClick();
        Activity change = Device.follow(3000);
        next(change, "000000");
        assertEquals("原交易密码错误", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100);
        next(change, "123456");
        Activity newOne = Device.follow(1000);
        assertEquals(PayPasswordMakeActivity.class, newOne.getClass());
        next(newOne, "654321");
        assertTrue(newOne.isFinishing());
        assertTrue(isPayPassword("654321"));

        // with no copy on the phone (reinstalled), the change goes on and the server checks the old password
        SpUtils.putString("transactionPassword", "");
        Thread.sleep(700);
        settings.findViewById(R.id.me_UserProfile_PayPassword).performClick();
        Activity again = Device.follow(3000);
        next(again, "654321");
        Activity newer = Device.follow(1000);
        assertEquals(PayPasswordMakeActivity.class, newer.getClass());
        next(newer, "111111");
        assertTrue(isPayPassword("111111"));
    }
}
