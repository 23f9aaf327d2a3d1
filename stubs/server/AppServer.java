// Stand-in for the app's own business server (api, user centre and bp-extra-service hosts, reached through the
// Loader* classes), the ad SDK's region-lock check /safe/adrd/lc and ad config /ad/config, and the analytics
// collectors, on loopback.
// Endpoints match by path suffix; replies use the envelope {"code","message","result"}, success code 200.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public class AppServer {
    static final int OK = 200, BAD = 400, NO_USER = 401;
    /** Money in 1/10000 yuan (the app's money10000 unit). */
    static final long BIND_AMOUNT = 3000, VIDEO_AMOUNT = 1000;

    static class User {
        int id;
        String key, device, wx, nickName, photoUrl = "";
        User master;
        long created = System.currentTimeMillis(), bound;
        boolean certified;
    }

    static class Gain {
        final User from, to;
        final long amount, time = System.currentTimeMillis();

        Gain(User from, User to, long amount) {
            this.from = from;
            this.to = to;
            this.amount = amount;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, User> byKey = new HashMap<>(), byDevice = new HashMap<>(), byWx = new HashMap<>();
    private final Map<Integer, User> byId = new HashMap<>();
    private final List<Gain> gains = new ArrayList<>();
    private int nextId = 10001;
    private JsonObject update;
    private HttpServer http;
    private String base;
    /** app/open (VmMj), app/common (VmConf) and the lock check's data; tests may change them. */
    public final JsonObject open = new JsonObject(), common = new JsonObject(), lock = new JsonObject();
    /** The analytics events received (Sensors data_list, unpacked), one batch each. */
    public final List<String> hits = Collections.synchronizedList(new ArrayList<>());
    /** The ad SDK group's ad config (AdEntity) per app position; a position not listed gets one Pangle native ad. */
    public final Map<String, JsonObject> ads = new HashMap<>();

    public AppServer() {
        open.addProperty("isAndroidPass", true);
        open.addProperty("delayApplyPermission", false);
        common.addProperty("isShow", true);
        common.addProperty("hotTime", 30);
        common.addProperty("splashAdTimeOut", 5000);
        common.addProperty("invitePageDescription", "好友每看一次视频，你都能获得奖励");
        common.addProperty("realNameAuthentication", "好友完成实名认证后即可激活");
        common.addProperty("earnPageRule", "1.好友填写你的邀请码即成为你的好友\n2.好友看视频，你获得奖励");
        lock.addProperty("locked", false);
        lock.addProperty("ocpc", false);
        lock.addProperty("isShowNofy", false);
    }

    /** Starts on 127.0.0.1; port 0 takes any free port. Returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + port() + "/";
        common.addProperty("kfUrl", base + "kf");
        return port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds a user (bound to the user behind masterCode when given) and returns its access key; its invite code is the part after '_'. */
    public synchronized String addUser(String nickName, String masterCode) {
        User u = newUser();
        u.nickName = nickName;
        u.master = byId(masterCode);
        u.bound = u.created;
        return u.key;
    }

    /** Credits the master of the user behind fromKey, as a watched video does. */
    public synchronized void contribute(String fromKey, long amount) {
        User u = byKey.get(fromKey);
        gains.add(new Gain(u, u.master, amount));
    }

    /** Offers an update to the given version code (e.g. "109"); updateFlag 1 forces it. */
    public synchronized void setUpdate(String version, int updateFlag) {
        update = new JsonObject();
        update.addProperty("version", version);
        update.addProperty("versionDot", "v" + String.join(".", version.split("")));
        update.addProperty("updateFlag", updateFlag);
        update.addProperty("desc", "1.修复已知问题");
        update.addProperty("url", base + "apk/" + version + ".apk");
    }

    public synchronized boolean hasUser(String key) {
        return byKey.containsKey(key);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("form")) parse(body, p);
        JsonObject reply;
        try {
            reply = route(path, p, body, ex.getRequestHeaders().getFirst("deviceId"), byKey.get(ex.getRequestHeaders().getFirst("accessKey")));
        } catch (RuntimeException e) {
            reply = env(BAD, "参数错误", null);
        }
        byte[] out = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        int code = reply == null || !reply.has("code") ? OK : reply.get("code").getAsInt();
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(code == NO_USER || code == 404 ? code : OK, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject route(String path, Map<String, String> p, String body, String device, User me) {
        if (path.matches(".*/(sa|sa\\.gif|data/v1|hit)")) {
            if (p.containsKey("data_list")) hits.add(unpack(p.get("data_list"), "1".equals(p.get("gzip"))));
            return null;
        }
        if (path.endsWith(".apk")) return ok(path);
        if (is(path, "safe/adrd/lc")) {
            JsonObject o = env(OK, "success", null);
            o.addProperty("status", OK);
            o.add("data", lock);
            return o;
        }
        if (is(path, "ad/config")) {
            String pos = p.get("posId");
            JsonObject o = env(OK, "success", null);
            o.addProperty("status", OK);
            o.add("data", ads.containsKey(pos) ? ads.get(pos) : JsonParser.parseString(
                    "{\"adIdList\":[1],\"adInfo\":{\"1\":{\"id\":1,\"type\":100201,\"posId\":\"" + pos + "\"}}}"));
            return o;
        }
        if (is(path, "bp/user/register")) {
            User u = device == null || device.isEmpty() ? null : byDevice.get(device);
            if (u != null) return ok(access(u, false));
            u = newUser();
            u.device = device;
            if (device != null && !device.isEmpty()) byDevice.put(device, u);
            return ok(access(u, true));
        }
        if (is(path, "bp/user/bindOrLoginByWechat")) {
            String code = p.get("authCode");
            if (code == null || code.isEmpty()) return env(BAD, "微信授权失败，请重试", null);
            User u = byWx.get(code);
            if (u != null) return ok(access(u, false));
            u = me != null && me.wx == null ? me : newUser();
            u.wx = code;
            u.nickName = "微信用户" + u.id;
            byWx.put(code, u);
            return ok(access(u, true));
        }
        if (is(path, "app/open")) return ok(open);
        if (is(path, "app/common")) return ok(common);
        if (is(path, "version/updateAn")) {
            boolean newer = update != null && update.get("version").getAsInt() > num(p.get("appCurVersion"), 0);
            return ok(newer ? update : new JsonObject());
        }
        if (me == null) return env(NO_USER, "登录已过期，请重新登录", null);
        if (is(path, "bp/user/cancelUser")) {
            remove(me);
            return ok(null);
        }
        if (is(path, "friend/submitBound")) {
            User m = byId(p.get("masterId"));
            JsonObject o = new JsonObject();
            o.addProperty("nickName", m == null ? "" : m.nickName);
            o.addProperty("photoUrl", m == null ? "" : m.photoUrl);
            return ok(o);
        }
        if (is(path, "friend/boundFriend")) {
            String code = p.getOrDefault("masterId", p.get("code"));
            User m = byId(code);
            if (code == null || code.isEmpty()) return env(BAD, "请输入邀请码", null);
            if (m == null) return env(BAD, "邀请码不存在", null);
            if (m == me) return env(BAD, "不能填写自己的邀请码", null);
            if (me.master != null) return env(BAD, "已绑定过邀请人", null);
            me.master = m;
            me.bound = System.currentTimeMillis();
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("amount", BIND_AMOUNT);
            return ok(o);
        }
        if (is(path, "earningsPage/pageDetail")) return ok(income(me));
        if (is(path, "earningsPage/contributeRecordList")) {
            TreeMap<Long, Long> days = new TreeMap<>();
            for (Gain g : gains)
                if (g.to == me) {
                    long day = LocalDate.ofInstant(Instant.ofEpochMilli(g.time), ZoneId.systemDefault())
                            .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                    days.merge(day, g.amount, Long::sum);
                }
            List<JsonObject> items = new ArrayList<>();
            days.descendingMap().forEach((day, sum) -> {
                JsonObject o = new JsonObject();
                o.addProperty("createTime", day);
                o.addProperty("prenticeMoney", sum);
                o.addProperty("total", sum);
                o.addProperty("fakerTotal", yuan(sum));
                items.add(o);
            });
            return ok(page(items, p));
        }
        if (is(path, "friend/myPrenticeList")) {
            List<JsonObject> items = new ArrayList<>();
            for (User f : friends(me)) items.add(apprentice(f, me));
            return ok(page(items, p));
        }
        if (is(path, "earningsPage/carouselData")) {
            List<User> top = new ArrayList<>();
            for (User u : byId.values()) if (!friends(u).isEmpty()) top.add(u);
            top.sort((a, b) -> Long.compare(earned(b, null, 0), earned(a, null, 0)));
            JsonArray a = new JsonArray();
            for (User u : top.subList(0, Math.min(10, top.size()))) {
                JsonObject o = new JsonObject();
                o.addProperty("nickName", u.nickName);
                o.addProperty("friendNum", friends(u).size());
                o.addProperty("money", yuan(earned(u, null, 0)));
                a.add(o);
            }
            return ok(a);
        }
        if (is(path, "conf/url")) {
            JsonObject o = new JsonObject();
            o.addProperty("shareUrl", base + "share");
            o.addProperty("shareUrl2", base + "share");
            return ok(o);
        }
        if (is(path, "ad/lookVideo")) {
            if (me.master != null) gains.add(new Gain(me, me.master, VIDEO_AMOUNT));
            return ok(true);
        }
        if (is(path, "report")) return ok(null);
        if (is(path, "bp-extra-service/cert/match")) {
            JsonObject in = JsonParser.parseString(body).getAsJsonObject();
            String name = in.has("userName") ? in.get("userName").getAsString().trim() : "";
            String card = in.has("cardNumber") ? in.get("cardNumber").getAsString() : "";
            boolean good = !name.isEmpty() && card.matches("\\d{17}[\\dXx]");
            me.certified |= good;
            JsonObject o = env(OK, good ? "实名认证成功" : "实名认证失败，请核对姓名和身份证号", null);
            o.addProperty("success", good);
            return o;
        }
        return env(404, "接口不存在", null);
    }

    private JsonObject income(User me) {
        List<User> friends = friends(me);
        JsonObject o = new JsonObject();
        o.addProperty("countFriend", friends.size());
        JsonArray list = new JsonArray();
        int valid = 0;
        for (User f : friends) {
            if (list.size() < 3) list.add(apprentice(f, me));
            if (f.certified) valid++;
        }
        o.add("friendList", list);
        o.addProperty("validFriendNum", valid);
        o.addProperty("invalidFriendNum", friends.size() - valid);
        o.add("fixedAmount", gson.toJsonTree(new int[]{1, 2, 3}));
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        o.addProperty("friendGold", yuan(earned(me, null, today)));
        o.add("today", count(earned(me, null, today), friends.size()));
        o.add("countDay", count(earned(me, null, 0), friends.size()));
        if (me.master != null) {
            JsonObject m = new JsonObject();
            m.addProperty("userId", String.valueOf(me.master.id));
            m.addProperty("nickName", me.master.nickName);
            m.addProperty("photoUrl", me.master.photoUrl);
            o.add("master", m);
            o.add("masterCount", count(earned(me.master, null, 0), friends(me.master).size()));
            o.addProperty("myContribute", yuan(earned(me.master, me, 0)));
        }
        return o;
    }

    private JsonObject count(long amount, int friends) {
        JsonObject o = new JsonObject();
        o.addProperty("total", amount);
        o.addProperty("prenticeCount", friends);
        o.addProperty("fakerPrenticeCount", yuan(amount));
        o.addProperty("fakerTotal", yuan(amount));
        return o;
    }

    private JsonObject apprentice(User f, User me) {
        long money = earned(me, f, 0);
        JsonObject o = new JsonObject();
        o.addProperty("prenticeName", f.nickName);
        o.addProperty("prenticeImg", f.photoUrl);
        o.addProperty("prenticeMoney", money);
        o.addProperty("fakerPrenticeMoney", yuan(money));
        o.addProperty("createTime", f.bound);
        o.addProperty("status", f.certified ? 1 : 0);
        o.addProperty("tag", f.certified ? "已激活" : "未激活");
        return o;
    }

    /** What `to` earned (from `from` only, when given) since `since`. */
    private long earned(User to, User from, long since) {
        long sum = 0;
        for (Gain g : gains) if (g.to == to && (from == null || g.from == from) && g.time >= since) sum += g.amount;
        return sum;
    }

    private List<User> friends(User u) {
        List<User> list = new ArrayList<>();
        for (User f : byId.values()) if (f.master == u) list.add(f);
        list.sort((a, b) -> Long.compare(b.bound, a.bound));
        return list;
    }

    private User newUser() {
        User u = new User();
        u.id = nextId++;
        u.key = UUID.randomUUID().toString().replace("-", "") + "_" + u.id;
        u.nickName = "用户" + u.id;
        byKey.put(u.key, u);
        byId.put(u.id, u);
        return u;
    }

    private void remove(User u) {
        byKey.remove(u.key);
        byId.remove(u.id);
        if (u.device != null) byDevice.remove(u.device, u);
        if (u.wx != null) byWx.remove(u.wx);
        for (User f : byId.values()) if (f.master == u) f.master = null;
    }

    private User byId(String code) {
        return code != null && code.matches("\\d{1,9}") ? byId.get(Integer.valueOf(code)) : null;
    }

    private JsonObject access(User u, boolean registered) {
        JsonObject o = new JsonObject();
        o.addProperty("accessKey", u.key);
        o.addProperty("isRegistered", registered);
        return o;
    }

    private JsonArray page(List<JsonObject> all, Map<String, String> p) {
        int size = num(p.get("pageSize"), 15), from = (Math.max(num(p.get("pageIndex"), 1), 1) - 1) * size;
        JsonArray a = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) a.add(all.get(i));
        return a;
    }

    private JsonObject ok(Object result) {
        return env(OK, "success", result);
    }

    private JsonObject env(int code, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("result", result == null ? JsonNull.INSTANCE : result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
        return o;
    }

    private static boolean is(String path, String name) {
        return path.endsWith("/" + name);
    }

    private static String yuan(long amount) {
        return String.format(Locale.ROOT, "%.2f", amount / 10000.0);
    }

    private static int num(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String unpack(String data, boolean gzip) {
        byte[] b = Base64.getMimeDecoder().decode(data);
        try {
            return new String(gzip ? new GZIPInputStream(new ByteArrayInputStream(b)).readAllBytes() : b, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("AppServer on 127.0.0.1:" + new AppServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }
}
