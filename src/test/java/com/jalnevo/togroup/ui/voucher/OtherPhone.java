package com.jalnevo.togroup.ui.voucher;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.biz.Replies;
import com.jalnevo.togroup.ui.me.Views;

import java.io.IOException;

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
        return JsonParser.parseString(Replies.post(token, path, form)).getAsJsonObject();
    }

    /** Creates an event of the signed-in organiser (token) from beginTime to endTime; returns its id. */
    public static long event(String token, String title, long begin, long end) throws IOException {
        return call(token, "/api/activity/create", "title=" + title + "&content=" + title + "&price=0&limitNum=1&whoPay=1"
                + "&mode=1&limitGender=0&firstType=运动&secondType=羽毛球&location=体育馆&lon=114.06&lat=22.54"
                + "&beginTime=" + begin + "&endTime=" + end).getAsJsonObject("data").get("actId").getAsLong();
    }

    /** The first visible view showing exactly text, or null. */
    public static View withText(Activity activity, String text) {
        return Views.text(activity.getWindow().getDecorView(), text);
    }
}
