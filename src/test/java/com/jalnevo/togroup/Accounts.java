package com.jalnevo.togroup;

import com.jalnevo.togroup.backend.BackendServer;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.login.PhoneLoginActivity;
import com.jalnevo.togroup.ui.me.Api;
import com.jalnevo.togroup.util.SharedPreferencesUtil;
import com.jalnevo.togroup.view.CommonEditText;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Random;

/**
 * A signed-in user for the jobs that need one: the account is made at the backend stand-in as a
 * phone registration would make it, and the sign-in goes through the app's password login screen.
 */
public final class Accounts {

    public static final String PASSWORD = "abc12345";
    private static final Random RANDOM = new Random();

    private Accounts() {
    }

    public static String newPhone() {
        return "13" + (100000000 + RANDOM.nextInt(900000000));
    }

    /** Registers phone with PASSWORD at the backend stand-in. */
    public static String create(String phone) throws IOException {
        post("/api/users/sendCode", "account=" + phone + "&region=86&action=1");
        String code = BackendServer.shared().lastCode(phone);
        post("/api/users/register", "account=" + phone + "&region=86&code=" + code + "&password=" + PASSWORD
                + "&nickname=" + URLEncoder.encode("用户" + phone.substring(7), "UTF-8") + "&gender=1&birthday=1990-01-01");
        return phone;
    }

    /** Signs in through the password login screen (the guide already seen) and waits for the token. */
    public static void signIn(String phone) {
        SharedPreferencesUtil.putBoolean(Device.app(), "first_open", false);
        PhoneLoginActivity login = Device.launch(PhoneLoginActivity.class);
        ((CommonEditText) login.findViewById(R.id.commonEditText)).getEditText().setText(phone);
        ((CommonEditText) login.findViewById(R.id.pwdCommonEditText)).getEditText().setText(PASSWORD);
        login.findViewById(R.id.loginButton).performClick();
        if (!Device.idleUntil(() -> UserManager.getUserToken() != null, 10000)) {
            throw new IllegalStateException("login failed for " + phone);
        }
    }

    /** A new account, signed in; returns its phone number. */
    public static String signInNew() throws IOException {
        String phone = create(newPhone());
        signIn(phone);
        return phone;
    }

    private static void post(String path, String form) throws IOException {
        Api.post(null, path, form);
    }
}
