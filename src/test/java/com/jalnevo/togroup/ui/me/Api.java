package com.jalnevo.togroup.ui.me;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.backend.BackendServer;
import com.jalnevo.togroup.bean.UserManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The stand-in's HTTP API as another phone calls it: what other users do while the app is under test. */
public final class Api {

    private Api() {
    }

    /** A new account, signed in at the stand-in; returns its token. */
    public static String newUser() throws IOException {
        return login(Accounts.create(Accounts.newPhone()));
    }

    /** Signs phone in at the stand-in as another phone would; returns the token. */
    public static String login(String phone) throws IOException {
        return call(null, "/users/login", "account=" + phone + "&password=" + Accounts.PASSWORD).get("token").getAsString();
    }

    /** The whole {code, msg, data} body of a form POST to path, sent with the token (may be null) as the app sends it. */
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

    /** POSTs a form as the holder of token; returns data, or throws with msg when code is not 0. */
    public static JsonObject call(String token, String path, String form) throws IOException {
        JsonObject reply = JsonParser.parseString(post(token, "/api" + path, form)).getAsJsonObject();
        if (reply.get("code").getAsInt() != 0) {
            throw new IOException(path + ": " + reply.get("msg").getAsString());
        }
        return reply.getAsJsonObject("data");
    }

    /** Creates an event of the signed-in organiser (token) from begin to end, for one person; returns its id. */
    public static long event(String token, String title, long begin, long end) throws IOException {
        return call(token, "/activity/create", "title=" + title + "&content=" + title + "&price=0&limitNum=1&whoPay=1"
                + "&mode=1&limitGender=0&firstType=运动&secondType=羽毛球&location=体育馆&lon=114.06&lat=22.54"
                + "&beginTime=" + begin + "&endTime=" + end).get("actId").getAsLong();
    }

    /** The signed-in user's balance at the stand-in, in cents. */
    public static long balance() throws IOException {
        return call(UserManager.getUserToken().token, "/users/myWallet", "").get("wallet").getAsLong();
    }
}
