// Stand-in of the app's servers: the in-memory data of BackendServer (accounts, events, social data).
package com.jalnevo.togroup.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Everything the stand-in keeps, in memory. Rows are gson objects so they go out as they are,
 * joined with the fields the app's Parse classes read. Event types and cities are configuration.
 */
class Store {
    static final Gson G = new Gson();
    /** Event types: top-level name, then its second-level names (ids are parent * 100 + n). */
    static final String[][] TYPES = {{"吃喝", "聚餐"}, {"运动", "足球", "篮球", "羽毛球", "网球", "游泳"},
            {"旅行", "郊游", "自驾游"}, {"娱乐", "电影", "KTV", "逛街"}, {"学习", "讲座", "课程"}, {"其他", "摄影"}};
    /** Cities: code, name, province, lon, lat. 200 深圳 is the app's default city. */
    static final Object[][] CITIES = {{200, "深圳", "广东", 114.06, 22.54}, {201, "广州", "广东", 113.26, 23.13},
            {1, "北京", "北京", 116.40, 39.90}, {2, "上海", "上海", 121.47, 31.23}, {3, "天津", "天津", 117.20, 39.13},
            {4, "重庆", "重庆", 106.55, 29.56}, {300, "杭州", "浙江", 120.16, 30.27}, {400, "南京", "江苏", 118.80, 32.06},
            {401, "苏州", "江苏", 120.58, 31.30}, {500, "成都", "四川", 104.07, 30.67}, {600, "武汉", "湖北", 114.31, 30.59}};

    final AtomicLong seq = new AtomicLong(10000);
    String base = "";
    final Map<Long, JsonObject> users = new LinkedHashMap<>(), acts = new LinkedHashMap<>(),
            applies = new LinkedHashMap<>(), comments = new LinkedHashMap<>(), moments = new LinkedHashMap<>(),
            topics = new LinkedHashMap<>(), groups = new LinkedHashMap<>(), requests = new LinkedHashMap<>(),
            shop = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    /** "a:b" pairs: collects (uid:actId), likes (uid:momentId), friends (low:high), blacks (uid:target). */
    final Set<String> collects = new LinkedHashSet<>(), likes = new LinkedHashSet<>(),
            friends = new LinkedHashSet<>(), blacks = new LinkedHashSet<>(), upTokens = new LinkedHashSet<>();
    final Map<Long, List<JsonObject>> notices = new HashMap<>(), records = new HashMap<>(),
            unread = new HashMap<>(), coupons = new HashMap<>(), boxes = new HashMap<>();
    final List<JsonObject> appraisals = new ArrayList<>(), reports = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();

    /** Topics are run by the platform (no app screen makes one): title and text of each. */
    static final String[][] TOPICS = {{"周末去哪儿", "分享你的周末好去处"}, {"美食打卡", "晒出你吃过的好味道"}, {"运动达人", "一起动起来"}};

    {
        for (String[] t : TOPICS) {
            long id = id();
            topics.put(id, o("topicId", id, "title", t[0], "content", t[1], "picture", "", "isHot", 1, "updated", System.currentTimeMillis()));
        }
    }

    long id() {
        return seq.incrementAndGet();
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE : G.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject x : list) a.add(x);
        return a;
    }

    static JsonObject merge(JsonObject to, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) to.add(e.getKey(), e.getValue());
        return to;
    }

    static long l(JsonObject o, String k) {
        JsonElement e = o.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (RuntimeException x) {
            return 0;
        }
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (RuntimeException x) {
            return 0;
        }
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<Long> ids(JsonObject o, String k) {
        List<Long> r = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(k)) r.add(e.getAsLong());
        return r;
    }

    /** A picture value the app sends is an upload key (or keys, comma-separated); it goes back as a URL. */
    String url(String v) {
        StringBuilder b = new StringBuilder();
        for (String p : v.split(",")) {
            if (b.length() > 0) b.append(',');
            b.append(p.isEmpty() || p.contains("://") || p.startsWith("/") ? p : base + "/file/" + p);
        }
        return b.toString();
    }

    static String pair(long a, long b) {
        return Math.min(a, b) + ":" + Math.max(a, b);
    }

    JsonObject byAccount(String account) {
        for (JsonObject u : users.values()) if (s(u, "account").equals(account)) return u;
        return null;
    }

    boolean isFriend(long a, long b) {
        return friends.contains(pair(a, b));
    }

    static int age(String birthday) {
        if (!birthday.matches("\\d{4}\\D.*")) return 0;
        return Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
    }

    static String word(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** The card of a user as others see it, under every name the list parsers read. */
    JsonObject pub(long uid, long viewer) {
        JsonObject u = users.get(uid);
        if (u == null) return o("userId", uid, "friendId", uid, "uid", uid);
        int auth = (int) l(u, "authStatus") == 2 ? 1 : 0;
        return o("userId", uid, "friendId", uid, "uid", uid, "account", s(u, "account"), "nickname", s(u, "nickname"),
                "nickName", s(u, "nickname"), "avatar", s(u, "avatar"), "gender", l(u, "gender"), "age", age(s(u, "birthday")),
                "birthday", s(u, "birthday"), "signature", s(u, "signature"), "city", s(u, "city"), "industry", s(u, "industry"),
                "interest", s(u, "interest"), "pictures", s(u, "pictures"), "coNum", l(u, "coNum"), "coScore", d(u, "coScore"),
                "isAuth", auth, "authStatus", l(u, "authStatus"), "shareId", s(u, "shareId"),
                "isFriend", isFriend(uid, viewer) ? 1 : 0);
    }

    /** The signed-in user's own profile (users/profile, login and register replies). */
    JsonObject profile(JsonObject u) {
        long uid = l(u, "userId");
        return merge(pub(uid, uid), o("wallet", l(u, "wallet"), "hasTradePass", s(u, "tradePass").isEmpty() ? 0 : 1,
                "isFullInfo", s(u, "nickname").isEmpty() ? 0 : 1, "isShop", shop.containsKey(uid) ? 1 : 0,
                "chargeRatio", 6, "province", s(u, "province")));
    }

    int passedNum(long actId) {
        int n = 0;
        for (JsonObject a : applies.values()) if (l(a, "actId") == actId && l(a, "status") == 2) n += l(a, "num");
        return n;
    }

    JsonObject applyOf(long actId, long uid) {
        for (JsonObject a : applies.values())
            if (l(a, "actId") == actId && l(a, "userId") == uid && l(a, "status") != 3) return a;
        return null;
    }

    static double distance(double lon1, double lat1, double lon2, double lat2) {
        double r = Math.PI / 180, x = (lon2 - lon1) * r * Math.cos((lat1 + lat2) / 2 * r), y = (lat2 - lat1) * r;
        return Math.sqrt(x * x + y * y) * 6371000;
    }

    /** An event as the list and detail parsers read it, seen by viewer from (lon, lat). */
    JsonObject act(JsonObject e, long viewer, double lon, double lat) {
        long id = l(e, "actId"), org = l(e, "organizer");
        JsonObject r = merge(pub(org, viewer), e.deepCopy());
        int com = 0;
        for (JsonObject c : comments.values()) if (l(c, "actId") == id && l(c, "parent") == 0) com++;
        int collected = 0;
        for (String c : collects) if (c.endsWith(":" + id)) collected++;
        List<JsonObject> joined = new ArrayList<>();
        for (JsonObject a : applies.values())
            if (l(a, "actId") == id && l(a, "status") == 2) joined.add(pub(l(a, "userId"), viewer));
        JsonObject mine = applyOf(id, viewer);
        return merge(r, o("agreeNum", passedNum(id), "comNum", com, "collectNum", collected, "applyList", arr(joined),
                "isCollect", collects.contains(viewer + ":" + id) ? 1 : 0, "isApply", mine != null ? 1 : 0,
                "isJoin", mine != null && l(mine, "status") == 2 ? 1 : 0, "secondTypeName", s(e, "secondName"),
                "distance", lon == 0 && lat == 0 ? 0 : (long) distance(lon, lat, d(e, "lon"), d(e, "lat"))));
    }

    /** A moment as FriendsParse reads it. */
    JsonObject moment(JsonObject m, long viewer, double lon, double lat) {
        long id = l(m, "momentId");
        int com = 0, like = 0;
        for (JsonObject c : comments.values()) if (l(c, "momentId") == id) com++;
        for (String k : likes) if (k.endsWith(":" + id)) like++;
        return merge(merge(pub(l(m, "userId"), viewer), m.deepCopy()), o("likeNum", like, "comNum", com,
                "isLike", likes.contains(viewer + ":" + id) ? 1 : 0, "created_word", word(l(m, "created")),
                "distance", lon == 0 && lat == 0 ? 0 : (long) distance(lon, lat, d(m, "lon"), d(m, "lat"))));
    }

    /** Top-level comments (newest first) of an event or a moment, with their replies. */
    List<JsonObject> commentTree(String key, long target, long viewer) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : comments.values()) {
            if (l(c, key) != target || l(c, "parent") != 0) continue;
            List<JsonObject> replies = new ArrayList<>();
            for (JsonObject x : comments.values()) {
                if (l(x, "parent") != l(c, "comId")) continue;
                JsonObject f = pub(l(x, "fromUid"), viewer), t = pub(l(x, "toUid"), viewer);
                replies.add(merge(x.deepCopy(), o("fromName", s(f, "nickname"), "fromAvatar", s(f, "avatar"),
                        "fromAge", l(f, "age"), "formGender", l(f, "gender"), "toName", s(t, "nickname"),
                        "toAvatar", s(t, "avatar"), "toAge", l(t, "age"), "toGender", l(t, "gender"))));
            }
            JsonObject f = pub(l(c, "fromUid"), viewer);
            r.add(0, merge(c.deepCopy(), o("cursorId", l(c, "comId"), "fromName", s(f, "nickname"), "avatar", s(f, "avatar"),
                    "fromAge", l(f, "age"), "fromGender", l(f, "gender"), "replyNum", replies.size(), "reply", arr(replies))));
        }
        return r;
    }

    void notice(long to, long from, String content, long actId) {
        JsonObject f = pub(from, to);
        notices.computeIfAbsent(to, k -> new ArrayList<>()).add(0, o("fromUid", from, "avatar", s(f, "avatar"),
                "nickname", s(f, "nickname"), "msgType", 1, "content", content, "created", System.currentTimeMillis(),
                "toId", actId));
    }

    void record(long uid, long money, int action, String msg) {
        JsonObject u = users.get(uid);
        u.addProperty("wallet", l(u, "wallet") + money);
        records.computeIfAbsent(uid, k -> new ArrayList<>()).add(0, o("tradeMoney", Math.abs(money), "msg", msg,
                "walletSnap", l(u, "wallet"), "action", action, "type", action, "created", System.currentTimeMillis()));
    }

    /** The nearest configured city to a position, or null without one. */
    Object[] city(double lon, double lat) {
        Object[] best = null;
        double min = Double.MAX_VALUE;
        for (Object[] c : CITIES) {
            double dist = distance(lon, lat, (Double) c[3], (Double) c[4]);
            if (dist < min) {
                min = dist;
                best = c;
            }
        }
        return lon == 0 && lat == 0 ? null : best;
    }
}
