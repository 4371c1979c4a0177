package com.jalnevo.togroup.ui.login;

import static com.jalnevo.togroup.ui.login.Taps.tap;
import static com.jalnevo.togroup.ui.login.Taps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.backend.BackendServer;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Device.bindServices();
        SharedPreferencesUtil.putBoolean(Device.app(), "first_open", false);
    }

    /** Login screen -> code login: a wrong SMS code keeps the user out, the right one opens home. */
    @Test
    public void logInByCode() throws Exception {
        BackendServer server = BackendServer.shared();
        String phone = Accounts.create(Accounts.newPhone());
        Activity login = Device.launch(NewPhoneLoginActivity.class);
        tap(login, R.id.code_login);
        Activity byCode = Device.follow(1000);
        assertEquals(CodePhoneLoginActivity.class, byCode.getClass());

        type(byCode, R.id.et_phone, phone);
        String sent = server.lastCode(phone);
        tap(byCode, R.id.tv_code);
        assertTrue(Device.idleUntil(() -> !server.lastCode(phone).equals(sent), 30000));
        String code = server.lastCode(phone);
        type(byCode, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        tap(byCode, R.id.btn_login);
        assertNull("a wrong code opens nothing", Device.follow(5000));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(UserManager.getUserToken());

        type(byCode, R.id.et_code, code);
        tap(byCode, R.id.btn_login);
        assertEquals(HomeActivity.class, Device.follow(30000).getClass());
        assertEquals(phone, UserManager.getUserToken().phone);
        assertEquals(phone, UserManager.getProfile().account);
    }

    /** Login screen -> phone and password -> home, with the session stored. */
    @Test
    public void logInByPassword() throws Exception {
        String phone = Accounts.create(Accounts.newPhone());
        Activity login = Device.launch(NewPhoneLoginActivity.class);
        type(login, R.id.commonEditText, phone);
        type(login, R.id.pwdCommonEditText, Accounts.PASSWORD);
        assertTrue(login.findViewById(R.id.loginButton).isEnabled());
        tap(login, R.id.loginButton);
        assertEquals(HomeActivity.class, Device.follow(30000).getClass());
        assertTrue(UserManager.getUserToken().token.length() > 0);
        assertEquals(phone, UserManager.getLoginUser());
    }
}
