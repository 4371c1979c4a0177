package com.jalnevo.togroup.ui.me;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.Replies;

import java.io.IOException;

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
        JsonObject reply = JsonParser.parseString(Replies.post(token, "/api" + path, form)).getAsJsonObject();
        if (reply.get("code").getAsInt() != 0) {
            throw new IOException(path + ": " + reply.get("msg").getAsString());
        }
        return reply.getAsJsonObject("data");
    }

    /** The signed-in user's balance at the stand-in, in cents. */
    public static long balance() throws IOException {
        return call(UserManager.getUserToken().token, "/users/myWallet", "").get("wallet").getAsLong();
    }
}
