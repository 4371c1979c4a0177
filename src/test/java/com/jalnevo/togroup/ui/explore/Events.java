package com.jalnevo.togroup.ui.explore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnevo.togroup.backend.BackendServer;
import com.jalnevo.togroup.ui.me.Api;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Events for the explore jobs, made at the backend stand-in through the endpoint the publish
 * screen posts to (/activity/create), by an organiser signed in over HTTP (Api.newUser).
 */
public final class Events {

    public static final long DAY = 24 * 3600 * 1000L;

    private Events() {
    }

    /**
     * Publishes an event of first/second type at (lon, lat), starting in two days, for ten people;
     * price in cents, paid by each attendee when whoPay is 2. Returns its actId.
     */
    public static long create(String token, String title, String first, String second, double lon, double lat,
                              long price, int whoPay) throws IOException {
        return create(token, title, first, second, lon, lat, price, whoPay, "");
    }

    /** The same with pictures: upload keys, comma-separated. */
    public static long create(String token, String title, String first, String second, double lon, double lat,
                              long price, int whoPay, String pictures) throws IOException {
        long now = System.currentTimeMillis();
        String form = "title=" + enc(title) + "&content=" + enc(title + "的介绍") + "&price=" + price + "&limitNum=10"
                + "&beginTime=" + (now + 2 * DAY) + "&endTime=" + (now + 3 * DAY) + "&joinEndTime=" + (now + DAY)
                + "&whoPay=" + whoPay + "&lon=" + lon + "&lat=" + lat + "&location=" + enc(title + "的地点")
                + "&mode=3&firstType=" + enc(first) + "&secondType=" + enc(second) + "&limitGender=0&pictures=" + enc(pictures);
        return call(token, "/activity/create", form).getAsJsonObject("data").get("actId").getAsLong();
    }

    /** Uploads a picture to the stand-in's upload host as the app's Qiniu client does; returns its key. */
    public static String picture(String key) throws IOException {
        String upToken = call(null, "/platform/uploadToken", "").getAsJsonObject("data").get("token").getAsString();
        String boundary = "b" + System.nanoTime();
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.shared().getHttpBase() + "/").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            for (String[] field : new String[][]{{"token", upToken}, {"key", key}}) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field[0] + "\"\r\n\r\n"
                        + field[1] + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + key
                    + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) {
            throw new IOException("upload answered " + c.getResponseCode());
        }
        return key;
    }

    /** One API call at the stand-in; the whole {code, msg, data} reply, which must be a success. */
    public static JsonObject call(String token, String path, String form) throws IOException {
        JsonObject reply = JsonParser.parseString(Api.post(token, "/api" + path, form)).getAsJsonObject();
        if (reply.get("code").getAsInt() != 0) {
            throw new IOException(path + ": " + reply);
        }
        return reply;
    }

    private static String enc(String s) throws IOException {
        return URLEncoder.encode(s, "UTF-8");
    }
}
