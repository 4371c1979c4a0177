package com.jalnevo.togroup.biz;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.backend.BackendServer;
import com.jalnevo.togroup.biz.login.AccountParse;
import com.jalnevo.togroup.biz.login.resb.ResLogin;
import com.jalnevo.togroup.biz.login.resb.ResVolley;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Replies of the backend stand-in as the app receives them, for the Parse tests. */
public final class Replies {

    private Replies() {
    }

    /** The whole {code, msg, data} body of a form POST, sent with the token as the app sends it. */
    public static String post(String token, String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.shared().getHttpBase() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The data of a successful reply, as VolleyController hands it to the Parse classes. */
    public static String data(String token, String path, String form) throws IOException {
        ResVolley reply = AccountParse.getInstance().volleyParse(post(token, path, form));
        if (reply.code != 0) {
            throw new IllegalStateException(path + ": " + reply.msg);
        }
        return reply.data;
    }

    /** Another person with an account at the stand-in, signed in there. */
    public static ResLogin signUp() throws IOException {
        String phone = Accounts.create(Accounts.newPhone());
        return AccountParse.getInstance().loginParse(data(null, "/api/users/login",
                "account=" + phone + "&password=" + Accounts.PASSWORD));
    }
}
