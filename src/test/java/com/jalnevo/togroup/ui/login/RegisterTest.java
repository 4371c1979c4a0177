package com.jalnevo.togroup.ui.login;

import static com.jalnevo.togroup.ui.login.Taps.tap;
import static com.jalnevo.togroup.ui.login.Taps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.backend.BackendServer;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.bean.UserProfileBean;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.me.Views;
import com.jalnevo.togroup.ui.publish.ImageActivity;
import com.jalnevo.togroup.ui.publish.vediolist.imageloader.ImageAdapter;
import com.jalnevo.togroup.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(AppTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        Device.bindServices();
        SharedPreferencesUtil.putBoolean(Device.app(), "first_open", false);
    }

    /** Login screen -> register by phone and SMS code -> profile with gender, birthday and avatar -> home. */
    @Test
    public void registerByPhoneThenFillTheProfile() throws Exception {
        BackendServer server = BackendServer.shared();
        Activity login = Device.launch(NewPhoneLoginActivity.class);
        tap(login, R.id.register_new_account);
        Activity register = Device.follow(1000);
        assertEquals(PhoneRegisterBindingActivity.class, register.getClass());

        tap(register, R.id.tv_code);
        assertEquals("an empty phone field is refused", "手机号输入有误", ShadowToast.getTextOfLatestToast());

        String phone = Accounts.newPhone();
        type(register, R.id.et_phone, phone);
        tap(register, R.id.tv_code);
        assertTrue(Device.idleUntil(() -> server.lastCode(phone) != null, 30000));
        type(register, R.id.et_code, server.lastCode(phone).equals("0000") ? "1111" : "0000");
        type(register, R.id.et_pwd, Accounts.PASSWORD);
        tap(register, R.id.btn_next);
        Device.idle(1000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_code, server.lastCode(phone));
        tap(register, R.id.btn_next);
        Activity profile = Device.follow(30000);
        assertEquals(UserRegisterActivity.class, profile.getClass());

        tap(profile, R.id.imLoginUserRegisterMan);
        tap(profile, R.id.birthDayLayout);
        tap(Views.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

        tap(profile, R.id.headImageView);
        shadowOf(Device.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_img));
        Intent pick = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), pick.getComponent().getClassName());
        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        ImageAdapter.mSelectedImage.add(picture.getPath());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_photo", chosen));

        tap(profile, R.id.allCommonTextView);
        assertEquals(HomeActivity.class, Device.follow(60000).getClass());
        UserProfileBean me = UserManager.getProfile();
        assertEquals(phone, me.account);
        assertEquals(1, me.gender);
        assertFalse(me.birthday.isEmpty());
        assertTrue(me.avatar, me.avatar.startsWith(server.getHttpBase() + "/file/"));
        assertTrue(UserManager.getUserToken().token.length() > 0);
    }
}
