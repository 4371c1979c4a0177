// Stand-in of the app's servers: its HTTP API, its socket.io chat server and the Qiniu upload host.
package com.jalnevo.togroup.backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * One program answering for the three hosts the app talks to, all on 127.0.0.1.
 * <p>
 * Ports: the app reads ONE setting, the system property "togroup.server", both for its HTTP API
 * (UrlConstant.BASE, then BASE + "/api/...") and for its chat (com.zy.sio.Constants.CHAT_SERVER_URL,
 * which socket.io-client reaches at "/socket.io/"). So that one base serves everything: the JDK
 * HttpServer listens on the base port and answers "/api/..." itself, the Qiniu form upload (POST "/")
 * and the stored files ("/file/KEY"), and passes "/socket.io/..." through to netty-socketio, which
 * runs on a second, internal port with the polling transport only (a plain HTTP pass-through cannot
 * carry a websocket upgrade; socket.io-client 1.0.2 then stays on polling). getHttpBase() and
 * getChatUrl() therefore give the same address.
 * <p>
 * Replies are {code, msg, data}; code 0 is success (VolleyController), 600 asks the app to sign in
 * again. SMS codes are printed on System.out and readable through lastCode(phone).
 */
public class BackendServer {
    interface Handler {
        Object handle(Req r);
    }

    /** A refusal: becomes {code, msg}. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** data plus fields the app reads beside code and msg (isReg). */
    static class Top {
        final JsonObject extra;
        final Object data;

        Top(JsonObject extra, Object data) {
            this.extra = extra;
            this.data = data;
        }
    }

    /** One API call: its form and query fields, and who sent it (from the "token" header). */
    static class Req {
        final Map<String, String> p;
        final JsonObject me;

        Req(Map<String, String> p, JsonObject me) {
            this.p = p;
            this.me = me;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null || v.equals("null") ? "" : v.trim();
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        long l(String k) {
            return (long) d(k);
        }

        int i(String k) {
            return (int) d(k);
        }

        long uid() {
            if (me == null) throw new Fail(600, "请重新登录");
            return Store.l(me, "userId");
        }

        /** One page of a list, as {list, totalNum}: curPage from 0, pageSize (or pagesize) default 20. */
        JsonObject page(List<JsonObject> all) {
            int size = i("pageSize") > 0 ? i("pageSize") : i("pagesize") > 0 ? i("pagesize") : 20;
            int from = Math.min(all.size(), Math.max(0, i("curPage")) * size);
            return Store.o("list", Store.arr(all.subList(from, Math.min(all.size(), from + size))), "totalNum", all.size());
        }
    }

    final Store db = new Store();
    final Map<String, Handler> api = new HashMap<>();
    private HttpServer http;
    private java.util.concurrent.ExecutorService pool;
    private SocketIOServer chat;
    private int chatPort;
    /** Signed-in chat clients by user id. */
    private final Map<Long, Set<SocketIOClient>> online = new ConcurrentHashMap<>();
    String appVersion = "1.0";

    public BackendServer() {
        new Routes(this).register();
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ToGroup backend stand-in on " + s.getHttpBase() + "  (run the app with -Dtogroup.server=" + s.getHttpBase() + ")");
    }

    private static BackendServer shared;

    /** This JVM's server on a free port, with the app pointed at it through "togroup.server". */
    public static synchronized BackendServer shared() throws IOException {
        if (shared == null) {
            shared = new BackendServer();
            shared.start();
            System.setProperty("togroup.server", shared.getHttpBase());
        }
        return shared;
    }

    public void start() throws IOException {
        start(0);
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool = Executors.newCachedThreadPool());
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            chatPort = free.getLocalPort();
        }
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(chatPort);
        c.setTransports(Transport.POLLING);
        chat = new SocketIOServer(c);
        new Chat(this).register(chat);
        chat.start();
        http.start();
        db.base = getHttpBase();
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        if (chat != null) chat.stop();
    }

    public String getHttpBase() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String getChatUrl() {
        return getHttpBase();
    }

    /** The last SMS code "sent" to a phone number, or null. */
    public String lastCode(String phone) {
        synchronized (db) {
            return db.codes.get(phone);
        }
    }

    /** Makes the account of phone a merchant, as the platform does (no app screen does it): it gets a shop profile. */
    public void merchant(String phone) {
        synchronized (db) {
            long uid = Store.l(db.byAccount(phone), "userId");
            db.shop.computeIfAbsent(uid, k -> Store.o("userId", uid, "kind", "shop"));
        }
    }

    /** For tests only: credits the wallet of phone (cents) as a paid recharge would; the app can never pay here. */
    public void credit(String phone, long cents) {
        synchronized (db) {
            db.record(Store.l(db.byAccount(phone), "userId"), cents, 1, "充值");
        }
    }

    /** What members reported or fed back (the platform's inbox), oldest first, as a JSON array. */
    public String reports() {
        synchronized (db) {
            return Store.G.toJson(db.reports);
        }
    }

    /** Pushes a socket event to every chat client of a user; true when one was online. */
    boolean push(long uid, String event, Object data) {
        Set<SocketIOClient> cs = online.get(uid);
        if (cs == null || cs.isEmpty()) return false;
        Object plain = Chat.plain(Store.G.toJsonTree(data));
        for (SocketIOClient c : cs) c.sendEvent(event, plain);
        return true;
    }

    /** Whether a user's chat socket is signed in (pushes reach it). */
    public boolean isOnline(long uid) {
        Set<SocketIOClient> cs = online.get(uid);
        return cs != null && !cs.isEmpty();
    }

    Map<Long, Set<SocketIOClient>> online() {
        return online;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/socket.io/")) proxy(ex);
            else if (path.startsWith("/api/")) call(ex, path.substring(4));
            else if (path.startsWith("/file/") && ex.getRequestMethod().equals("GET")) file(ex, path.substring(6));
            else if (path.equals("/") && ex.getRequestMethod().equals("POST")) upload(ex);
            else if (path.matches("/(mkblk|bput|mkfile)/.*") && ex.getRequestMethod().equals("POST")) resumable(ex, path);
            else reply(ex, 404, "application/json", "{\"error\":{\"message\":\"no such path\"}}".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "application/json", "{\"error\":{\"message\":\"server error\"}}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void call(HttpExchange ex, String path) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        Handler h = api.get(path);
        if (h == null) {
            System.out.println("[backend] no handler for /api" + path + " " + p);
            reply(ex, 404, "application/json", ("{\"error\":{\"message\":\"no such api " + path + "\"}}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject out;
        synchronized (db) {
            Long uid = db.tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
            try {
                Object r = h.handle(new Req(p, uid == null ? null : db.users.get(uid)));
                Top t = r instanceof Top ? (Top) r : new Top(new JsonObject(), r);
                out = Store.merge(Store.o("code", 0, "msg", "成功", "data", t.data == null ? new JsonObject() : t.data), t.extra);
            } catch (Fail f) {
                out = Store.o("code", f.code, "msg", f.getMessage());
            }
        }
        reply(ex, 200, "application/json;charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Upload tokens have the Qiniu form ak:sign:policy, which the SDK checks before it sends. */
    String uploadToken() {
        String policy = Store.o("scope", "togroup", "deadline", System.currentTimeMillis() / 1000 + 3600).toString();
        String t = "standin:" + db.id() + ":" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        db.upTokens.add(t);
        return t;
    }

    /** The Qiniu form upload: multipart fields token, key and file; answers {key, hash}. */
    private void upload(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        Map<String, byte[]> parts = b < 0 ? new HashMap<>() : multipart(read(ex.getRequestBody()), type.substring(b + 9).replace("\"", ""));
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        byte[] file = parts.get("file");
        ex.getResponseHeaders().set("X-Reqid", "standin" + System.nanoTime());
        synchronized (db) {
            if (!db.upTokens.contains(token) || file == null) {
                reply(ex, 401, "application/json", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String hash = sha1(file);
            String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
            db.files.put(key, file);
            reply(ex, 200, "application/json", Store.o("key", key, "hash", hash).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The SDK's chunked upload of big files: mkblk and bput collect blocks, mkfile joins them under the key. */
    private void resumable(HttpExchange ex, String path) throws IOException {
        byte[] body = read(ex.getRequestBody());
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).replace("UpToken ", "");
        ex.getResponseHeaders().set("X-Reqid", "standin" + System.nanoTime());
        synchronized (db) {
            if (!db.upTokens.contains(auth)) {
                reply(ex, 401, "application/json", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String[] seg = path.split("/");
            JsonObject out;
            if (seg[1].equals("mkfile")) {
                ByteArrayOutputStream file = new ByteArrayOutputStream();
                for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) file.write(db.files.remove("block:" + ctx));
                String key = path.contains("/key/") ? new String(Base64.getUrlDecoder().decode(path.substring(path.indexOf("/key/") + 5).split("/")[0]), StandardCharsets.UTF_8) : "";
                db.files.put(key.isEmpty() ? "f" + db.id() : key, file.toByteArray());
                out = Store.o("key", key, "hash", sha1(file.toByteArray()));
            } else {
                String ctx = seg[1].equals("mkblk") ? "c" + db.id() : seg[2];
                byte[] old = db.files.getOrDefault("block:" + ctx, new byte[0]), all = java.util.Arrays.copyOf(old, old.length + body.length);
                System.arraycopy(body, 0, all, old.length, body.length);
                db.files.put("block:" + ctx, all);
                java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                crc.update(body);
                out = Store.o("ctx", ctx, "checksum", "", "crc32", crc.getValue(), "offset", all.length);
            }
            reply(ex, 200, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder h = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(data)) h.append(String.format("%02x", x));
            return h.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n"), n = part.indexOf("name=\"");
            if (head < 0 || n < 0 || n > head) continue;
            String name = part.substring(n + 6, part.indexOf('"', n + 6));
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private void file(HttpExchange ex, String key) throws IOException {
        byte[] f;
        synchronized (db) {
            f = db.files.get(URLDecoder.decode(key, StandardCharsets.UTF_8));
        }
        if (f == null) reply(ex, 404, "text/plain", new byte[0]);
        else reply(ex, 200, key.endsWith("_Voice") ? "audio/amr" : key.endsWith("_Vedio") ? "video/mp4" : "image/jpeg", f);
    }

    /** Passes a socket.io polling request through to netty-socketio. */
    private void proxy(HttpExchange ex) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + chatPort + ex.getRequestURI()).openConnection();
        c.setRequestMethod(ex.getRequestMethod());
        c.setReadTimeout(0);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null) c.setRequestProperty("Content-Type", type);
        if (ex.getRequestMethod().equals("POST")) {
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(read(ex.getRequestBody()));
            }
        }
        int status = c.getResponseCode();
        InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
        byte[] body = in == null ? new byte[0] : read(in);
        String rtype = c.getContentType();
        reply(ex, status, rtype == null ? "text/plain" : rtype, body);
    }

    /** Splits a comma list of ids. */
    static List<Long> idList(String s) {
        List<Long> r = new ArrayList<>();
        for (String x : s.split(",")) if (x.trim().matches("\\d+")) r.add(Long.parseLong(x.trim()));
        return r;
    }
}
