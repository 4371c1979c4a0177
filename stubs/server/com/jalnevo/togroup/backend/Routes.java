// Stand-in of the app's servers: the HTTP API table (UrlConstant paths after "/api").
package com.jalnevo.togroup.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import static com.jalnevo.togroup.backend.BackendServer.Fail;
import static com.jalnevo.togroup.backend.BackendServer.Handler;
import static com.jalnevo.togroup.backend.BackendServer.Req;
import static com.jalnevo.togroup.backend.BackendServer.Top;
import static com.jalnevo.togroup.backend.BackendServer.idList;
import static com.jalnevo.togroup.backend.Store.arr;
import static com.jalnevo.togroup.backend.Store.l;
import static com.jalnevo.togroup.backend.Store.merge;
import static com.jalnevo.togroup.backend.Store.o;
import static com.jalnevo.togroup.backend.Store.s;

/** path -> handler; each computes its reply from the store and what the app sent. */
class Routes {
    private final BackendServer srv;
    private final Store db;
    private final Random random = new Random();

    Routes(BackendServer srv) {
        this.srv = srv;
        this.db = srv.db;
    }

    private void on(String path, Handler h) {
        srv.api.put(path, h);
    }

    private static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    private JsonObject user(long uid) {
        JsonObject u = db.users.get(uid);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    private void checkCode(Req r) {
        if (r.s("code").isEmpty() || !r.s("code").equals(db.codes.get(r.s("account")))) throw fail("验证码错误");
    }

    /** A fresh sign-in: new token, reply in the shape of AccountParse.loginParse. */
    private JsonObject login(JsonObject u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        db.tokens.put(token, l(u, "userId"));
        return merge(db.profile(u), o("token", token));
    }

    private JsonObject newUser(String account, String password) {
        long id = db.id();
        JsonObject u = o("userId", id, "account", account, "password", password, "tradePass", "", "wallet", 0,
                "authStatus", 0, "shareId", "S" + id, "created", System.currentTimeMillis());
        db.users.put(id, u);
        return u;
    }

    /** Fields kept as numbers; the rest stay text as sent. */
    private static final String NUMBERS = ",price,limitNum,beginTime,endTime,whoPay,lon,lat,mode,limitGender,joinEndTime,gender,"
            + "topicId,week,beginMin,endMin,time,placeId,u_id,m_id,actId,";

    /** Copies the listed fields the app sent into a row; picture fields become file URLs. */
    private JsonObject set(JsonObject row, Req r, String... keys) {
        for (String k : keys) {
            if (!r.p.containsKey(k)) continue;
            String v = r.s(k);
            if (k.equals("avatar") || k.equals("pictures") || k.equals("picture") || k.equals("img")) v = db.url(v);
            boolean number = NUMBERS.contains("," + k + ",");
            if (number && v.matches("-?\\d{1,18}")) row.addProperty(k, Long.parseLong(v));
            else if (number && v.matches("-?\\d+\\.\\d+")) row.addProperty(k, Double.parseDouble(v));
            else row.addProperty(k, v);
        }
        return row;
    }

    private static <T> List<T> filter(Iterable<T> all, Predicate<T> keep) {
        List<T> r = new ArrayList<>();
        for (T x : all) if (keep.test(x)) r.add(x);
        return r;
    }

    private JsonObject act(long id) {
        JsonObject e = db.acts.get(id);
        if (e == null) throw fail("活动不存在");
        return e;
    }

    private List<JsonObject> acts(List<JsonObject> rows, Req r, long viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : rows) out.add(db.act(e, viewer, r.d("lon"), r.d("lat")));
        return out;
    }

    /** An event joined with one apply (my orders, evidence). */
    private JsonObject order(JsonObject a, long viewer) {
        JsonObject e = db.act(act(l(a, "actId")), viewer, 0, 0);
        int audit = filter(db.applies.values(), x -> l(x, "actId") == l(e, "actId") && l(x, "status") == 1).size();
        return merge(merge(e, a.deepCopy()), o("orderNo", String.valueOf(l(a, "applyId")), "auditNum", audit,
                "needComment", ended(e) && !commented(l(a, "applyId"), viewer) ? 1 : 0));
    }

    private static boolean ended(JsonObject e) {
        long end = l(e, "endTime") > 0 ? l(e, "endTime") : l(e, "beginTime");
        return end > 0 && end < System.currentTimeMillis();
    }

    private boolean commented(long applyId, long from) {
        return !filter(db.appraisals, x -> l(x, "applyId") == applyId && l(x, "from") == from).isEmpty();
    }

    /** A system notice: kept for /chat/getSystemNotice and pushed as myMsg_system {num: not yet read, created}. */
    private void notice(long to, long from, String content, long actId) {
        db.notice(to, from, content, actId);
        int unread = filter(db.notices.get(to), n -> l(n, "is_read") == 0).size();
        srv.push(to, "myMsg_system", o("num", unread, "created", System.currentTimeMillis()));
    }

    private JsonObject group(long id) {
        JsonObject g = db.groups.get(id);
        if (g == null) throw fail("群不存在");
        return g;
    }

    private JsonObject groupInfo(JsonObject g, long viewer) {
        JsonArray members = new JsonArray();
        for (long m : Store.ids(g, "members"))
            members.add(merge(db.pub(m, viewer), o("memberId", m, "isOwner", m == l(g, "owner") ? 1 : 0)));
        return merge(g.deepCopy(), o("num", members.size(), "members", members,
                "status", Store.ids(g, "saved").contains(viewer) ? 1 : 0));
    }

    private void comment(Req r, String key, long target, long owner, int msgType) {
        long id = db.id();
        db.comments.put(id, o("comId", id, "commentId", id, key, target, "fromUid", r.uid(), "toUid", 0, "parent", 0,
                "type", 1, "content", r.s("content"), "created", System.currentTimeMillis(), "msgType", msgType));
        if (owner != r.uid()) srv.push(owner, "myMsg_comment", o("num", 1, "created", System.currentTimeMillis()));
    }

    private void reply(Req r) {
        JsonObject c = db.comments.get(r.l("commentId"));
        if (c == null) throw fail("评论不存在");
        long parent = l(c, "parent") == 0 ? l(c, "comId") : l(c, "parent"), id = db.id();
        JsonObject row = merge(c.deepCopy(), o("comId", id, "commentId", id, "parent", parent, "fromUid", r.uid(),
                "toUid", r.l("toUid") > 0 ? r.l("toUid") : l(c, "fromUid"), "type", 2, "content", r.s("content"),
                "created", System.currentTimeMillis()));
        db.comments.put(id, row);
        if (l(row, "toUid") != r.uid()) srv.push(l(row, "toUid"), "myMsg_comment", o("num", 1, "created", l(row, "created")));
    }

    private Object deleteComment(Req r) {
        JsonObject c = db.comments.get(r.l("commentId"));
        if (c == null) throw fail("评论不存在");
        long owner = c.has("actId") ? l(act0(l(c, "actId")), "organizer") : l(db.moments.getOrDefault(l(c, "momentId"), new JsonObject()), "userId");
        if (l(c, "fromUid") != r.uid() && owner != r.uid()) throw fail("无权删除");
        db.comments.values().removeIf(x -> l(x, "comId") == l(c, "comId") || l(x, "parent") == l(c, "comId"));
        return null;
    }

    private List<JsonObject> moments(Req r, Predicate<JsonObject> keep) {
        long me = r.me == null ? 0 : r.uid();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : db.moments.values())
            if (keep.test(m) && !db.blacks.contains(me + ":" + l(m, "userId"))) out.add(0, db.moment(m, me, r.d("lon"), r.d("lat")));
        return out;
    }

    /** The amount less the usable coupon the app sent (couponId, in cents), which is used up when spend is true. */
    private long lessCoupon(Req r, long amount, boolean spend) {
        for (JsonObject c : db.coupons.getOrDefault(r.uid(), new ArrayList<>()))
            if (l(c, "id") == r.l("couponId") && l(c, "is_use") == 0) {
                if (spend) c.addProperty("is_use", 1);
                return Math.max(0, amount - l(c, "amount"));
            }
        return amount;
    }

    /** Pays an order from the balance, after the pay password; amount in cents. */
    private void payByBalance(Req r, long amount, String what) {
        JsonObject u = db.users.get(r.uid());
        if (s(u, "tradePass").isEmpty()) throw fail("请先设置支付密码");
        if (!s(u, "tradePass").equals(r.s("tradePass"))) throw fail("支付密码错误");
        if (l(u, "wallet") < amount) throw fail("余额不足");
        if (amount > 0) db.record(r.uid(), -amount, 2, what);
    }

    /** Alipay and WeChat orders: the order text their SDKs take; nothing is ever paid here. */
    private Object alipay(String orderNo, long amount) {
        return o("alipay", "out_trade_no=" + orderNo + "&total_amount=" + amount / 100.0 + "&subject=ToGroup");
    }

    private Object wxpay(String orderNo) {
        return o("appid", "", "partnerid", "", "prepayid", "wx" + orderNo, "noncestr", Long.toHexString(random.nextLong()),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "", "packageValue", "Sign=WXPay");
    }

    private JsonObject typeList() {
        JsonArray all = new JsonArray();
        for (int p = 0; p < Store.TYPES.length; p++) {
            JsonArray sub = new JsonArray();
            for (int c = 1; c < Store.TYPES[p].length; c++)
                sub.add(o("id", (p + 1) * 100 + c, "name", Store.TYPES[p][c], "isHot", c == 1 ? 1 : 0));
            all.add(o("parentId", p + 1, "parentName", Store.TYPES[p][0], "list", sub));
        }
        return o("list", all);
    }

    /** A shop table (opening hours, places, prices, bookings): the listed operations of list, add, modify, dele. */
    private void shopTable(String prefix, String idKey, String ops, String... fields) {
        if (ops.contains("list")) on(prefix + "/list", r -> r.page(filter(db.shop.values(), x -> s(x, "kind").equals(prefix) && l(x, "owner") == r.uid())));
        if (ops.contains("add")) on(prefix + "/add", r -> {
            long id = db.id();
            db.shop.put(id, set(o(idKey, id, "kind", prefix, "owner", r.uid(), "status", 0, "created", System.currentTimeMillis()), r, fields));
            return merge(o(idKey, id), r.page(filter(db.shop.values(), x -> s(x, "kind").equals(prefix) && l(x, "owner") == r.uid())));
        });
        if (ops.contains("modify")) on(prefix + "/modify", r -> set(shopRow(r, idKey), r, fields));
        if (ops.contains("dele")) on(prefix + "/dele", r -> {
            db.shop.remove(l(shopRow(r, idKey), idKey));
            return null;
        });
    }

    private JsonObject shopRow(Req r, String idKey) {
        JsonObject x = db.shop.get(r.l(idKey));
        if (x == null || l(x, "owner") != r.uid()) throw fail("记录不存在");
        return x;
    }

    void register() {
        // ---- accounts
        on("/users/sendCode", r -> {
            boolean reg = db.byAccount(r.s("account")) != null;
            String a = r.s("action");
            if (reg && (a.equals("1") || a.equals("4"))) throw fail("该手机号已注册");
            if (!reg && (a.equals("2") || a.equals("3") || a.equals("5"))) throw fail("该手机号尚未注册");
            String code = String.format("%04d", random.nextInt(10000));
            db.codes.put(r.s("account"), code);
            System.out.println("[backend] SMS code for " + r.s("account") + ": " + code);
            return null;
        });
        on("/users/verifyCode", r -> {
            checkCode(r);
            return null;
        });
        on("/users/verifyAccount", r -> {
            int reg = db.byAccount(r.s("account")) != null ? 1 : 0;
            return new Top(o("isReg", reg), o("isReg", reg));
        });
        on("/users/register", r -> {
            checkCode(r);
            if (db.byAccount(r.s("account")) != null) throw fail("该手机号已注册");
            JsonObject u = set(newUser(r.s("account"), r.s("password")), r, "nickname", "birthday", "gender", "avatar",
                    "province", "city", "visitCode", "deviceId");
            if (!r.s("openId").isEmpty() && r.i("thirdType") > 0) u.addProperty("third", r.s("thirdType") + ":" + r.s("openId"));
            return login(u);
        });
        on("/users/replenishUserInfo", r -> db.profile(set(user(r.uid()), r, "nickname", "birthday", "gender", "avatar",
                "province", "city", "visitCode", "deviceId")));
        on("/users/login", r -> {
            JsonObject u = db.byAccount(r.s("account"));
            if (u == null || s(u, "password").isEmpty() || !s(u, "password").equals(r.s("password"))) throw fail("账号或密码错误");
            return login(u);
        });
        on("/users/codeLogin", r -> {
            checkCode(r);
            JsonObject u = db.byAccount(r.s("account"));
            if (u == null) throw fail("该手机号尚未注册");
            return login(u);
        });
        on("/users/thirdLogin", r -> {
            for (JsonObject u : db.users.values())
                if (s(u, "third").equals(r.s("thirdType") + ":" + r.s("openId"))) return new Top(o("isReg", 0), login(u));
            return new Top(o("isReg", 1), null);
        });
        on("/users/bindThirdAndLogin", r -> {
            checkCode(r);
            JsonObject u = db.byAccount(r.s("account"));
            if (u == null) u = newUser(r.s("account"), r.s("password"));
            u.addProperty("third", r.s("thirdType") + ":" + r.s("openId"));
            return new Top(o("isReg", 0), login(u));
        });
        on("/users/profile", r -> db.profile(user(r.uid())));
        on("/users/modifyProfile", r -> db.profile(set(user(r.uid()), r, "nickname", "avatar", "birthday", "signature",
                "gender", "pictures", "industry", "interest", "city", "province")));
        on("/users/resetLoginPassword", r -> {
            checkCode(r);
            JsonObject u = db.byAccount(r.s("account"));
            if (u == null && !r.s("action").equals("1")) throw fail("该手机号尚未注册");
            if (u == null) u = newUser(r.s("account"), "");
            u.addProperty("password", r.s("newPassword"));
            JsonObject in = login(u);
            // PwdSetPresenter reads userId and token from the top of the reply (pwdsetParse on the raw body)
            return new Top(o("userId", l(in, "userId"), "token", s(in, "token")), in);
        });
        on("/users/modifyLoginPassword", r -> {
            JsonObject u = user(r.uid());
            if (!s(u, "password").equals(r.s("oldPassword"))) throw fail("原密码错误");
            u.addProperty("password", r.s("newPassword"));
            return null;
        });
        on("/users/modifyPhone", r -> {
            checkCode(r);
            if (db.byAccount(r.s("account")) != null) throw fail("该手机号已注册");
            user(r.uid()).addProperty("account", r.s("account"));
            return null;
        });
        on("/users/initTradePassword", r -> {
            user(r.uid()).addProperty("tradePass", r.s("tradePassword"));
            return null;
        });
        on("/users/modifyTradePassword", r -> {
            JsonObject u = user(r.uid());
            if (!s(u, "tradePass").equals(r.s("oldPassword"))) throw fail("原支付密码错误");
            u.addProperty("tradePass", r.s("newPassword"));
            return null;
        });
        on("/users/resetTradePassword", r -> {
            checkCode(r);
            JsonObject u = db.byAccount(r.s("account"));
            if (u == null || l(u, "userId") != r.uid()) throw fail("账号不符");
            u.addProperty("tradePass", r.s("newPassword"));
            return null;
        });
        on("/users/updateDeviceToken", r -> {
            user(r.uid()).addProperty("deviceToken", r.s("token"));
            return null;
        });
        on("/users/recordIp", r -> null);
        on("/users/search", r -> db.pub(l(user(r.l("objectId")), "userId"), r.me == null ? 0 : r.uid()));
        on("/users/uploadAuth", r -> {
            JsonObject u = user(r.uid());
            u.addProperty("authPictures", db.url(r.s("pictures")));
            u.addProperty("authStatus", 1);
            return null;
        });

        // ---- platform: types, cities, version, uploads, ads
        on("/activity/allType", r -> typeList());
        on("/platform/cityList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Object[] c : Store.CITIES)
                if (r.s("provinceName").isEmpty() || c[2].equals(r.s("provinceName"))) list.add(o("code", c[0], "name", c[1]));
            return o("list", arr(list));
        });
        on("/platform/cityInfo", r -> {
            Object[] c = db.city(r.d("lon"), r.d("lat"));
            if (c == null) throw fail("无法定位城市");
            return o("cityId", c[0], "name", c[1]);
        });
        on("/platform/androidVersion", r -> o("lastest", srv.appVersion, "force", srv.appVersion));
        on("/platform/uploadToken", r -> o("token", srv.uploadToken()));
        on("/platform/advertise", r -> o("list", new JsonArray()));
        on("/platform/actBanner", r -> o("list", new JsonArray()));
        on("/platform/feedback", r -> {
            db.reports.add(set(o("from", r.uid(), "kind", "feedback"), r, "content", "contact", "pictures"));
            return null;
        });
        on("/platform/complain", r -> {
            db.reports.add(set(o("from", r.uid(), "kind", "complain"), r, "u_id", "m_id", "actId", "title", "typeC",
                    "content", "contact", "pictures"));
            return null;
        });
        on("/platform/blockUser", r -> {
            user(r.l("uid"));
            db.blacks.add(r.uid() + ":" + r.l("uid"));
            return new Top(o("msg", "拉黑成功"), null); // FriendDetailsNewActivity shows it
        });
        on("/platform/cancelBlockUser", r -> {
            db.blacks.remove(r.uid() + ":" + r.l("uid"));
            return new Top(o("msg", "取消拉黑成功"), null); // BlacklistActivity reloads on it
        });
        on("/platform/blockUserList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String b : db.blacks)
                if (b.startsWith(r.uid() + ":")) list.add(db.pub(Long.parseLong(b.substring(b.indexOf(':') + 1)), r.uid()));
            return r.page(list);
        });

        // ---- explore: events
        on("/activity/create", r -> {
            long id = db.id(), me = r.uid();
            JsonObject e = set(o("actId", id, "organizer", me, "created", System.currentTimeMillis(), "visitNum", 0), r,
                    "title", "content", "price", "limitNum", "beginTime", "endTime", "whoPay", "lon", "lat", "location",
                    "mode", "limitGender", "pictures", "joinEndTime");
            String first = r.s("firstType"), second = r.s("secondType");
            int firstId = 0, secondId = 0;
            for (int p = 0; p < Store.TYPES.length; p++)
                for (int c = 0; c < Store.TYPES[p].length; c++)
                    if (Store.TYPES[p][0].equals(first) && (c == 0 || Store.TYPES[p][c].equals(second))) {
                        firstId = p + 1;
                        secondId = c == 0 ? secondId : (p + 1) * 100 + c;
                    }
            Object[] city = db.city(Store.d(e, "lon"), Store.d(e, "lat"));
            long total = Math.max(0, l(e, "price")) * Math.max(0, l(e, "limitNum"));
            int needPay = l(e, "whoPay") != 2 && total > 0 ? 1 : 0;
            merge(e, o("firstName", first, "secondName", second, "firstType", firstId, "secondType", secondId,
                    "cityId", city == null ? 0 : city[0], "status", needPay == 1 ? 0 : 1, "amount", total, "shareId", "A" + id));
            db.acts.put(id, e);
            return o("actId", id, "status", l(e, "status"), "needPay", needPay, "orderNo", id, "shareId", "A" + id);
        });
        on("/activity/list", r -> {
            long me = r.me == null ? 0 : r.uid();
            String kw = r.s("keyword");
            List<JsonObject> rows = filter(db.acts.values(), e -> l(e, "status") == 1
                    && (r.i("firstType") == 0 || l(e, "firstType") == r.i("firstType"))
                    && (r.i("secondType") == 0 || l(e, "secondType") == r.i("secondType"))
                    && (r.i("cityId") == 0 || l(e, "cityId") == 0 || l(e, "cityId") == r.i("cityId"))
                    && (r.i("whoPay") == 0 || l(e, "whoPay") == r.i("whoPay"))
                    && (r.i("mode") == 0 || l(e, "mode") == r.i("mode"))
                    && (r.i("gender") == 0 || l(e, "limitGender") <= 0 || l(e, "limitGender") == r.i("gender"))
                    && (r.l("beginTime") == 0 || l(e, "beginTime") >= r.l("beginTime"))
                    && (r.l("endTime") == 0 || l(e, "beginTime") <= r.l("endTime"))
                    && (kw.isEmpty() || (s(e, "title") + s(e, "content") + s(e, "location") + s(e, "secondName")).contains(kw))
                    && !db.blacks.contains(me + ":" + l(e, "organizer")));
            List<JsonObject> out = acts(rows, r, me);
            out.removeIf(e -> (r.i("beginAge") > 0 && l(e, "age") < r.i("beginAge")) || (r.i("endAge") > 0 && l(e, "age") > r.i("endAge")));
            out.sort(r.s("sortType").equals("0") && r.d("lon") != 0
                    ? Comparator.comparingLong(e -> l(e, "distance")) : Comparator.comparingLong(e -> -l(e, "created")));
            return r.page(out);
        });
        on("/activity/detail", r -> {
            JsonObject e = act(r.l("actId"));
            e.addProperty("visitNum", l(e, "visitNum") + 1);
            return db.act(e, r.me == null ? 0 : r.uid(), r.d("lon"), r.d("lat"));
        });
        on("/activity/collect", r -> {
            act(r.l("actId"));
            if (r.i("action") == 1) db.collects.add(r.uid() + ":" + r.l("actId"));
            else db.collects.remove(r.uid() + ":" + r.l("actId"));
            return null;
        });
        on("/activity/myCollect", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String c : db.collects)
                if (c.startsWith(r.uid() + ":") && db.acts.containsKey(Long.parseLong(c.substring(c.indexOf(':') + 1))))
                    rows.add(0, db.acts.get(Long.parseLong(c.substring(c.indexOf(':') + 1))));
            return r.page(acts(rows, r, r.uid()));
        });
        on("/users/myActivity", r -> r.page(acts(filter(db.acts.values(), e -> l(e, "organizer") == r.uid()
                || db.applyOf(l(e, "actId"), r.uid()) != null), r, r.uid())));
        on("/activity/delete", r -> {
            if (l(act(r.l("actId")), "organizer") != r.uid()) throw fail("无权删除");
            db.acts.remove(r.l("actId"));
            return null;
        });
        on("/activity/apply", r -> {
            long me = r.uid();
            JsonObject e = act(r.l("actId"));
            long num = Math.max(1, r.l("num"));
            if (l(e, "organizer") == me) throw fail("不能报名自己的活动");
            if (db.applyOf(l(e, "actId"), me) != null) throw fail("已经报名");
            if (l(e, "limitNum") > 0 && db.passedNum(l(e, "actId")) + num > l(e, "limitNum")) throw fail("名额已满");
            if (l(e, "joinEndTime") > 0 && l(e, "joinEndTime") < System.currentTimeMillis()) throw fail("报名已截止");
            int needPay = l(e, "whoPay") == 2 && l(e, "price") > 0 ? 1 : 0;
            long id = db.id();
            db.applies.put(id, o("applyId", id, "actId", l(e, "actId"), "userId", me, "num", num, "status", needPay == 1 ? 0 : 1,
                    "payStatus", 0, "amount", needPay == 1 ? l(e, "price") * num : 0, "couponId", r.l("couponId"),
                    "token", Long.toHexString(random.nextLong() >>> 1) + "_" + l(e, "beginTime"), "created", System.currentTimeMillis()));
            if (needPay == 0) notice(l(e, "organizer"), me, "报名了你的活动：" + s(e, "title"), l(e, "actId"));
            return o("applyId", id, "status", needPay == 1 ? 0 : 1, "needPay", needPay, "orderNo", id);
        });
        for (String list : new String[]{"/activity/auditList", "/activity/passList"})
            on(list, r -> {
                if (l(act(r.l("actId")), "organizer") != r.uid()) throw fail("无权查看");
                int status = list.endsWith("auditList") ? 1 : 2;
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject a : db.applies.values())
                    if (l(a, "actId") == r.l("actId") && l(a, "status") == status) {
                        JsonObject x = merge(db.pub(l(a, "userId"), r.uid()), a.deepCopy());
                        x.remove("token");
                        out.add(x);
                    }
                return r.page(out);
            });
        for (String decide : new String[]{"/activity/agree", "/activity/refuse"})
            on(decide, r -> {
                JsonObject a = db.applies.get(r.l("applyId"));
                if (a == null || l(act(l(a, "actId")), "organizer") != r.uid()) throw fail("报名不存在");
                if (l(a, "status") != 1) throw fail("该报名已处理");
                boolean agree = decide.endsWith("agree");
                JsonObject e = act(l(a, "actId"));
                if (agree && l(e, "limitNum") > 0 && db.passedNum(l(e, "actId")) + l(a, "num") > l(e, "limitNum")) throw fail("名额已满");
                a.addProperty("status", agree ? 2 : 3);
                notice(l(a, "userId"), r.uid(), (agree ? "通过了你的报名：" : "拒绝了你的报名：") + s(e, "title"), l(e, "actId"));
                return null;
            });
        on("/activity/commentList", r -> r.page(db.commentTree("actId", r.l("actId"), r.me == null ? 0 : r.uid())));
        on("/activity/comment", r -> {
            comment(r, "actId", r.l("actId"), l(act(r.l("actId")), "organizer"), 3);
            return null;
        });
        on("/activity/reply", r -> {
            reply(r);
            return null;
        });
        on("/activity/deleteComment", this::deleteComment);

        // ---- pay (Alipay and WeChat never pay here, no card processor either; the balance starts at 0)
        for (String kind : new String[]{"Act", "Apply"}) {
            on("/trade/aliPay" + kind, r -> alipay(r.s("orderNo"), amount(kind, r)));
            on("/trade/wxPay" + kind, r -> {
                amount(kind, r);
                return wxpay(r.s("orderNo"));
            });
            on("/trade/platformPay" + kind, r -> {
                long amount = amount(kind, r);
                payByBalance(r, lessCoupon(r, amount, false), kind.equals("Act") ? "发布活动" : "报名活动");
                lessCoupon(r, amount, true);
                if (kind.equals("Act")) act(r.l("orderNo")).addProperty("status", 1);
                else {
                    JsonObject a = db.applies.get(r.l("orderNo"));
                    merge(a, o("status", 1, "payStatus", 1, "payTime", String.valueOf(System.currentTimeMillis())));
                    notice(l(act(l(a, "actId")), "organizer"), r.uid(), "报名了你的活动：" + s(act(l(a, "actId")), "title"), l(a, "actId"));
                }
                return o("orderNo", r.s("orderNo"));
            });
        }
        on("/trade/alipayRecharge", r -> alipay("R" + db.id(), r.l("amount")));
        on("/trade/wxRecharge", r -> wxpay("R" + db.id()));
        on("/trade/createPaymentIntent", r -> {
            throw fail("信用卡充值不可用");
        });
        on("/trade/record", r -> r.page(db.records.getOrDefault(r.uid(), new ArrayList<>())));
        on("/trade/getAmountFromWithdraw", r -> o("trueMoney", r.l("amount") - r.l("amount") * 6 / 100));
        for (String w : new String[]{"/trade/alipayWithdraw", "/trade/wxWithdraw"})
            on(w, r -> {
                payByBalance(r, r.l("amount"), "提现");
                return null;
            });
        on("/users/myWallet", r -> {
            JsonObject u = user(r.uid());
            return o("wallet", l(u, "wallet"), "couponNum", db.coupons.getOrDefault(r.uid(), new ArrayList<>()).size(),
                    "boxNum", db.boxes.getOrDefault(r.uid(), new ArrayList<>()).size(), "freezeWallet", 0,
                    "withdrawWallet", l(u, "wallet"));
        });
        on("/users/aliName", r -> {
            throw fail("支付宝授权不可用");
        });
        on("/users/sign", r -> {
            throw fail("支付宝授权不可用");
        });

        // ---- friends
        on("/friend/list", r -> r.page(filter(allUsers(r.uid()), u -> l(u, "isFriend") == 1)));
        on("/group/notJoin", r -> r.page(filter(allUsers(r.uid()), u -> l(u, "isFriend") == 1
                && !Store.ids(group(r.l("groupId")), "members").contains(l(u, "userId")))));
        on("/friend/search", r -> {
            String k = r.s("account");
            long me = r.me == null ? 0 : r.uid();
            List<JsonObject> out = filter(allUsers(me), u -> !k.isEmpty() && l(u, "userId") != me && (s(u, "account").equals(k)
                    || String.valueOf(l(u, "userId")).equals(k) || s(u, "nickname").contains(k)));
            // status 1: my request to them waits (AddContactNewActivity shows 正在申请好友)
            for (JsonObject u : out) u.addProperty("status", pending(me, l(u, "userId")) != null ? 1 : 0);
            return o("list", arr(out));
        });
        on("/friend/add", r -> {
            long me = r.uid(), to = r.l("friendId");
            user(to);
            if (to == me) throw fail("不能添加自己");
            if (db.isFriend(me, to)) throw fail("已经是好友");
            JsonObject back = pending(to, me);
            if (back != null) {
                back.addProperty("status", 1);
                db.friends.add(Store.pair(me, to));
                return null;
            }
            if (pending(me, to) == null) {
                long id = db.id();
                db.requests.put(id, o("id", id, "from", me, "to", to, "status", 0, "is_read", 0, "created", System.currentTimeMillis()));
            }
            long waiting = filter(db.requests.values(), q -> l(q, "to") == to && l(q, "status") == 0).size();
            srv.push(to, "myMsg_friendApply", o("num", waiting, "created", System.currentTimeMillis()));
            // action 3: label is the waiting count (GGLApplication keeps it as the friend-request badge)
            srv.push(to, "notify", arrOf(o("action", 3, "label", waiting)));
            return null;
        });
        on("/friend/auditList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : db.requests.values())
                if (l(q, "to") == r.uid() && l(q, "status") == 0) out.add(0, merge(db.pub(l(q, "from"), r.uid()), o("status", l(q, "status"), "is_read", l(q, "is_read"))));
            return r.page(out);
        });
        for (String decide : new String[]{"/friend/agree", "/friend/refuse"})
            on(decide, r -> {
                JsonObject q = pending(r.l("friendId"), r.uid());
                if (q == null) throw fail("没有该好友申请");
                q.addProperty("status", decide.endsWith("agree") ? 1 : 2);
                if (decide.endsWith("agree")) db.friends.add(Store.pair(r.uid(), r.l("friendId")));
                return null;
            });
        on("/friend/modifyStatus", r -> {
            List<Long> ids = idList(r.s("friendIdList"));
            for (JsonObject q : db.requests.values())
                if (l(q, "to") == r.uid() && (ids.isEmpty() || ids.contains(l(q, "from")))) q.addProperty("is_read", 1);
            return null;
        });
        on("/friend/delete", r -> {
            db.friends.remove(Store.pair(r.uid(), r.l("friendId")));
            return null;
        });
        on("/friend/maybeRecognize", r -> {
            long me = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject mine : filter(db.applies.values(), a -> l(a, "userId") == me || l(act0(l(a, "actId")), "organizer") == me))
                for (JsonObject a : db.applies.values()) {
                    long other = l(a, "actId") == l(mine, "actId") ? l(a, "userId") : 0;
                    if (other == 0 || other == me || db.isFriend(me, other) || !filter(out, x -> l(x, "userId") == other).isEmpty()) continue;
                    out.add(merge(db.pub(other, me), o("actName", s(act0(l(a, "actId")), "title"), "count", 1, "type", 1)));
                }
            return o("list", arr(out));
        });
        on("/friend/unReadNum", r -> o("num", db.unread.getOrDefault(r.uid(), new ArrayList<>()).size()));
        on("/friend/autoAdd", r -> null);
        on("/friend/getPhonelist_waitAddFriend", r -> r.page(contacts(r, true)));
        on("/friend/getPhonelist_inviteFriend", r -> r.page(contacts(r, false)));
        on("/friend/searchPhonelist_inviteFriend", r -> r.page(filter(contacts(r, false),
                c -> (s(c, "nickname") + s(c, "phoneNum")).contains(r.s("content")))));

        // ---- groups
        on("/group/create", r -> {
            long id = db.id(), me = r.uid();
            JsonArray members = new JsonArray();
            members.add(me);
            StringBuilder name = new StringBuilder(s(user(me), "nickname"));
            for (long m : idList(r.s("memberIds")))
                if (m != me && db.users.containsKey(m)) {
                    members.add(m);
                    if (name.length() < 20) name.append("、").append(s(db.users.get(m), "nickname"));
                }
            JsonObject g = o("groupId", id, "name", name.toString(), "avatar", s(user(me), "avatar"), "owner", me,
                    "members", members, "saved", new JsonArray(), "created", System.currentTimeMillis());
            db.groups.put(id, g);
            return groupInfo(g, me);
        });
        on("/group/info", r -> groupInfo(group(r.l("groupId")), r.me == null ? 0 : r.uid()));
        on("/group/list", r -> groups(r));
        on("/group/updateSaveStatus", r -> {
            JsonArray saved = group(r.l("groupId")).getAsJsonArray("saved");
            saved.remove(new com.google.gson.JsonPrimitive(r.uid()));
            if (r.i("isSave") == 1) saved.add(r.uid());
            return groups(r);
        });
        on("/group/join", r -> {
            JsonArray members = group(r.l("groupId")).getAsJsonArray("members");
            for (long m : idList(r.s("memberIds")))
                if (db.users.containsKey(m) && !Store.ids(group(r.l("groupId")), "members").contains(m)) members.add(m);
            return groupInfo(group(r.l("groupId")), r.uid());
        });
        on("/group/isMember", r -> o("ret", Store.ids(group(r.l("groupId")), "members").contains(r.uid()) ? 1 : 0));
        on("/group/transfer", r -> {
            JsonObject g = owned(r);
            if (!Store.ids(g, "members").contains(r.l("memberId"))) throw fail("该用户不在群内");
            g.addProperty("owner", r.l("memberId"));
            return null;
        });
        on("/group/kick", r -> {
            JsonObject g = owned(r);
            for (long m : idList(r.s("memberIds")))
                if (m != r.uid() && g.getAsJsonArray("members").remove(new com.google.gson.JsonPrimitive(m)))
                    srv.push(m, "notify", arrOf(o("action", 2, "label", l(g, "groupId"))));
            return null;
        });
        on("/group/delete", r -> {
            JsonObject g = owned(r);
            db.groups.remove(l(g, "groupId"));
            for (long m : Store.ids(g, "members")) if (m != r.uid()) srv.push(m, "notify", arrOf(o("action", 1, "label", l(g, "groupId"))));
            return null;
        });
        on("/group/quit", r -> {
            JsonObject g = group(r.l("groupId"));
            if (l(g, "owner") == r.uid()) throw fail("群主请先转让群");
            g.getAsJsonArray("members").remove(new com.google.gson.JsonPrimitive(r.uid()));
            return null;
        });
        on("/group/rename", r -> {
            JsonObject g = group(r.l("groupId"));
            if (!Store.ids(g, "members").contains(r.uid())) throw fail("不在群内");
            g.addProperty("name", r.s("name"));
            return null;
        });

        // ---- moments and topics
        on("/moments/create", r -> {
            long id = db.id();
            db.moments.put(id, set(o("momentId", id, "userId", r.uid(), "shareId", "M" + id, "created", System.currentTimeMillis()),
                    r, "content", "pictures", "lon", "lat", "topicId", "location"));
            return o("momentId", id);
        });
        on("/moments/nearly", r -> r.page(moments(r, m -> true)));
        // type 1: my own moments (MyDynamicActivity); otherwise my friends' and mine (好友动态)
        on("/moments/allList", r -> r.page(moments(r, m -> l(m, "userId") == r.uid()
                || r.i("type") != 1 && db.isFriend(r.uid(), l(m, "userId")))));
        on("/moments/personList", r -> r.page(moments(r, m -> l(m, "userId") == r.l("friendId"))));
        on("/moments/topicPostList", r -> r.page(moments(r, m -> l(m, "topicId") == r.l("topicId"))));
        on("/moments/topicList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : db.topics.values())
                out.add(merge(t.deepCopy(), o("con_num", filter(db.moments.values(), m -> l(m, "topicId") == l(t, "topicId")).size())));
            return r.page(out);
        });
        on("/moments/like", r -> {
            JsonObject m = db.moments.get(r.l("momentId"));
            if (m == null) throw fail("动态不存在");
            if (r.i("action") == 1 && db.likes.add(r.uid() + ":" + r.l("momentId")) && l(m, "userId") != r.uid())
                srv.push(l(m, "userId"), "myMsg_comment", o("num", 1, "created", System.currentTimeMillis()));
            if (r.i("action") == 0) db.likes.remove(r.uid() + ":" + r.l("momentId"));
            return null;
        });
        on("/moments/delete", r -> {
            JsonObject m = db.moments.get(r.l("momentId"));
            if (m == null || l(m, "userId") != r.uid()) throw fail("动态不存在");
            db.moments.remove(r.l("momentId"));
            return null;
        });
        on("/moments/commentList", r -> {
            List<JsonObject> likes = new ArrayList<>();
            for (String k : db.likes)
                if (k.endsWith(":" + r.l("momentId"))) likes.add(db.pub(Long.parseLong(k.substring(0, k.indexOf(':'))), 0));
            return o("list", arr(db.commentTree("momentId", r.l("momentId"), r.me == null ? 0 : r.uid())), "likeList", arr(likes));
        });
        on("/moments/comment", r -> {
            JsonObject m = db.moments.get(r.l("momentId"));
            if (m == null) throw fail("动态不存在");
            comment(r, "momentId", r.l("momentId"), l(m, "userId"), 1);
            return null;
        });
        on("/moments/reply", r -> {
            reply(r);
            return null;
        });
        on("/moments/deleteComment", this::deleteComment);
        on("/moments/allComments", r -> {
            long me = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : db.comments.values()) {
                JsonObject target = c.has("actId") ? act0(l(c, "actId")) : db.moments.getOrDefault(l(c, "momentId"), new JsonObject());
                long owner = c.has("actId") ? l(target, "organizer") : l(target, "userId");
                if (l(c, "fromUid") == me || (l(c, "toUid") != me && !(l(c, "parent") == 0 && owner == me))) continue;
                JsonObject f = db.pub(l(c, "fromUid"), me);
                out.add(0, merge(c.deepCopy(), o("avatar", s(f, "avatar"), "gender", l(f, "gender"), "age", l(f, "age"),
                        "fromName", s(f, "nickname"), "behaviorType", 2, "created_word", Store.word(l(c, "created")),
                        "picture", s(target, "pictures").split(",")[0])));
            }
            return r.page(out);
        });
        on("/chat/getSystemNotice", r -> {
            JsonObject page = r.page(db.notices.getOrDefault(r.uid(), new ArrayList<>()));
            for (JsonObject n : db.notices.getOrDefault(r.uid(), new ArrayList<>())) n.addProperty("is_read", 1);
            return page;
        });

        // ---- me: orders and appraisals (vouchers), coupons, gifts, invites
        String[][] applyLists = {{"allApply", "all"}, {"unpayApply", "0"}, {"unAuditApply", "1"}, {"pendingApply", "2"},
                {"unCommentApply", "c"}, {"finishApply", "f"}};
        for (String[] k : applyLists)
            on("/order/" + k[0], r -> {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject a : db.applies.values())
                    if (l(a, "userId") == r.uid() && db.acts.containsKey(l(a, "actId"))) {
                        JsonObject x = order(a, r.uid());
                        boolean end = ended(x);
                        // the app's order status: 1 unpaid, 2 in audit, 3 to attend, 4 held, 6 refused
                        x.addProperty("status", new int[]{1, 2, end ? 4 : 3, 6}[(int) l(a, "status")]);
                        if (k[1].equals("all") || k[1].equals(String.valueOf(l(a, "status"))) && !(k[1].equals("2") && end)
                                || k[1].equals("c") && l(a, "status") == 2 && l(x, "needComment") == 1
                                || k[1].equals("f") && l(a, "status") == 2 && end && l(x, "needComment") == 0) out.add(0, x);
                    }
                return r.page(out);
            });
        String[][] publishLists = {{"allPublish", "all"}, {"unpayAct", "0"}, {"unAuditAct", "a"}, {"pendingAct", "1"},
                {"unCommentAct", "c"}, {"finishAct", "f"}};
        for (String[] k : publishLists)
            on("/order/" + k[0], r -> {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject e : db.acts.values()) {
                    if (l(e, "organizer") != r.uid()) continue;
                    List<JsonObject> passed = filter(db.applies.values(), a -> l(a, "actId") == l(e, "actId") && l(a, "status") == 2);
                    boolean end = ended(e), todo = !filter(passed, a -> !commented(l(a, "applyId"), r.uid())).isEmpty();
                    int audit = filter(db.applies.values(), a -> l(a, "actId") == l(e, "actId") && l(a, "status") == 1).size();
                    JsonObject x = merge(db.act(e, r.uid(), r.d("lon"), r.d("lat")), o("auditNum", audit, "num", db.passedNum(l(e, "actId")),
                            "orderNo", String.valueOf(l(e, "actId")), "needComment", end && todo ? 1 : 0,
                            "status", l(e, "status") == 0 ? 1 : end ? 3 : 2)); // the app's: 1 unpaid, 2 published, 3 ended
                    if (k[1].equals("all") || k[1].equals("0") && l(e, "status") == 0 || k[1].equals("a") && audit > 0
                            || k[1].equals("1") && l(e, "status") == 1 && !end || k[1].equals("c") && end && todo
                            || k[1].equals("f") && end && !todo) out.add(0, x);
                }
                return r.page(out);
            });
        on("/order/applyNum", r -> o("unpayNum", count(r, 0), "unAuditNum", count(r, 1), "peddingNum", count(r, 2), "unCommentNum",
                filter(db.applies.values(), a -> l(a, "userId") == r.uid() && db.acts.containsKey(l(a, "actId"))
                        && l(a, "status") == 2 && l(order(a, r.uid()), "needComment") == 1).size()));
        on("/order/publishNum", r -> o("unpayNum", filter(db.acts.values(), e -> l(e, "organizer") == r.uid() && l(e, "status") == 0).size(),
                "unAuditNum", filter(db.applies.values(), a -> l(a, "status") == 1 && l(act0(l(a, "actId")), "organizer") == r.uid()).size(),
                "peddingNum", filter(db.acts.values(), e -> l(e, "organizer") == r.uid() && l(e, "status") == 1 && !ended(e)).size(),
                "unCommentNum", 0));
        on("/order/voucher", r -> {
            JsonObject a = db.applies.get(r.l("orderId"));
            if (a == null || l(a, "userId") != r.uid() && l(act(l(a, "actId")), "organizer") != r.uid()) throw fail("订单不存在");
            // the ticket as EvidenceNewAdapter reads it: the organiser's card; status 1 unpaid, 2 in audit,
            // 3 to enter (QR shown), 4 entered, 6 refused; payTime in ms, or "0" when nothing was paid
            JsonObject x = merge(order(a, r.uid()), db.pub(l(act(l(a, "actId")), "organizer"), r.uid()));
            x.addProperty("status", l(a, "status") == 2 && l(a, "checked") == 1 ? 4 : new int[]{1, 2, 3, 6}[(int) l(a, "status")]);
            x.addProperty("payTime", l(a, "payStatus") == 1 ? s(a, "payTime") : "0");
            return x;
        });
        on("/order/confirm", r -> {
            for (JsonObject a : db.applies.values())
                if (s(a, "token").equals(r.s("pwd")) && db.acts.containsKey(l(a, "actId"))) {
                    if (l(act(l(a, "actId")), "organizer") != r.uid()) throw fail("不是你的活动");
                    if (l(a, "status") != 2) throw fail("报名未通过");
                    if (l(a, "checked") == 1) throw fail("该凭证已使用");
                    a.addProperty("checked", 1);
                    return o("goodsName", s(act(l(a, "actId")), "title"), "nickname", s(user(l(a, "userId")), "nickname"),
                            "num", l(a, "num"), "now", System.currentTimeMillis(), "orderNo", l(a, "applyId"));
                }
            throw fail("无效的凭证");
        });
        on("/order/unCommentList", r -> {
            JsonObject a = db.applies.get(r.l("orderId"));
            JsonObject e = a != null ? act0(l(a, "actId")) : act(r.l("orderId"));
            List<JsonObject> out = new ArrayList<>();
            if (a != null && l(a, "userId") == r.uid() && !commented(l(a, "applyId"), r.uid()))
                out.add(merge(db.pub(l(e, "organizer"), r.uid()), o("applyId", l(a, "applyId"))));
            if (l(e, "organizer") == r.uid())
                for (JsonObject x : db.applies.values())
                    if (l(x, "actId") == l(e, "actId") && l(x, "status") == 2 && !commented(l(x, "applyId"), r.uid()))
                        out.add(merge(db.pub(l(x, "userId"), r.uid()), o("applyId", l(x, "applyId"))));
            return o("list", arr(out));
        });
        for (String who : new String[]{"/order/applierCommentOrganizer", "/order/organizerCommentApplier"})
            on(who, r -> {
                JsonObject a = db.applies.get(r.l("applyId"));
                if (a == null || l(a, "status") != 2) throw fail("订单不存在");
                long organizer = l(act(l(a, "actId")), "organizer");
                long to = who.endsWith("Organizer") ? organizer : l(a, "userId");
                if ((who.endsWith("Organizer") ? l(a, "userId") : organizer) != r.uid()) throw fail("无权评价");
                if (commented(l(a, "applyId"), r.uid())) throw fail("已经评价");
                db.appraisals.add(o("applyId", l(a, "applyId"), "actId", l(a, "actId"), "from", r.uid(), "to", to,
                        "content", r.s("content"), "score", r.i("score"), "created", System.currentTimeMillis()));
                JsonObject u = user(to);
                u.addProperty("coScore", (Store.d(u, "coScore") * l(u, "coNum") + r.i("score")) / (l(u, "coNum") + 1));
                u.addProperty("coNum", l(u, "coNum") + 1);
                return null;
            });
        for (String side : new String[]{"/order/publishComList_new", "/order/applyComList_new"})
            on(side, r -> {
                JsonObject a = db.applies.get(r.l("orderId"));
                long actId = a != null ? l(a, "actId") : r.l("orderId");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject x : db.appraisals)
                    if (l(x, "actId") == actId && (l(x, "from") == r.uid() || l(x, "to") == r.uid())) {
                        JsonObject f = db.pub(l(x, "from"), r.uid()), t = db.pub(l(x, "to"), r.uid());
                        out.add(o("form_uid", l(x, "from"), "form_avatar", s(f, "avatar"), "form_nickname", s(f, "nickname"),
                                "form_age", l(f, "age"), "form_gender", l(f, "gender"), "content", s(x, "content"), "score", l(x, "score"),
                                "to_uid", l(x, "to"), "to_avatar", s(t, "avatar"), "to_nickname", s(t, "nickname"),
                                "to_age", l(t, "age"), "to_gender", l(t, "gender")));
                    }
                return o("list", arr(out));
            });
        on("/order/commentList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : db.appraisals)
                if (l(x, "to") == r.l("uid")) out.add(0, merge(db.pub(l(x, "from"), 0), o("content", s(x, "content"), "score", l(x, "score"))));
            return r.page(out);
        });
        // isExpire 0: coupons still usable; 1: used or expired
        on("/coupon/list", r -> r.page(filter(db.coupons.getOrDefault(r.uid(), new ArrayList<>()),
                c -> (l(c, "is_use") == 0 && l(c, "end_time") > System.currentTimeMillis()) == (r.i("isExpire") == 0))));
        on("/coupon/listForActivity", r -> o("list", arr(filter(db.coupons.getOrDefault(r.uid(), new ArrayList<>()), c -> l(c, "is_use") == 0))));
        // type 1: gifts still to use (MyGiftUnLoseActivity); otherwise all (the wallet's count, MyGiftLoseActivity)
        on("/box/list", r -> r.page(filter(db.boxes.getOrDefault(r.uid(), new ArrayList<>()),
                b -> r.i("type") != 1 || l(b, "status") == 0 && l(b, "endInvalidTime") > System.currentTimeMillis())));
        // the registration gifts, once per account: phone credit (1), a coupon (2), a Starbucks coffee (3)
        on("/box/sendRegBox", r -> {
            JsonObject me = user(r.uid());
            if (me.has("regBox")) return null;
            me.addProperty("regBox", 1);
            String[] titles = {"10元话费券", "20元活动优惠券", "星巴克中杯咖啡"};
            for (int t = 1; t <= 3; t++) {
                long id = db.id();
                db.boxes.computeIfAbsent(r.uid(), k -> new ArrayList<>()).add(o("id", id, "type", t, "title", titles[t - 1],
                        "img", "", "msg", "注册礼", "receiveTime", 0, "beginTime", 0, "status", 0, "rechangeStatus", 0,
                        "rechangePhone", "", "code", t == 3 ? "SB" + id : "", "endInvalidTime", System.currentTimeMillis() + 30 * 86400000L));
            }
            return null;
        });
        for (String ex : new String[]{"/box/rechangePhone", "/box/exchangeAct", "/box/exchangeCoffee"})
            on(ex, r -> {
                for (JsonObject b : db.boxes.getOrDefault(r.uid(), new ArrayList<>()))
                    if (l(b, "id") == r.l("boxId")) {
                        if (l(b, "status") != 0) throw fail("礼品已领取");
                        long now = System.currentTimeMillis();
                        merge(b, o("status", 1, "receiveTime", now, "beginTime", now));
                        if (ex.endsWith("Phone")) merge(b, o("rechangeStatus", 1, "rechangePhone", r.s("phone")));
                        if (ex.endsWith("Act")) db.coupons.computeIfAbsent(r.uid(), k -> new ArrayList<>()).add(o("id", db.id(),
                                "amount", 2000, "less", 0, "msg", s(b, "title"), "begin_time", now, "end_time", l(b, "endInvalidTime"), "is_use", 0));
                        return new JsonObject();
                    }
                throw fail("礼盒不存在");
            });
        on("/users/getVisit", r -> {
            JsonObject me = user(r.uid());
            List<JsonObject> invited = filter(db.users.values(), u -> s(u, "visitCode").equals(s(me, "shareId")));
            JsonArray days = new JsonArray();
            for (JsonObject u : invited) days.add(Store.word(l(u, "created")).substring(0, 10));
            return o("userId", r.uid(), "viewWord", "", "visitNum", invited.size(), "visitAmount", 0, "dataList", days,
                    "rewardNum", 0, "msg", "", "code", s(me, "shareId"), "status", 1,
                    "shareUrl", db.base + "/share/reg?code=" + s(me, "shareId") + "&name=" + s(me, "nickname"));
        });
        on("/users/getVisitDetail", r -> {
            JsonObject me = user(r.uid());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : db.users.values())
                if (s(u, "visitCode").equals(s(me, "shareId")) && Store.word(l(u, "created")).startsWith(r.s("date")))
                    out.add(o("nickname", s(u, "nickname"), "status", 1, "created", l(u, "created")));
            return o("list", arr(out));
        });

        // ---- reservations (merchant)
        on("/shop/profile", r -> db.shop.getOrDefault(r.uid(), o("userId", r.uid())));
        for (String p : new String[]{"/shop/replenishShopInfo", "/shop/modifyProfile"})
            on(p, r -> {
                JsonObject shop = db.shop.computeIfAbsent(r.uid(), k -> o("userId", r.uid(), "kind", "shop"));
                for (String k : r.p.keySet()) set(shop, r, k);
                return shop;
            });
        shopTable("/shopBusiness", "businessId", "list add modify dele", "week", "beginMin", "endMin");
        shopTable("/shopPlace", "placeId", "list add", "name");
        shopTable("/shopPrice", "priceId", "list add", "week", "timeMin", "price");
        shopTable("/shopBook", "bookId", "add dele", "price", "time", "placeId", "msg");
        on("/shopBook/list", r -> r.page(filter(db.shop.values(), x -> s(x, "kind").equals("/shopBook") && l(x, "owner") == r.uid()
                && l(x, "placeId") == r.l("placeId") && (r.l("beginTime") == 0 || l(x, "time") >= r.l("beginTime"))
                && (r.l("endTime") == 0 || l(x, "time") <= r.l("endTime")))));
        on("/shopBook/handCannelBook", r -> {
            shopRow(r, "bookId").addProperty("status", 2);
            return null;
        });
        on("/shopBook/handBook", r -> {
            set(shopRow(r, "bookId"), r, "msg").addProperty("status", 1);
            return new Top(o("msg", "预定成功"), null); // PlaceActivity reloads the day on this message
        });
        Handler addBook = srv.api.get("/shopBook/add");
        on("/shopBook/add", r -> new Top(o("msg", "添加成功"), addBook.handle(r))); // PlaceActivity books on this message
    }

    private long amount(String kind, Req r) {
        if (kind.equals("Act")) {
            JsonObject e = act(r.l("orderNo"));
            if (l(e, "organizer") != r.uid() || l(e, "status") != 0) throw fail("订单不存在或已支付");
            return l(e, "amount");
        }
        JsonObject a = db.applies.get(r.l("orderNo"));
        if (a == null || l(a, "userId") != r.uid() || l(a, "status") != 0) throw fail("订单不存在或已支付");
        return l(a, "amount");
    }

    private JsonObject act0(long id) {
        return db.acts.getOrDefault(id, new JsonObject());
    }

    private int count(Req r, int status) {
        return filter(db.applies.values(), a -> l(a, "userId") == r.uid() && l(a, "status") == status && db.acts.containsKey(l(a, "actId"))).size();
    }

    private List<JsonObject> allUsers(long viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (long id : db.users.keySet()) if (!db.blacks.contains(viewer + ":" + id)) out.add(db.pub(id, viewer));
        return out;
    }

    private JsonObject pending(long from, long to) {
        for (JsonObject q : db.requests.values()) if (l(q, "from") == from && l(q, "to") == to && l(q, "status") == 0) return q;
        return null;
    }

    private JsonObject owned(Req r) {
        JsonObject g = group(r.l("groupId"));
        if (l(g, "owner") != r.uid()) throw fail("只有群主可以操作");
        return g;
    }

    private JsonObject groups(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : db.groups.values()) if (Store.ids(g, "members").contains(r.uid())) out.add(groupInfo(g, r.uid()));
        return o("list", arr(out));
    }

    private static JsonArray arrOf(JsonObject x) {
        JsonArray a = new JsonArray();
        a.add(x);
        return a;
    }

    /** The signed-in user's uploaded contacts: registered non-friends (wait) or not registered (invite). */
    private List<JsonObject> contacts(Req r, boolean registered) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject me = user(r.uid());
        if (!me.has("contacts")) return out;
        for (com.google.gson.JsonElement e : me.getAsJsonArray("contacts")) {
            JsonObject c = e.getAsJsonObject(), u = db.byAccount(s(c, "phoneNum"));
            if (registered && u != null && l(u, "userId") != r.uid() && !db.isFriend(r.uid(), l(u, "userId")))
                out.add(merge(db.pub(l(u, "userId"), r.uid()), o("phoneNum", s(c, "phoneNum"), "status",
                        pending(r.uid(), l(u, "userId")) != null ? 1 : 0, "is_read", 1, "downAppContent", "")));
            if (!registered && u == null) out.add(o("nickname", s(c, "nickname"), "phoneNum", s(c, "phoneNum"), "status", 0,
                    "is_read", 1, "downAppContent", "邀请你一起来 ToGroup 组局"));
        }
        return out;
    }
}
