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

    /** POSTs a form as the holder of token; returns data, or throws with msg when code is not 0. */
    public static JsonObject call(String token, String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.shared().getHttpBase() + "/api" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (reply.get("code").getAsInt() != 0) {
                throw new IOException(path + ": " + reply.get("msg").getAsString());
            }
            return reply.getAsJsonObject("data");
        }
    }

    /** The signed-in user's balance at the stand-in, in cents. */
    public static long balance() throws IOException {
        return call(UserManager.getUserToken().token, "/users/myWallet", "").get("wallet").getAsLong();
    }
}
