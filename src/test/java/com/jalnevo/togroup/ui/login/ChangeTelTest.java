package com.jalnevo.togroup.ui.login;

import static com.jalnevo.togroup.ui.login.Taps.signsIn;
import static com.jalnevo.togroup.ui.login.Taps.tap;
import static com.jalnevo.togroup.ui.login.Taps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.backend.BackendServer;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.me.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ChangeTelTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    /** Settings -> verify the bound phone by SMS code -> a new phone with its own code -> the account signs in with it. */
    @Test
    public void changeTheBoundPhone() throws Exception {
        BackendServer server = BackendServer.shared();
        String phone = Accounts.signInNew();
        Views.meTab().findViewById(R.id.iv_setting).performClick();
        Activity settings = Device.follow(3000);
        tap(settings, R.id.me_UserProfile_revampMobile);
        Activity verify = Device.follow(1000);
        assertEquals(VerifyTelActivity.class, verify.getClass());

        String other = Accounts.newPhone();
        type(verify, R.id.et_phone, other);
        tap(verify, R.id.tv_code);
        assertEquals("only the bound phone gets a code", "手机号输入有误", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.et_phone, phone);
        String sent = server.lastCode(phone);
        tap(verify, R.id.tv_code);
        assertTrue(Device.idleUntil(() -> !server.lastCode(phone).equals(sent), 30000));
        type(verify, R.id.et_code, server.lastCode(phone));
        tap(verify, R.id.btn_next);
        Activity change = Device.follow(30000);
        assertEquals(ChangeTelActivity.class, change.getClass());

        type(change, R.id.et_phone, other);
        tap(change, R.id.tv_code);
        assertTrue(Device.idleUntil(() -> server.lastCode(other) != null, 30000));
        type(change, R.id.et_code, server.lastCode(other));
        tap(change, R.id.btn_next);
        assertTrue(Device.idleUntil(change::isFinishing, 30000));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(other, UserManager.getLoginUser());
        assertTrue(signsIn(other, Accounts.PASSWORD));
        assertFalse(signsIn(phone, Accounts.PASSWORD));
    }
}
