package com.jalnevo.togroup.chatmodule;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.backend.BackendServer;
import com.jalnevo.togroup.ui.me.Api;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * The other side of a conversation: a second account that acts as its own phone would, through
 * the stand-in's HTTP API (with its token) and its own socket.io client (socket.io-client 1.0.2,
 * the library the app uses), signed in to the chat with the 'login' event.
 */
public final class Peer {

    private static final String[] EVENTS = {"loginAck", "confirm", "receiveMsg", "unreadMsg", "notify",
            "myMsg_friendApply", "myMsg_system"};

    public final String phone;
    public final long uid;
    public final String token;
    /** Socket events as they came: {"event": name, "data": payload}. */
    public final List<JSONObject> events = new CopyOnWriteArrayList<>();
    private Socket socket;

    private Peer(String phone, JSONObject login) throws JSONException {
        this.phone = phone;
        this.uid = login.getLong("userId");
        this.token = login.getString("token");
    }

    /** A new account, signed in over HTTP. */
    public static Peer create() throws IOException, JSONException {
        String phone = Accounts.create(Accounts.newPhone());
        return new Peer(phone, post(null, "/api/users/login", "account", phone, "password", Accounts.PASSWORD));
    }

    /** The nickname Accounts gives a new account. */
    public String nickname() {
        return "用户" + phone.substring(7);
    }

    /** Calls the API as this account; returns data, or throws with the refusal's msg. */
    public JSONObject call(String path, String... kv) throws IOException, JSONException {
        return post(token, "/api" + path, kv);
    }

    /** Calls the API as whoever holds token (the app's own user, say). */
    public static JSONObject callAs(String token, String path, String... kv) throws IOException, JSONException {
        return post(token, "/api" + path, kv);
    }

    /** Asks uid (signed in with token) for friendship, which that side accepts over HTTP. */
    public void befriend(long uid, String token) throws IOException, JSONException {
        call("/friend/add", "friendId", "" + uid);
        post(token, "/api/friend/agree", "friendId", "" + this.uid);
    }

    /** Connects the chat socket and signs in; waits (at most 10 s) for loginAck. */
    public Peer connect() throws Exception {
        IO.Options options = new IO.Options();
        options.transports = new String[]{"polling"};
        options.forceNew = true;
        socket = IO.socket(BackendServer.shared().getChatUrl(), options);
        for (String e : EVENTS) {
            socket.on(e, args -> {
                try {
                    events.add(new JSONObject().put("event", e).put("data", args.length > 0 ? args[0] : JSONObject.NULL));
                } catch (JSONException x) {
                    throw new IllegalStateException(x);
                }
            });
        }
        socket.on(Socket.EVENT_CONNECT, args -> socket.emit("login", json("token", token)));
        socket.connect();
        for (int i = 0; i < 200 && last("loginAck") == null; i++) {
            Thread.sleep(50);
        }
        if (last("loginAck") == null) {
            throw new IllegalStateException("chat login failed for " + phone);
        }
        return this;
    }

    /** Sends a chat message the way the app does (ChatUtils.sendMsg's fields). */
    public void send(long toId, int chatType, String content) {
        socket.emit("sendMsg", json("to_id", toId, "chat_type", chatType, "msg_type", 1, "content", content,
                "playTime", 0, "created", System.currentTimeMillis(), "aUserIds", ""));
    }

    /** The payload of the last event of that name, or null. */
    public JSONObject last(String event) {
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).optString("event").equals(event)) {
                return events.get(i).optJSONObject("data");
            }
        }
        return null;
    }

    public void close() {
        if (socket != null) {
            socket.disconnect();
            socket.close();
        }
    }

    private static JSONObject json(Object... kv) {
        try {
            JSONObject o = new JSONObject();
            for (int i = 0; i < kv.length; i += 2) {
                o.put((String) kv[i], kv[i + 1]);
            }
            return o;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject post(String token, String path, String... kv) throws IOException, JSONException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        JSONObject reply = new JSONObject(Api.post(token, path, form.toString()));
        if (reply.getInt("code") != 0) {
            throw new IOException(path + ": " + reply.optString("msg"));
        }
        return reply.optJSONObject("data") == null ? new JSONObject() : reply.getJSONObject("data");
    }
}
