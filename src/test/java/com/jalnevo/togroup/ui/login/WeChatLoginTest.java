package com.jalnevo.togroup.ui.login;

import static com.jalnevo.togroup.ui.login.Taps.tap;
import static com.jalnevo.togroup.ui.login.Taps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class WeChatLoginTest {

    @Before
    public void setUp() {
        Device.bindServices();
        SharedPreferencesUtil.putBoolean(Device.app(), "first_open", false);
    }

    /**
     * WeChat is not installed: the login screen says so; phone binding from the code login screen
     * finds the number already registered and offers its dialog.
     */
    @Test
    public void weChatSignInEndsAtNotInstalledAndBindingStopsAtARegisteredPhone() throws Exception {
        String phone = Accounts.create(Accounts.newPhone());
        Activity login = Device.launch(NewPhoneLoginActivity.class);
        tap(login, R.id.iv_login_wx);
        assertEquals("没有安装该应用", ShadowToast.getTextOfLatestToast());

        tap(login, R.id.code_login);
        Activity byCode = Device.follow(1000);
        tap(byCode, R.id.tv_register);
        Activity binding = Device.follow(1000);
        assertEquals(PhoneBindingActivity.class, binding.getClass());
        type(binding, R.id.et_phone, phone);
        type(binding, R.id.et_code, "1234");
        type(binding, R.id.et_pwd, Accounts.PASSWORD);
        tap(binding, R.id.btn_next);
        assertTrue(Device.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 30000));
        Dialog registered = ShadowDialog.getLatestDialog();
        tap(registered.findViewById(R.id.tv_else));
        assertNull("binding needs a WeChat identity", Device.follow(3000));
        tap(registered.findViewById(R.id.tv_pass));
        assertFalse(registered.isShowing());
    }
}
