// Stand-in for the app's own server: answers BaseHttp's POST /<code> calls from data.json, keeping what users do in memory.
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;

public class AppServer {

    /** A refused request: its message goes back in msg. */
    static class No extends RuntimeException {
        No(String msg) { super(msg); }
    }

    interface Handler { JsonObject run(JsonObject p); }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<Integer, Handler> handlers = new HashMap<>();
    private final Map<Integer, String[]> required = new HashMap<>();
    private final Map<String, byte[]> photoBytes = new HashMap<>();
    private final JsonObject db;
    private HttpServer http;
    private String base = "";
    private int seq;

    public static AppServer start(int port) {
        try {
            AppServer s = new AppServer(load());
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.http.createContext("/", s::serve);
            s.http.start();
            return s;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public int getPort() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** A copy of everything the server holds now: the data tables and what users did (orders, writeoffs, cart, transfers, photos, logs...). */
    public synchronized JsonObject state() { return db.deepCopy(); }

    public static void main(String[] args) {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("AppServer on http://127.0.0.1:" + s.getPort());
    }

    private static JsonObject load() throws Exception {
        InputStream in = AppServer.class.getResourceAsStream("/appserver/data.json");
        if (in == null) in = new FileInputStream(new File(System.getProperty("appserver.data", "stubs/appserver/data.json")));
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(r, JsonObject.class);
        }
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("photo/")) {
                byte[] b;
                synchronized (this) { b = photoBytes.get(path.substring(6)); }
                send(ex, b == null ? 404 : 200, b == null ? new byte[0] : b, "image/jpeg");
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            JsonObject reply;
            synchronized (this) {
                base = "http://" + ex.getRequestHeaders().getFirst("Host");
                reply = answer(path, body.toString("UTF-8"));
            }
            send(ex, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception e) {
            try { send(ex, 500, new byte[0], "text/plain"); } catch (Exception ignored) { }
        }
    }

    private static void send(HttpExchange ex, int status, byte[] b, String type) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    /** The envelope for one request: result 1 with data.code 1, or result 0 with the refusal's msg. */
    JsonObject answer(String code, String body) {
        JsonObject env = new JsonObject();
        try {
            Handler h = code.matches("\\d+") ? handlers.get(Integer.parseInt(code)) : null;
            if (h == null) throw new No("未知的请求 " + code);
            JsonObject p;
            try {
                p = body.trim().isEmpty() ? new JsonObject() : GSON.fromJson(body, JsonObject.class);
            } catch (RuntimeException e) {
                throw new No("参数不是JSON");
            }
            if (p == null) p = new JsonObject();
            for (String k : required.get(Integer.parseInt(code))) {
                if (!p.has(k) || p.get(k).isJsonNull()) throw new No("缺少参数 " + k);
            }
            JsonObject data = h.run(p);
            if (!data.has("code")) data.addProperty("code", 1);
            if (!data.has("msg")) data.addProperty("msg", "成功");
            env.addProperty("result", 1);
            env.add("msg", data.get("msg"));
            env.add("data", data);
        } catch (No e) {
            env.addProperty("result", 0);
            env.addProperty("msg", e.getMessage());
            env.add("data", obj("code", 0, "msg", e.getMessage()));
        }
        return env;
    }

    private void on(int code, String keys, Handler h) {
        handlers.put(code, h);
        required.put(code, keys.isEmpty() ? new String[0] : keys.split(","));
    }

    // ---- helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static BigDecimal dec(JsonObject o, String k) {
        try { return new BigDecimal(s(o, k).trim()); } catch (NumberFormatException e) { return BigDecimal.ZERO; }
    }

    static JsonPrimitive money(BigDecimal b) {
        return new JsonPrimitive(b.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
    }

    private JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> all(String table, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : table(table)) if (f.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject find(String table, String key, String val) {
        List<JsonObject> l = all(table, o -> s(o, key).equals(val));
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject need(String table, String key, String val, String msg) {
        JsonObject o = find(table, key, val);
        if (o == null) throw new No(msg);
        return o;
    }

    private JsonObject user(JsonObject p, String key) { return need("users", "id", s(p, key), "用户不存在"); }

    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }

    static String now(String fmt) { return new SimpleDateFormat(fmt).format(new Date()); }

    static long time(String t) {
        try { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).getTime(); } catch (Exception e) { return 0; }
    }

    private String nextId(String prefix) { return prefix + now("yyyyMMddHHmmss") + String.format("%03d", ++seq % 1000); }

    static String month(JsonObject p) {
        String m = s(p, "time");
        if (!m.matches("\\d{4}-\\d{2}")) throw new No("时间格式应为 yyyy-MM");
        return m;
    }

    private JsonObject goodsRow(JsonObject g) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"goods_id", "goods_name", "path", "goods_icon", "goods_tag", "special_price", "cost_price", "read_sum", "buy_sum", "goods_inventory", "store_id"}) r.add(k, g.get(k));
        r.addProperty("is_special", dec(g, "special_price").compareTo(dec(g, "cost_price")) < 0);
        r.addProperty("goods_url", "http://mall.example.com/goods.htm?id=" + s(g, "goods_id"));
        if ("1".equals(s(g, "is_bargain"))) {
            r.addProperty("residue_time", String.valueOf(Math.max(0, time(s(g, "bargain_end")) - System.currentTimeMillis())));
            r.addProperty("goods_bargain_url", "http://mall.example.com/bargain.htm?goods_id=" + s(g, "goods_id"));
        }
        return r;
    }

    private JsonArray rows(List<JsonObject> goods) {
        JsonArray a = new JsonArray();
        for (JsonObject g : goods) a.add(goodsRow(g));
        return a;
    }

    private List<JsonObject> goodsOf(JsonObject p) {
        String type = s(p, "type"), cls = s(p, "class_id"), store = s(p, "store_id");
        return all("goods", g -> (type.isEmpty() || s(g, "type").equals(type)) && (cls.isEmpty() || "0".equals(cls) || s(g, "class_id").equals(cls))
                && (store.isEmpty() || s(g, "store_id").equals(store)));
    }

    private JsonObject merchant(JsonObject st) {
        return obj("store_id", st.get("store_id"), "store_name", st.get("store_name"), "store_address", st.get("store_address"),
                "store_phone", st.get("store_phone"), "store_opentime", st.get("store_opentime"), "store_avatar", st.get("store_avatar"));
    }

    /** The store itself first, then the other stores of the same head store. */
    private List<JsonObject> family(JsonObject st) {
        String head = s(st, "parent_id").isEmpty() ? s(st, "store_id") : s(st, "parent_id");
        List<JsonObject> l = new ArrayList<>();
        l.add(st);
        l.addAll(all("stores", o -> o != st && (s(o, "store_id").equals(head) || s(o, "parent_id").equals(head))));
        return l;
    }

    private List<JsonObject> writeoffs(String store, String prefix) {
        return all("writeoffs", w -> s(w, "store_id").equals(store) && s(w, "confirm_time").startsWith(prefix));
    }

    static BigDecimal sum(List<JsonObject> l, String k) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonObject o : l) t = t.add(dec(o, k));
        return t;
    }

    /** Fees for sending one goods to an address: the goods' base fee times the address zone; isPackageMail "yes" means charged, as StoreOrderInfoUI reads it. */
    private JsonObject fees(JsonObject addr, JsonObject g) {
        BigDecimal f = dec(g, "trans_fee").multiply(dec(addr, "zone").max(BigDecimal.ONE));
        return obj("isPackageMail", f.signum() == 0 ? "no" : "yes", "express_trans_fee", money(f),
                "mail_trans_fee", money(f.multiply(new BigDecimal("0.8"))), "ems_trans_fee", money(f.multiply(new BigDecimal("1.5"))));
    }

    private JsonObject activityRow(JsonObject a, String uid) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"activity_id", "activity_title", "activity_pic", "activity_begintime", "activity_endtime", "activity_content"}) r.add(k, a.get(k));
        JsonArray members = a.getAsJsonArray("members"), icons = new JsonArray();
        boolean joined = false;
        for (JsonElement m : members) {
            String id = s(m.getAsJsonObject(), "user_id");
            joined |= id.equals(uid);
            JsonObject u = find("users", "id", id);
            if (u != null && icons.size() < 3) icons.add(u.get("photo"));
        }
        r.addProperty("clock_count", String.valueOf(all("logs", l -> s(l, "activity_id").equals(s(a, "activity_id"))).size()));
        r.addProperty("person_num", String.valueOf(members.size()));
        r.addProperty("is_join", joined ? "1" : "0");
        r.addProperty("type", "0");
        r.add("icons", icons);
        return r;
    }

    private JsonObject logRow(JsonObject l, String uid) {
        JsonObject r = l.deepCopy();
        r.addProperty("log_user_name", s(need("users", "id", s(l, "log_user_id"), "用户不存在"), "name"));
        r.addProperty("dian_zan_num", String.valueOf(l.getAsJsonArray("dian_zan_list").size()));
        r.addProperty("comment_num", String.valueOf(l.getAsJsonArray("comment_list").size()));
        boolean liked = false;
        for (JsonElement z : l.getAsJsonArray("dian_zan_list")) liked |= s(z.getAsJsonObject(), "dian_zan_user_id").equals(uid);
        r.addProperty("is_dian_zan", liked ? "1" : "0");
        return r;
    }

    private JsonObject member(JsonObject a, String uid) {
        for (JsonElement m : a.getAsJsonArray("members")) if (s(m.getAsJsonObject(), "user_id").equals(uid)) return m.getAsJsonObject();
        return null;
    }

    private JsonObject news(String code, Predicate<JsonObject> f) {
        JsonObject n = db.getAsJsonObject("news").getAsJsonObject(code);
        JsonArray banners = new JsonArray(), list = new JsonArray();
        for (JsonElement b : n.getAsJsonArray("banners")) banners.add(obj("branner_pic", b));
        for (JsonElement e : n.getAsJsonArray("list")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            if (!f.test(r)) continue;
            r.addProperty("news_pic", "http://img.example.com/news/" + s(r, "news_id") + ".png");
            r.addProperty("h5_url", "http://mall.example.com/news.htm?id=" + s(r, "news_id"));
            list.add(r);
        }
        return banners.size() > 0 ? obj("bannerList", banners, "newList", list) : obj("newList", list);
    }

    // ---- the request codes ----

    AppServer(JsonObject data) {
        db = data;
        on(1001, "phone,password", p -> {
            JsonObject u = find("users", "phone", s(p, "phone"));
            if (u == null || !s(u, "password").equals(s(p, "password"))) throw new No("手机号或密码错误");
            return obj("id", u.get("id"), "userName", u.get("name"), "PHONE", u.get("phone"), "password", u.get("password"), "photoUrl", u.get("photo"),
                    "alipay", "", "alipayName", "", "VIP", u.get("vip"), "ADER", false, "trueName", true, "NEWTASK", false, "INVITER", u.get("inviter_id"),
                    "service_user", "", "SVIP", u.get("svip"), "svipShow", u.get("svip_show"), "svipMoney", u.get("svip_money"), "back_card", "",
                    "opening_bank_address", "", "back_card_name", "", "opening_bank", "", "level", u.get("level"), "corporate", u.get("corporate"),
                    "tencent_sign", "", "seller", u.get("seller"), "isHQ", u.get("isHQ"), "userRole", u.get("userRole"), "regional", u.get("regional"));
        });
        on(1004, "USERID", p -> {
            JsonObject u = user(p, "USERID");
            String store = s(u, "store_id");
            BigDecimal total = BigDecimal.ZERO, today = BigDecimal.ZERO;
            if (!store.isEmpty()) for (JsonObject st : family(need("stores", "store_id", store, "店铺不存在"))) {
                total = total.add(sum(writeoffs(s(st, "store_id"), ""), "confirm_money"));
                today = today.add(sum(writeoffs(s(st, "store_id"), now("yyyy-MM-dd")), "confirm_money"));
            }
            return obj("BALANCE", money(dec(u, "balance")), "SUM", money(total), "TODAY", money(today));
        });
        on(1021, "", p -> db.getAsJsonObject("version").deepCopy());
        on(1055, "", p -> {
            JsonArray l = new JsonArray();
            for (JsonElement t : table("shareTemplates")) l.add(obj("CONTENT", t));
            return obj("list", l);
        });
        on(2971, "userid", p -> obj("inviteCode", user(p, "userid").get("invite_code")));
        on(3001, "class_id", p -> obj("floorList", db.getAsJsonArray("floors").deepCopy()));
        on(3005, "", p -> obj("goodsList", rows(goodsOf(p))));
        on(3009, "", p -> {
            List<String> l = new ArrayList<>();
            for (JsonElement e : table("hotSearch")) l.add(e.getAsString());
            return obj("hotSearch", String.join(",", l));
        });
        on(3024, "", p -> {
            JsonObject sh = db.getAsJsonObject("shake");
            Calendar c = Calendar.getInstance();
            int h = c.get(Calendar.HOUR_OF_DAY), from = sh.get("hour_from").getAsInt(), to = sh.get("hour_to").getAsInt();
            c.set(Calendar.HOUR_OF_DAY, from);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            return obj("shake", obj("state", h < from ? 2 : h < to ? 1 : 0, "STARTTIME", c.getTimeInMillis()));
        });
        on(3030, "user_id", p -> {
            user(p, "user_id");
            Map<String, JsonObject> byStore = new LinkedHashMap<>();
            for (JsonObject c : all("cart", c -> s(c, "user_id").equals(s(p, "user_id")))) {
                JsonObject g = need("goods", "goods_id", s(c, "goods_id"), "商品不存在");
                JsonObject st = need("stores", "store_id", s(g, "store_id"), "店铺不存在");
                JsonObject row = byStore.computeIfAbsent(s(st, "store_id"), k -> obj("store_id", k, "store_name", st.get("store_name"), "goods", new JsonArray()));
                row.getAsJsonArray("goods").add(obj("goods_id", g.get("goods_id"), "goods_name", g.get("goods_name"), "path", g.get("path"),
                        "count", c.get("count"), "price", g.get("special_price")));
            }
            return obj("goodsCart", arr(new ArrayList<>(byStore.values())));
        });
        on(3031, "user_id", p -> {
            user(p, "user_id");
            List<JsonObject> l = all("addresses", a -> s(a, "user_id").equals(s(p, "user_id")));
            if (l.isEmpty()) throw new No("没有收货地址");
            JsonObject a = l.get(0);
            for (JsonObject o : l) if (o.get("is_default").getAsBoolean()) a = o;
            return obj("model", obj("id", a.get("id"), "area", a.get("area"), "area_info", a.get("area_info"), "trueName", a.get("trueName"), "mobile", a.get("mobile")));
        });
        on(3063, "user_id", p -> {
            JsonObject u = user(p, "user_id");
            int[] n = new int[5];
            int[] states = {10, 20, 30, 40, 100};
            for (JsonObject o : all("orders", o -> s(o, "user_id").equals(s(u, "id"))))
                for (int i = 0; i < 5; i++) if (o.get("state").getAsInt() == states[i]) n[i]++;
            JsonObject d = obj("waitPay", n[0], "waitShip", n[1], "waitConfirm", n[2], "waitEvaluate", n[3], "refundNo", n[4],
                    "availableBalance", money(dec(u, "balance")), "integral", money(dec(u, "points")),
                    "inviterSize", String.valueOf(all("users", o -> s(o, "inviter_id").equals(s(u, "id"))).size()),
                    "level_name", u.get("level_name"), "level", u.get("level"), "store_id", u.get("store_id"), "store_status", u.get("store_status"),
                    "inviter_id", u.get("inviter_id"), "corporate", u.get("corporate"), "regional", u.get("regional"));
            d.add("money", obj("balance", money(dec(u, "balance")), "integral", money(dec(u, "points"))));
            return obj("data", d);
        });
        on(3066, "user_id,type", p -> {
            JsonObject u = user(p, "user_id");
            String id = s(u, "id");
            List<JsonObject> l = new ArrayList<>();
            if ("integral".equals(s(p, "type"))) {
                for (JsonObject t : all("transfers", t -> s(t, "user_id").equals(id) || s(t, "to_user_id").equals(id)))
                    l.add(obj("title", s(t, "user_id").equals(id) ? "转出给 " + s(t, "to_user_id") : "来自 " + s(t, "user_id"),
                            "money", (s(t, "user_id").equals(id) ? "-" : "+") + s(t, "integral"), "time", t.get("time")));
            } else {
                for (JsonObject o : all("orders", o -> s(o, "user_id").equals(id)))
                    l.add(obj("title", o.get("goods_name"), "money", "-" + s(o, "total_price"), "time", o.get("ctime")));
            }
            return obj("list", arr(l));
        });
        on(3067, "user_id", p -> {
            String id = s(user(p, "user_id"), "id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : all("users", o -> s(o, "inviter_id").equals(id)))
                l.add(obj("id", u.get("id"), "userName", u.get("name"), "photoUrl", u.get("photo"), "level_name", u.get("level_name")));
            return obj("list", arr(l));
        });
        on(3075, "addr_id,goods_id", p -> fees(need("addresses", "id", s(p, "addr_id"), "收货地址不存在"), need("goods", "goods_id", s(p, "goods_id"), "商品不存在")));
        on(4002, "user_id,goods_id,count,addr_id", p -> {
            JsonObject u = user(p, "user_id");
            JsonObject g = need("goods", "goods_id", s(p, "goods_id"), "商品不存在");
            int count;
            try { count = Integer.parseInt(s(p, "count").trim()); } catch (NumberFormatException e) { throw new No("数量不正确"); }
            if (count < 1) throw new No("商品数量不能小于1");
            if (count > g.get("goods_inventory").getAsInt()) throw new No("库存不足");
            BigDecimal fee = BigDecimal.ZERO;
            String transport = s(p, "transport");
            if (!"10086".equals(s(p, "addr_id"))) {
                JsonObject a = need("addresses", "id", s(p, "addr_id"), "收货地址不存在");
                if (!s(a, "user_id").equals(s(u, "id"))) throw new No("收货地址不存在");
                JsonObject f = fees(a, g);
                String key = "快递".equals(transport) ? "express_trans_fee" : "平邮".equals(transport) ? "mail_trans_fee" : "ems".equals(transport) ? "ems_trans_fee" : null;
                if (key != null) fee = dec(f, key);
            }
            if ("1".equals(s(p, "is_bargain")) && !"1".equals(activeFlag(g))) throw new No("该商品不在砍价活动中");
            BigDecimal price = dec(g, "special_price"), total = price.multiply(new BigDecimal(count)).add(fee);
            g.addProperty("goods_inventory", g.get("goods_inventory").getAsInt() - count);
            g.addProperty("buy_sum", g.get("buy_sum").getAsLong() + count);
            String id = nextId("");
            table("orders").add(obj("order_id", id, "user_id", u.get("id"), "goods_id", g.get("goods_id"), "store_id", g.get("store_id"),
                    "goods_name", g.get("goods_name"), "goods_price", money(price), "count", count, "trans_fee", money(fee), "total_price", money(total),
                    "transport", transport, "is_bargain", s(p, "is_bargain"), "addr_id", s(p, "addr_id"), "note", s(p, "msg"),
                    "state", 10, "used", false, "ctime", now("yyyy-MM-dd HH:mm:ss")));
            return obj("order_id", id, "totalPrice", money(total), "msg", "订单已生成");
        });
        on(4010, "user_id,goods_id,count", p -> {
            user(p, "user_id");
            JsonObject g = need("goods", "goods_id", s(p, "goods_id"), "商品不存在");
            int count;
            try { count = Integer.parseInt(s(p, "count").trim()); } catch (NumberFormatException e) { throw new No("数量不正确"); }
            if (count < 1) throw new No("商品数量不能小于1");
            JsonObject line = null;
            for (JsonObject c : all("cart", c -> s(c, "user_id").equals(s(p, "user_id")) && s(c, "goods_id").equals(s(g, "goods_id")))) line = c;
            int total = count + (line == null ? 0 : line.get("count").getAsInt());
            if (total > g.get("goods_inventory").getAsInt()) throw new No("库存不足");
            if (line == null) table("cart").add(obj("user_id", s(p, "user_id"), "goods_id", s(g, "goods_id"), "store_id", s(g, "store_id"), "count", total));
            else line.addProperty("count", total);
            return obj("msg", "加入购物车成功");
        });
        on(4035, "user_id,integral,to_user_id", p -> {
            JsonObject from = user(p, "user_id");
            JsonObject to = find("users", "id", s(p, "to_user_id").trim());
            BigDecimal amount;
            try { amount = new BigDecimal(s(p, "integral").trim()); } catch (NumberFormatException e) { amount = null; }
            String why = to == null ? "转入用户不存在" : to == from ? "不能转给自己" : amount == null || amount.signum() <= 0 ? "转账积分须为正数"
                    : amount.compareTo(dec(from, "points")) > 0 ? "积分不足" : null;
            // The transfer screen reads data.data as the code and only shows data.msg when result is 1.
            if (why != null) return obj("code", 0, "data", 0, "msg", why);
            from.add("points", money(dec(from, "points").subtract(amount)));
            to.add("points", money(dec(to, "points").add(amount)));
            table("transfers").add(obj("user_id", from.get("id"), "to_user_id", to.get("id"), "integral", money(amount), "time", now("yyyy-MM-dd HH:mm:ss")));
            return obj("data", 1, "msg", "转账成功");
        });
        Handler goodsList = p -> {
            if (!s(p, "store_id").isEmpty()) {
                JsonObject st = merchant(need("stores", "store_id", s(p, "store_id"), "店铺不存在"));
                st.add("goodsList", rows(goodsOf(p)));
                return obj("storeinfo", st);
            }
            return obj("goodsList", rows(goodsOf(p)));
        };
        on(6001, "type", goodsList);
        on(6007, "type", goodsList);
        on(6002, "type", goodsList);
        on(6003, "longitude,latitude", p -> {
            double lon, lat;
            try { lon = Double.parseDouble(s(p, "longitude")); lat = Double.parseDouble(s(p, "latitude")); } catch (NumberFormatException e) { throw new No("经纬度不正确"); }
            List<JsonObject> l = all("tradeAreas", a -> true);
            l.sort((a, b) -> Double.compare(dist(a, lon, lat), dist(b, lon, lat)));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : l.subList(0, Math.min(3, l.size()))) out.add(obj("tradearea_id", a.get("tradearea_id"), "tradearea_name", a.get("tradearea_name")));
            return obj("tradeAreaList", arr(out));
        });
        on(6005, "", p -> {
            if (!p.has("goods_id") && p.has("type")) {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject m : all("messages", m -> s(p, "type").isEmpty() || s(m, "type").equals(s(p, "type")))) {
                    JsonObject r = m.deepCopy();
                    r.remove("type");
                    l.add(r);
                }
                return obj("messageInfo", obj("messageList", arr(l)));
            }
            if (!p.has("goods_id")) throw new No("缺少参数 goods_id");
            JsonObject g = need("goods", "goods_id", s(p, "goods_id"), "商品不存在");
            JsonObject st = need("stores", "store_id", s(g, "store_id"), "店铺不存在");
            JsonObject d = goodsRow(g);
            for (String k : new String[]{"store_name", "store_address", "store_phone", "store_opentime", "store_avatar"}) d.add(k, st.get(k));
            JsonArray pics = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("pics")) pics.add(obj("path", e));
            List<JsonObject> branches = new ArrayList<>();
            for (JsonObject b : family(st)) branches.add(merchant(b));
            long sold = g.get("buy_sum").getAsLong(), left = g.get("goods_inventory").getAsLong();
            d.add("goods_explain", g.get("goods_explain"));
            d.addProperty("goods_detail_url", "http://mall.example.com/goods_detail.htm?id=" + s(g, "goods_id"));
            d.addProperty("shareUrl", "http://mall.example.com/goods.htm?id=" + s(g, "goods_id"));
            d.add("goods_pics", pics);
            d.add("goods_comment", g.getAsJsonArray("comments").deepCopy());
            d.add("store_branch", arr(branches));
            d.addProperty("is_bargain", "1".equals(s(g, "is_bargain")) ? "1" : "0");
            d.addProperty("active_flag", activeFlag(g));
            if (!d.has("residue_time")) d.addProperty("residue_time", "0");
            if (!d.has("goods_bargain_url")) d.addProperty("goods_bargain_url", "");
            d.addProperty("goods_percent", String.valueOf(sold + left == 0 ? 100 : sold * 100 / (sold + left)));
            d.addProperty("wechatNo", "mall_service");
            d.addProperty("servieNo", "01080000000");
            return d;
        });
        on(6006, "store_id", p -> {
            JsonObject st = need("stores", "store_id", s(p, "store_id"), "店铺不存在");
            JsonObject r = merchant(st);
            for (String k : new String[]{"store_info", "store_desc", "store_per_price", "store_banner", "store_tag"}) r.add(k, st.get(k).deepCopy());
            List<JsonObject> branches = new ArrayList<>();
            for (JsonObject b : all("stores", o -> s(o, "parent_id").equals(s(st, "store_id")))) branches.add(merchant(b));
            r.add("store_branch", arr(branches));
            return obj("storeinfo", r);
        });
        on(6008, "orderId", p -> {
            JsonObject o = need("orders", "order_id", s(p, "orderId").trim(), "无效的核销码");
            if (o.get("used").getAsBoolean()) throw new No("该订单已核销");
            return obj("order_id", o.get("order_id"), "order_price", o.get("total_price"), "order_ctime", o.get("ctime"),
                    "goodsList", arr(Collections.singletonList(obj("goods_id", o.get("goods_id"), "goods_name", o.get("goods_name"),
                            "goods_price", o.get("goods_price"), "goods_num", o.get("count")))));
        });
        on(7002, "order_id,store_id,user_id", p -> {
            JsonObject o = need("orders", "order_id", s(p, "order_id").trim(), "无效的核销码");
            if (o.get("used").getAsBoolean()) throw new No("该订单已核销");
            JsonObject u = user(p, "user_id");
            JsonObject st = need("stores", "store_id", s(o, "store_id"), "店铺不存在");
            String given = s(p, "store_id");
            if (!"1".equals(s(u, "seller")) || !given.equals(s(u, "store_id"))) throw new No("无核销权限");
            if (!given.equals(s(st, "store_id")) && !given.equals(s(st, "parent_id"))) throw new No("该订单不属于本店");
            o.addProperty("used", true);
            o.addProperty("state", 40);
            table("writeoffs").add(obj("order_id", o.get("order_id"), "store_id", st.get("store_id"), "confirm_store_id", given, "user_id", u.get("id"),
                    "order_name", o.get("goods_name"), "confirm_money", o.get("total_price"), "confirm_time", now("yyyy-MM-dd HH:mm:ss")));
            return obj("msg", "核销成功");
        });
        on(6009, "store_id,time", p -> {
            String m = month(p);
            JsonObject st = need("stores", "store_id", s(p, "store_id"), "店铺不存在");
            List<JsonObject> rows = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject b : all("stores", o -> o == st || s(o, "parent_id").equals(s(st, "store_id")))) {
                BigDecimal t = sum(writeoffs(s(b, "store_id"), m), "confirm_money");
                total = total.add(t);
                rows.add(obj("branch_store_id", b.get("store_id"), "branch_store_name", b.get("store_name"), "branch_store_money", money(t)));
            }
            return obj("storeList", arr(rows), "totalMoney", money(total));
        });
        on(6010, "store_id,time", p -> {
            String m = month(p);
            need("stores", "store_id", s(p, "store_id"), "店铺不存在");
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> l = writeoffs(s(p, "store_id"), m);
            for (JsonObject w : l) rows.add(obj("order_id", w.get("order_id"), "order_name", w.get("order_name"), "confirm_time", w.get("confirm_time"), "confirm_money", w.get("confirm_money")));
            return obj("orderList", arr(rows), "totalMoney", money(sum(l, "confirm_money")));
        });
        on(6011, "", p -> obj("goodsList", rows(all("goods", g -> "1".equals(s(g, "is_bargain"))))));
        on(6021, "newsType", p -> news("6021", n -> s(p, "newsType").isEmpty() || s(n, "news_type").equals(s(p, "newsType"))));
        for (int c = 6022; c <= 6025; c++) {
            String code = String.valueOf(c);
            on(c, "", p -> news(code, n -> true));
        }
        on(6030, "user_id", p -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : all("activities", a -> true)) l.add(activityRow(a, s(p, "user_id")));
            return obj("activityList", arr(l));
        });
        on(6031, "user_id", p -> {
            String uid = s(user(p, "user_id"), "id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : all("activities", a -> member(a, uid) != null)) l.add(activityRow(a, uid));
            return obj("activityList", arr(l));
        });
        on(6032, "activity_id", p -> {
            JsonObject a = need("activities", "activity_id", s(p, "activity_id"), "活动不存在");
            List<JsonObject> logs = all("logs", l -> s(l, "activity_id").equals(s(a, "activity_id")));
            List<JsonObject> logList = new ArrayList<>(), users = new ArrayList<>();
            for (int i = logs.size() - 1; i >= 0; i--) logList.add(logRow(logs.get(i), s(p, "user_id")));
            for (JsonElement e : a.getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject();
                String uid = s(m, "user_id");
                TreeSet<String> days = new TreeSet<>();
                for (JsonObject l : logs) if (s(l, "log_user_id").equals(uid)) days.add(s(l, "log_time").substring(0, 10));
                int streak = 0;
                if (!days.isEmpty()) {
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(time(days.last() + " 00:00:00"));
                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                    while (days.contains(f.format(c.getTime()))) { streak++; c.add(Calendar.DATE, -1); }
                }
                users.add(obj("user_id", uid, "clock_user_id", uid, "user_name", s(need("users", "id", uid, "用户不存在"), "name"), "add_time", m.get("add_time"),
                        "total_days", String.valueOf(days.size()), "continuity_days", String.valueOf(streak)));
            }
            return obj("logList", arr(logList), "userList", arr(users));
        });
        on(6033, "clock_log_id", p -> obj("log", logRow(need("logs", "log_id", s(p, "clock_log_id"), "打卡记录不存在"), s(p, "user_id"))));
        on(7009, "activity_id,user_id", p -> {
            JsonObject a = need("activities", "activity_id", s(p, "activity_id"), "活动不存在");
            String uid = s(user(p, "user_id"), "id");
            if (member(a, uid) != null) throw new No("已加入该活动");
            a.getAsJsonArray("members").add(obj("user_id", uid, "add_time", now("yyyy-MM-dd HH:mm:ss")));
            return obj("msg", "加入活动成功");
        });
        on(7010, "activity_id,user_id,head", p -> {
            need("activities", "activity_id", s(p, "activity_id"), "活动不存在");
            String uid = s(user(p, "user_id"), "id");
            byte[] b;
            try { b = Base64.getMimeDecoder().decode(s(p, "head")); } catch (IllegalArgumentException e) { throw new No("图片数据不正确"); }
            if (b.length == 0) throw new No("图片为空");
            int id = table("photos").size() + 1;
            photoBytes.put(String.valueOf(id), b);
            String path = base + "/photo/" + id;
            table("photos").add(obj("photo_id", id, "path", path, "user_id", uid, "activity_id", s(p, "activity_id"), "size", b.length));
            return obj("photo_id", id, "path", path, "msg", "上传成功");
        });
        on(7011, "activity_id,user_id,content", p -> {
            JsonObject a = need("activities", "activity_id", s(p, "activity_id"), "活动不存在");
            String uid = s(user(p, "user_id"), "id");
            if (member(a, uid) == null) throw new No("请先加入该活动");
            if (s(p, "content").trim().isEmpty()) throw new No("打卡内容不能为空");
            JsonArray pics = new JsonArray();
            try {
                JsonArray in = s(p, "pic_list").isEmpty() ? new JsonArray() : GSON.fromJson(s(p, "pic_list"), JsonArray.class);
                for (JsonElement e : in) pics.add(obj("photo_id", e.getAsJsonObject().get("photo_id").getAsInt(),
                        "path", need("photos", "photo_id", s(e.getAsJsonObject(), "photo_id"), "图片不存在").get("path")));
            } catch (No e) {
                throw e;
            } catch (RuntimeException e) {
                throw new No("pic_list 格式不正确");
            }
            table("logs").add(obj("log_id", nextId("L"), "activity_id", s(a, "activity_id"), "log_user_id", uid, "log_time", now("yyyy-MM-dd HH:mm:ss"),
                    "log_content", s(p, "content"), "pic_list", pics, "comment_list", new JsonArray(), "dian_zan_list", new JsonArray()));
            return obj("msg", "打卡成功");
        });
        on(7012, "clock_log_id,user_id", p -> {
            JsonObject l = need("logs", "log_id", s(p, "clock_log_id"), "打卡记录不存在");
            JsonObject u = user(p, "user_id");
            JsonArray likes = l.getAsJsonArray("dian_zan_list");
            for (JsonElement z : likes) if (s(z.getAsJsonObject(), "dian_zan_user_id").equals(s(u, "id"))) throw new No("已经赞过了");
            likes.add(obj("dian_zan_id", nextId("Z"), "dian_zan_user_id", u.get("id"), "dian_zan_user_name", u.get("name"), "dian_zan_time", now("yyyy-MM-dd HH:mm:ss")));
            return obj("msg", "点赞成功");
        });
        on(7013, "clock_log_id,user_id,content", p -> {
            JsonObject l = need("logs", "log_id", s(p, "clock_log_id"), "打卡记录不存在");
            JsonObject u = user(p, "user_id");
            if (s(p, "content").trim().isEmpty()) throw new No("请输入评论");
            l.getAsJsonArray("comment_list").add(obj("commont_id", nextId("C"), "comment_user_id", u.get("id"), "comment_user_name", u.get("name"),
                    "comment_content", s(p, "content"), "comment_time", now("yyyy-MM-dd HH:mm:ss")));
            return obj("msg", "评论成功");
        });
    }

    /** "0" not started, "1" running, "2" ended; "0" for goods without a bargain. */
    static String activeFlag(JsonObject g) {
        if (!"1".equals(s(g, "is_bargain"))) return "0";
        long now = System.currentTimeMillis();
        return now < time(s(g, "bargain_begin")) ? "0" : now <= time(s(g, "bargain_end")) ? "1" : "2";
    }

    static double dist(JsonObject a, double lon, double lat) {
        double dx = (a.get("longitude").getAsDouble() - lon) * Math.cos(Math.toRadians(lat)), dy = a.get("latitude").getAsDouble() - lat;
        return dx * dx + dy * dy;
    }
}
