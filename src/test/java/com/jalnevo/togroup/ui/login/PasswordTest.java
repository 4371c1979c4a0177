package com.jalnevo.togroup.ui.login;

import static com.jalnevo.togroup.ui.login.Taps.signsIn;
import static com.jalnevo.togroup.ui.login.Taps.tap;
import static com.jalnevo.togroup.ui.login.Taps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.backend.BackendServer;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.me.Views;
import com.jalnevo.togroup.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class PasswordTest {

    @Before
    public void setUp() {
        Device.bindServices();
        SharedPreferencesUtil.putBoolean(Device.app(), "first_open", false);
    }

    /** Login screen -> forgot password -> SMS code -> new password twice -> back to login; the server takes the new one. */
    @Test
    public void forgetAndResetThePassword() throws Exception {
        BackendServer server = BackendServer.shared();
        String phone = Accounts.create(Accounts.newPhone());
        shadowOf(Device.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        Activity login = Device.launch(NewPhoneLoginActivity.class);
        tap(login, R.id.tv_forgetPwd);
        Activity retrieve = Device.follow(1000);
        assertEquals(RetrievePasswordActivity.class, retrieve.getClass());

        type(retrieve, R.id.et_phone, phone);
        String sent = server.lastCode(phone);
        tap(retrieve, R.id.tv_code);
        assertTrue(Device.idleUntil(() -> !server.lastCode(phone).equals(sent), 30000));
        type(retrieve, R.id.et_code, server.lastCode(phone));
        tap(retrieve, R.id.btn_next);
        Activity reset = Device.follow(30000);
        assertEquals(ResetPasswordActivity.class, reset.getClass());

        type(reset, R.id.et_firstPwd, "newpass1");
        type(reset, R.id.et_secondPwd, "newpass2");
        tap(reset, R.id.btn_next);
        assertEquals("两次输入的密码不一致，请正确输入", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_secondPwd, "newpass1");
        tap(reset, R.id.btn_next);
        Activity again = Device.follow(30000);
        assertEquals(NewPhoneLoginActivity.class, again.getClass());
        assertTrue("signed in by the code: the login screen goes on home", again.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(again);
        assertEquals(HomeActivity.class, Device.follow(5000).getClass());
        assertTrue(signsIn(phone, "newpass1"));
        assertFalse(signsIn(phone, Accounts.PASSWORD));
    }

    /** Settings -> change login password: a wrong old password is refused, the right one changes it. */
    @Test
    public void changeThePasswordFromSettings() throws Exception {
        String phone = Accounts.signInNew();
        Views.meTab().findViewById(R.id.iv_setting).performClick();
        Activity settings = Device.follow(3000);
        tap(settings, R.id.me_UserProfile_revampPWD);
        Activity change = Device.follow(1000);
        assertEquals(PwdResetOldActivity.class, change.getClass());

        type(change, R.id.passwordEdit, "wrong123");
        type(change, R.id.newPasswordEdit, "newpass1");
        type(change, R.id.makesurePasswordEdit, "newpass1");
        tap(change, R.id.btn_makesure);
        assertEquals("密码输入错误，请重试", ShadowToast.getTextOfLatestToast());

        type(change, R.id.passwordEdit, Accounts.PASSWORD);
        tap(change, R.id.btn_makesure);
        assertTrue(Device.idleUntil(change::isFinishing, 30000));
        assertTrue(signsIn(phone, "newpass1"));
    }
}
