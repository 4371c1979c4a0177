package com.jalnevo.togroup.biz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.backend.BackendServer;
import com.jalnevo.togroup.bean.UserProfileBean;
import com.jalnevo.togroup.biz.Replies;
import com.jalnevo.togroup.biz.login.resb.ResLogin;
import com.jalnevo.togroup.biz.login.resb.ResProfile;
import com.jalnevo.togroup.biz.login.resb.ResPwdSet;
import com.jalnevo.togroup.biz.login.resb.ResVolley;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class AccountParseTest {

    @Test
    public void signInRepliesFillTheTokenAndTheProfile() throws Exception {
        String phone = Accounts.create(Accounts.newPhone());
        AccountParse parse = AccountParse.getInstance();
        ResVolley reply = parse.volleyParse(Replies.post(null, "/api/users/login", "account=" + phone + "&password=" + Accounts.PASSWORD));
        assertEquals(0, reply.code);
        ResLogin login = parse.loginParse(reply.data);
        assertTrue(login.userId > 0);
        assertFalse(login.token.isEmpty());
        assertEquals("the profile was filled at registration", 1, login.isFullInfo);
        UserProfileBean me = login.getUserProfileBean();
        assertEquals(phone, me.account);
        assertEquals("用户" + phone.substring(7), me.nickname);
        assertEquals(1, me.gender);
        assertEquals("1990-01-01", me.birthday);

        ResProfile profile = parse.profileParse(Replies.data(login.token, "/api/users/profile", ""));
        assertEquals(login.userId, profile.userId);
        assertEquals(0, profile.hasTradePass);

        ResVolley refused = parse.volleyParse(Replies.post(null, "/api/users/login", "account=" + phone + "&password=wrong1"));
        assertEquals(1, refused.code);
        assertEquals("账号或密码错误", refused.msg);

        // a new password: PwdSetPresenter reads userId and token from the whole body
        Replies.post(null, "/api/users/sendCode", "account=" + phone + "&action=2");
        ResPwdSet reset = parse.pwdsetParse(Replies.post(null, "/api/users/resetLoginPassword", "account=" + phone
                + "&code=" + BackendServer.shared().lastCode(phone) + "&newPassword=abc54321&action=2"));
        assertEquals(login.userId, reset.userId);
        assertFalse(reset.token.isEmpty());
    }
}
