package com.jalnevo.togroup.ui.voucher;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.backend.BackendServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The other side of a job: another account's phone, talking to the backend stand-in over HTTP as
 * the app does (form posts with the "token" header); plus finding a view by the text it shows.
 */
public final class OtherPhone {

    private OtherPhone() {
    }

    /** Registers a new account and signs it in over HTTP; returns its token. */
    public static String signUp() throws IOException {
        String phone = Accounts.create(Accounts.newPhone());
        return call(null, "/api/users/login", "account=" + phone + "&password=" + Accounts.PASSWORD)
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** Posts form to path with token (may be null); returns the whole {code, msg, data} reply. */
    public static JsonObject call(String token, String path, String form) throws IOException {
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
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Creates an event of the signed-in organiser (token) from beginTime to endTime; returns its id. */
    public static long event(String token, String title, long begin, long end) throws IOException {
        return call(token, "/api/activity/create", "title=" + title + "&content=" + title + "&price=0&limitNum=1&whoPay=1"
                + "&mode=1&limitGender=0&firstType=运动&secondType=羽毛球&location=体育馆&lon=114.06&lat=22.54"
                + "&beginTime=" + begin + "&endTime=" + end).getAsJsonObject("data").get("actId").getAsLong();
    }

    /** The first visible view showing exactly text, or null. */
    public static View withText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
