// Stand-in of the app's servers: the socket.io chat events (com.zy.sio.conn.ZService, GGLApplication).
package com.jalnevo.togroup.backend;

import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.jalnevo.togroup.backend.Store.l;
import static com.jalnevo.togroup.backend.Store.o;
import static com.jalnevo.togroup.backend.Store.s;

/**
 * login {token} -> loginAck, then unreadMsg with what came while away; sendMsg -> confirm {code,
 * created} and receiveMsg to the other side (or kept for its unreadMsg); openPhoneList ->
 * sendPhoneList {curPage: 1} (while none are uploaded) and showInviteFriendList; sendPhoneList (one
 * page of contacts, kept once per number) -> sendPhoneList {curPage: next}.
 */
class Chat {
    private final BackendServer s;
    private final Store db;

    Chat(BackendServer s) {
        this.s = s;
        this.db = s.db;
    }

    void register(SocketIOServer io) {
        io.addEventListener("login", Map.class, (c, data, ack) -> login(c, tree(data)));
        io.addEventListener("sendMsg", Map.class, (c, data, ack) -> send(c, tree(data)));
        io.addEventListener("openPhoneList", Map.class, (c, data, ack) -> openPhoneList(c, tree(data)));
        io.addEventListener("sendPhoneList", Map.class, (c, data, ack) -> phoneList(c, tree(data)));
        io.addDisconnectListener(c -> {
            Long uid = c.get("uid");
            if (uid != null && s.online().containsKey(uid)) s.online().get(uid).remove(c);
        });
    }

    private static JsonObject tree(Object data) {
        JsonElement e = Store.G.toJsonTree(data);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** gson tree to plain maps, lists and numbers, which netty-socketio writes as JSON. */
    static Object plain(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), plain(x.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> a = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) a.add(plain(x));
            return a;
        }
        if (e.isJsonNull()) return null;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        double d = p.getAsDouble();
        return d == Math.rint(d) && Math.abs(d) < 9e15 ? (Object) p.getAsLong() : (Object) d;
    }

    private Long uid(SocketIOClient c) {
        return c.get("uid");
    }

    private void login(SocketIOClient c, JsonObject data) {
        Long uid;
        List<JsonObject> away;
        synchronized (db) {
            uid = db.tokens.get(s(data, "token"));
            if (uid == null) {
                c.sendEvent("logout", plain(o("code", 600, "msg", "请重新登录")));
                return;
            }
            c.set("uid", uid);
            s.online().computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet()).add(c);
            away = db.unread.remove(uid);
        }
        c.sendEvent("loginAck", plain(o("uid", uid)));
        if (away == null) return;
        JsonArray members = new JsonArray(), sessions = new JsonArray();
        synchronized (db) {
            for (JsonObject m : away) {
                members.add(o("uid", l(m, "from_uid"), "nickName", s(m, "nickName"), "avatar", s(m, "avatar")));
                if (l(m, "chat_type") == 2) sessions.add(o("from_uid", l(m, "from_uid"), "session_id", l(m, "to_id"),
                        "msg_type", l(m, "msg_type"), "chat_type", 2, "created", l(m, "created"),
                        "session_name", s(m, "groupName"), "session_avatar", s(m, "groupAvatar")));
            }
        }
        c.sendEvent("unreadMsg", plain(o("memberList", members, "msgList", Store.arr(away), "sessionList", sessions)));
    }

    private void send(SocketIOClient c, JsonObject in) {
        Long from = uid(c);
        long created = l(in, "created");
        if (from == null) {
            c.sendEvent("confirm", plain(o("code", 600, "created", created)));
            return;
        }
        List<Long> to = new ArrayList<>();
        JsonObject msg;
        synchronized (db) {
            JsonObject u = db.users.get(from);
            long target = l(in, "to_id");
            int type = (int) l(in, "chat_type");
            JsonObject g = type == 2 ? db.groups.get(target) : null;
            if (type == 2 ? g == null || !Store.ids(g, "members").contains(from)
                    : !db.users.containsKey(target) || db.blacks.contains(target + ":" + from)) {
                c.sendEvent("confirm", plain(o("code", 1, "created", created)));
                return;
            }
            if (g != null) for (long m : Store.ids(g, "members")) if (m != from) to.add(m);
            if (g == null) to.add(target);
            String content = s(in, "content");
            msg = o("msg_id", db.id(), "from_uid", from, "to_id", target, "chat_type", type, "msg_type", l(in, "msg_type"),
                    "content", l(in, "msg_type") >= 2 && l(in, "msg_type") <= 4 ? db.url(content) : content,
                    "playTime", l(in, "playTime"), "created", created, "aUserIds", s(in, "aUserIds"),
                    "nickName", s(u, "nickname"), "avatar", s(u, "avatar"),
                    "groupName", g == null ? "" : s(g, "name"), "groupAvatar", g == null ? "" : s(g, "avatar"));
        }
        c.sendEvent("confirm", plain(o("code", 0, "created", created)));
        for (long m : to)
            if (!s.push(m, "receiveMsg", msg)) synchronized (db) {
                db.unread.computeIfAbsent(m, k -> new ArrayList<>()).add(msg);
            }
    }

    private void openPhoneList(SocketIOClient c, JsonObject in) {
        Long uid = uid(c);
        if (uid == null) return;
        boolean none;
        synchronized (db) {
            none = !db.users.get(uid).has("contacts");
        }
        if (none) c.sendEvent("sendPhoneList", plain(o("curPage", 1, "pageSize", 10)));
        c.sendEvent("showInviteFriendList", plain(o("isOpen", none ? 1 : 0, "deviceId", s(in, "deviceId"))));
    }

    private void phoneList(SocketIOClient c, JsonObject in) {
        Long uid = uid(c);
        if (uid == null) return;
        int matched = 0;
        synchronized (db) {
            JsonObject u = db.users.get(uid);
            if (!u.has("contacts")) u.add("contacts", new JsonArray());
            JsonArray contacts = u.getAsJsonArray("contacts");
            if (in.has("phoneList"))
                for (JsonElement e : in.getAsJsonArray("phoneList")) {
                    boolean known = false; // one entry per number: an upload after each return repeats the book
                    for (JsonElement k : contacts) known |= s(k.getAsJsonObject(), "phoneNum").equals(s(e.getAsJsonObject(), "phoneNum"));
                    if (!known) contacts.add(e);
                }
            for (JsonElement e : u.getAsJsonArray("contacts")) {
                JsonObject other = db.byAccount(s(e.getAsJsonObject(), "phoneNum"));
                if (other != null && l(other, "userId") != uid && !db.isFriend(uid, l(other, "userId"))) matched++;
            }
        }
        c.sendEvent("sendPhoneList", plain(o("curPage", l(in, "curPage") + 1, "pageSize", 10)));
        if (matched > 0) c.sendEvent("myMsg_friendPhoneList", plain(o("num", matched, "created", System.currentTimeMillis())));
    }
}
