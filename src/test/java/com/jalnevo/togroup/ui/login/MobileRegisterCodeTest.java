package com.jalnevo.togroup.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.backend.BackendServer;
import com.jalnevo.togroup.ui.me.setting.PayResetPasswordActivity;
import com.jalnevo.togroup.view.CommonEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The SMS code field's rules (LengthValidator through CommonEditText, the 6-character cap). */
@RunWith(AppTestRunner.class)
public class MobileRegisterCodeTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    /** Forgot pay password: the code is checked on the screen before it goes to the server. */
    @Test
    public void shortCodeIsStoppedOnTheScreenAndALongOneIsCut() throws Exception {
        String phone = Accounts.signInNew();
        shadowOf(Device.app()).clearNextStartedActivities();
        MobileRegisterActivity screen = Device.launch(MobileRegisterActivity.class,
                new Intent(Device.app(), MobileRegisterActivity.class).putExtra("from", "verifyForgetTransaction"));
        CommonEditText code = screen.findViewById(R.id.verifyCodeCommonEditText);
        View next = screen.findViewById(R.id.allCommonTextView);
        assertEquals(phone, ((CommonEditText) screen.findViewById(R.id.mobileCommonEditText)).getText());
        screen.findViewById(R.id.resendButton).performClick();
        assertTrue(Device.idleUntil(next::isEnabled, 5000));

        code.setText("123");
        Thread.sleep(700); // the screen drops a tap within 600 ms of the last one
        next.performClick();
        assertEquals("验证码输入有误", ShadowToast.getTextOfLatestToast());
        assertEquals("4位验证码", code.getEditText().getError().toString());

        code.setText("1234567");
        assertEquals("123456", code.getText());

        code.setText(BackendServer.shared().lastCode(phone));
        Thread.sleep(700);
        next.performClick();
        assertEquals(PayResetPasswordActivity.class, Device.follow(5000).getClass());
    }
}
