/*
 * HotelServer: a stand-in for the hotel's server that com.neo.mylauncher talks to (NetConstants.HOSTURL).
 * The real server cannot be had; this one was written for this project's tests and for starting the
 * app. It answers the same GET paths with the JSON shapes the app's beans read, taking all content
 * from one data file (stubs/server/data.json) and the media files beside it (stubs/server/media/).
 * Logins, tokens, shop orders and service orders are handled for real and kept in memory.
 * It listens on 127.0.0.1 only. Plain JDK (com.sun.net.httpserver) and Gson; Java 8 language level.
 */
package hotelserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class HotelServer {

    /** System property naming the data file; default {@link #DEFAULT_DATA}, relative to the current directory. */
    public static final String DATA_PROPERTY = "hotelserver.data";
    public static final String DEFAULT_DATA = "stubs/server/data.json";

    /** Answer codes. 104 is the code the app answers by logging in again. */
    public static final int OK = 0;
    public static final int BAD_REQUEST = 100;
    public static final int UNKNOWN_USER = 101;
    public static final int WRONG_ROOM = 102;
    public static final int UNKNOWN_ORDER = 103;
    public static final int UNKNOWN_TOKEN = 104;

    /** The payment provider behind ordercheck. The default never reports a payment. */
    public interface PaymentService {
        boolean isPaid(String orderSn);
    }

    public static final PaymentService NEVER_PAID = new PaymentService() {
        @Override
        public boolean isPaid(String orderSn) {
            return false;
        }
    };

    /** A shop order taken by ordersubmit. */
    public static final class Order {
        public final String orderSn;
        public final String username;
        public final String room;
        public final String payment;
        /** goods id to count, in request order */
        public final Map<Integer, Integer> goods;
        public final BigDecimal total;

        Order(String orderSn, Session session, String payment, Map<Integer, Integer> goods, BigDecimal total) {
            this.orderSn = orderSn;
            this.username = session.username;
            this.room = session.room;
            this.payment = payment;
            this.goods = Collections.unmodifiableMap(goods);
            this.total = total;
        }

        @Override
        public String toString() {
            return "Order " + orderSn + " " + goods + " " + payment + " total " + total.toPlainString()
                    + " (" + username + "/" + room + ")";
        }
    }

    /** A room service ordered by servicesubmit. */
    public static final class ServiceOrder {
        public final int serviceId;
        public final String username;
        public final String room;
        public final long time;

        ServiceOrder(int serviceId, Session session) {
            this.serviceId = serviceId;
            this.username = session.username;
            this.room = session.room;
            this.time = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return "ServiceOrder " + serviceId + " (" + username + "/" + room + ")";
        }
    }

    private static final class Session {
        final String username;
        final String room;

        Session(String username, String room) {
            this.username = username;
            this.room = room;
        }
    }

    /** Pure content paths and the data.json key each one answers with. */
    private static final Map<String, String> CONTENT = new HashMap<String, String>();

    static {
        for (String name : Arrays.asList("apkstartupads", "config", "weather", "indexrotations", "nativeapps",
                "captionads", "aboutus", "kefang", "category", "around")) {
            CONTENT.put("/api/2.0/hotel/" + name, name);
        }
        CONTENT.put("/api/app/3.0/startupanimation", "startupanimation");
        CONTENT.put("/api/app/hotel/aboutus", "hotel_aboutus");
        CONTENT.put("/api/app/hotel/mlsd", "hotel_mlsd");
    }

    private static final List<String> PAYMENTS = Arrays.asList("weixin", "alipay", "cod");
    private static final Pattern GOODS_KEY = Pattern.compile("goods\\[(\\d{1,9})\\]");
    private static final Pattern POSITIVE = Pattern.compile("0*[1-9]\\d{0,8}");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final File mediaDir;
    private final byte[] aesKey;
    private final byte[] aesIv;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Session> tokens = new ConcurrentHashMap<String, Session>();
    private final Map<String, Order> orders = Collections.synchronizedMap(new LinkedHashMap<String, Order>());
    private final List<ServiceOrder> serviceOrders = new CopyOnWriteArrayList<ServiceOrder>();
    private final AtomicLong orderSeq = new AtomicLong();
    private volatile PaymentService paymentService = NEVER_PAID;
    private volatile boolean logRequests;

    /** Starts on 127.0.0.1:port (0 = a free port) with the data file of {@link #dataFile()}. */
    public static HotelServer start(int port) throws IOException {
        return start(port, dataFile());
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the given data file; media come from its media/ folder. */
    public static HotelServer start(int port, File dataFile) throws IOException {
        return new HotelServer(port, dataFile);
    }

    /** The data file: system property hotelserver.data, else stubs/server/data.json from the current directory. */
    public static File dataFile() {
        return new File(System.getProperty(DATA_PROPERTY, DEFAULT_DATA)).getAbsoluteFile();
    }

    private HotelServer(int port, File dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text).getAsJsonObject();
        mediaDir = new File(dataFile.getParentFile(), "media");
        aesKey = data.get("aes_key").getAsString().getBytes(StandardCharsets.UTF_8);
        aesIv = data.get("aes_iv").getAsString().getBytes(StandardCharsets.UTF_8);
        if ((aesKey.length != 16 && aesKey.length != 24 && aesKey.length != 32) || aesIv.length != 16) {
            throw new IllegalArgumentException(dataFile + ": aes_key must have 16, 24 or 32 bytes and aes_iv 16");
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "hotelserver");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Installs the payment provider ordercheck asks; null restores the default that never reports a payment. */
    public void setPaymentService(PaymentService service) {
        paymentService = service == null ? NEVER_PAID : service;
    }

    public PaymentService getPaymentService() {
        return paymentService;
    }

    /** Room services ordered so far, oldest first. */
    public List<ServiceOrder> getServiceOrders() {
        return new ArrayList<ServiceOrder>(serviceOrders);
    }

    /** Shop orders taken so far, oldest first. */
    public List<Order> getOrders() {
        synchronized (orders) {
            return new ArrayList<Order>(orders.values());
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HotelServer server = start(port);
        server.logRequests = true;
        System.err.println("hotel stand-in server, data " + dataFile() + ", media " + server.mediaDir);
        System.out.println(server.getBaseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (logRequests) {
                System.err.println(ex.getRequestMethod() + " " + ex.getRequestURI());
            }
            if (!"GET".equals(ex.getRequestMethod()) && !"HEAD".equals(ex.getRequestMethod())) {
                send(ex, 405, "application/json; charset=utf-8", json(result(405, "only GET is served")));
            } else if (path.startsWith("/media/")) {
                serveMedia(ex, path.substring("/media/".length()));
            } else if (path.startsWith("/pay/")) {
                payPage(ex, path.substring("/pay/".length()));
            } else {
                JsonElement answer = answer(path, new Query(ex.getRequestURI().getRawQuery()));
                if (answer == null) {
                    send(ex, 404, "application/json; charset=utf-8", json(result(404, "no such path: " + path)));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", json(absolute(answer)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", json(result(500, "server error: " + e)));
        } finally {
            ex.close();
        }
    }

    private JsonElement answer(String path, Query q) {
        switch (path) {
            case "/api/app/2.0/userlogin":
                return login(q.get("data"));
            case "/api/app/2.0/heartbeat":
                return heartbeat(q.get("token"));
            case "/api/2.0/hotel/order/servicesubmit":
                return serviceSubmit(q);
            case "/api/2.0/hotel/ordersubmit":
                return orderSubmit(q);
            case "/api/2.0/hotel/orderqrcode":
                return orderQrCode(q.get("order_sn"));
            case "/api/2.0/hotel/ordercheck":
                return orderCheck(q.get("order_sn"));
            case "/api/2.0/hotel/update":
                return update(q.get("version"));
            case "/api/2.0/hotel/goods":
                return goods(q);
            default:
                String key = CONTENT.get(path);
                return key == null ? null : content(key);
        }
    }

    // ---------------------------------------------------------------- login and tokens

    /** data: Base64 (MIME, line breaks allowed) of AES/CBC/PKCS5Padding of the LoginBean JSON. */
    private JsonObject login(String payload) {
        if (payload == null || payload.trim().isEmpty()) {
            return result(BAD_REQUEST, "missing data");
        }
        JsonObject bean;
        try {
            // Base64 never holds a space: one here was a '+' that arrived unencoded.
            byte[] encrypted = Base64.getMimeDecoder().decode(payload.replace(' ', '+'));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(aesIv));
            bean = JsonParser.parseString(new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (GeneralSecurityException | IllegalArgumentException | IllegalStateException | JsonParseException e) {
            return result(BAD_REQUEST, "data cannot be decrypted or read: " + e.getMessage());
        }
        String username = string(bean, "username");
        String room = string(bean, "roomno");
        if (username.isEmpty() || room.isEmpty()) {
            return result(BAD_REQUEST, "username and roomno are required");
        }
        boolean knownUser = false;
        for (JsonElement a : data.getAsJsonArray("accounts")) {
            JsonObject account = a.getAsJsonObject();
            if (username.equals(string(account, "username"))) {
                knownUser = true;
                if (room.equals(string(account, "room"))) {
                    return newToken(new Session(username, room));
                }
            }
        }
        return knownUser ? result(WRONG_ROOM, "wrong room " + room + " for user " + username)
                : result(UNKNOWN_USER, "unknown user " + username);
    }

    /** A known token is replaced by a new one; an unknown one is refused with 104. */
    private JsonObject heartbeat(String token) {
        Session session = token == null ? null : tokens.remove(token);
        if (session == null) {
            return result(UNKNOWN_TOKEN, "unknown token");
        }
        return newToken(session);
    }

    private JsonObject newToken(Session session) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b & 0xff));
        }
        tokens.put(token.toString(), session);
        JsonObject answer = result(OK, "ok");
        answer.addProperty("token", token.toString());
        return answer;
    }

    private Session session(Query q) {
        String token = q.get("token");
        return token == null ? null : tokens.get(token);
    }

    // ---------------------------------------------------------------- orders

    private JsonObject serviceSubmit(Query q) {
        Session session = session(q);
        if (session == null) {
            return result(UNKNOWN_TOKEN, "unknown token");
        }
        String id = q.get("service");
        JsonObject service = null;
        for (JsonElement s : data.getAsJsonObject("kefang").getAsJsonArray("items")) {
            if (id != null && id.trim().equals(string(s.getAsJsonObject(), "id"))) {
                service = s.getAsJsonObject();
            }
        }
        if (service == null) {
            return result(BAD_REQUEST, "unknown service " + id);
        }
        if ("1".equals(string(service, "type"))) {
            return result(BAD_REQUEST, "service " + id + " opens an app and cannot be ordered");
        }
        serviceOrders.add(new ServiceOrder(service.get("id").getAsInt(), session));
        return result(OK, "service ordered");
    }

    /** goods[ID]=N for each item (N a positive integer), payment weixin, alipay or cod. */
    private JsonObject orderSubmit(Query q) {
        Session session = session(q);
        if (session == null) {
            return result(UNKNOWN_TOKEN, "unknown token");
        }
        Map<Integer, Integer> counts = new LinkedHashMap<Integer, Integer>();
        BigDecimal total = BigDecimal.ZERO;
        for (String[] pair : q.pairs) {
            if (!pair[0].startsWith("goods")) {
                continue;
            }
            Matcher m = GOODS_KEY.matcher(pair[0]);
            if (!m.matches()) {
                return result(BAD_REQUEST, "invalid parameter " + pair[0]);
            }
            int id = Integer.parseInt(m.group(1));
            JsonObject goods = goodsById(id);
            if (goods == null) {
                return result(BAD_REQUEST, "unknown goods " + id);
            }
            if (!POSITIVE.matcher(pair[1].trim()).matches()) {
                return result(BAD_REQUEST, "invalid count " + pair[1] + " for goods " + id);
            }
            if (counts.containsKey(id)) {
                return result(BAD_REQUEST, "goods " + id + " given twice");
            }
            int count = Integer.parseInt(pair[1].trim());
            counts.put(id, count);
            total = total.add(goods.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(count)));
        }
        if (counts.isEmpty()) {
            return result(BAD_REQUEST, "no goods ordered");
        }
        String payment = q.get("payment");
        if (!PAYMENTS.contains(payment)) {
            return result(BAD_REQUEST, "invalid payment " + payment + " (weixin, alipay or cod)");
        }
        String sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%06d", orderSeq.incrementAndGet());
        orders.put(sn, new Order(sn, session, payment, counts, total));
        JsonObject answer = result(OK, "ok");
        answer.addProperty("order_sn", sn);
        answer.addProperty("total", total.toPlainString());
        return answer;
    }

    private JsonObject orderQrCode(String sn) {
        Order order = sn == null ? null : orders.get(sn);
        if (order == null) {
            return result(UNKNOWN_ORDER, "unknown order " + sn);
        }
        if ("cod".equals(order.payment)) {
            return result(BAD_REQUEST, "order " + sn + " is paid in cash and has no pay url");
        }
        JsonObject answer = result(OK, "ok");
        answer.addProperty("url", getBaseUrl() + "/pay/" + sn);
        return answer;
    }

    private JsonObject orderCheck(String sn) {
        Order order = sn == null ? null : orders.get(sn);
        JsonObject answer = order == null ? result(UNKNOWN_ORDER, "unknown order " + sn) : result(OK, "ok");
        answer.addProperty("paid", order != null && paymentService.isPaid(sn) ? 1 : 0);
        return answer;
    }

    /** The page a pay url (QR code) names. This stand-in takes no payment; it only shows the order. */
    private void payPage(HttpExchange ex, String sn) throws IOException {
        Order order = orders.get(sn);
        if (order == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("unknown order " + sn + "\n").getBytes(StandardCharsets.UTF_8));
            return;
        }
        String text = order + "\npaid: " + (paymentService.isPaid(sn) ? "yes" : "no")
                + "\n(This stand-in of the hotel server takes no payment.)\n";
        send(ex, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- content

    private JsonElement content(String key) {
        JsonElement value = data.get(key);
        if (value == null) {
            throw new IllegalStateException("data file has no \"" + key + "\"");
        }
        return value;
    }

    /** newversion is true when the data's version_name is newer than the asked version (or none is asked). */
    private JsonObject update(String version) {
        JsonObject latest = data.getAsJsonObject("update");
        if (version != null && compareVersions(string(latest, "version_name"), version) <= 0) {
            JsonObject answer = new JsonObject();
            answer.addProperty("newversion", false);
            return answer;
        }
        JsonObject answer = latest.deepCopy();
        answer.addProperty("newversion", true);
        return answer;
    }

    /** Goods of category cid, at most perpage of them, page (1-based) of that size. */
    private JsonObject goods(Query q) {
        Integer cid = integer(q.get("cid"), 0);
        Integer perpage = integer(q.get("perpage"), 1);
        Integer page = integer(q.get("page"), 1);
        if (cid == null || perpage == null || page == null || q.get("cid") == null) {
            return result(BAD_REQUEST, "cid (integer) is required; perpage and page are positive integers");
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement g : data.getAsJsonArray("goods")) {
            JsonObject goods = g.getAsJsonObject().deepCopy();
            if (cid.equals(integer(string(goods, "cid"), 0))) {
                goods.remove("cid");
                found.add(goods);
            }
        }
        JsonArray items = new JsonArray();
        int size = q.get("perpage") == null ? Math.max(found.size(), 1) : perpage;
        long from = (long) (q.get("page") == null ? 0 : page - 1) * size;
        for (long i = from; i < found.size() && i < from + size; i++) {
            items.add(found.get((int) i));
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    private JsonObject goodsById(int id) {
        for (JsonElement g : data.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("id").getAsInt() == id) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    /** Media files: media/NAME, with single byte ranges (xUtils resumes downloads). */
    private void serveMedia(HttpExchange ex, String name) throws IOException {
        File file = new File(mediaDir, name);
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".") || !file.isFile()) {
            send(ex, 404, "text/plain; charset=utf-8", ("no such media " + name + "\n").getBytes(StandardCharsets.UTF_8));
            return;
        }
        long length = file.length();
        long start = 0;
        long end = length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d{0,15})-(\\d{0,15})").matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                start = Math.max(0, length - Long.parseLong(m.group(2)));
            } else {
                start = Long.parseLong(m.group(1));
                if (!m.group(2).isEmpty()) {
                    end = Math.min(end, Long.parseLong(m.group(2)));
                }
            }
            if (start >= length || start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                send(ex, 416, "text/plain; charset=utf-8", new byte[0]);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        byte[] body = new byte[(int) (end - start + 1)];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(start);
            in.readFully(body);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        send(ex, status, contentType(name), body);
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (n.endsWith(".zip")) return "application/zip";
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- helpers

    /** A copy of the answer in which every "/media/..." string is an absolute URL of this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), absolute(entry.getValue()));
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                copy.add(absolute(item));
            }
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/media/")) {
            return new JsonPrimitive(getBaseUrl() + e.getAsString());
        }
        return e;
    }

    private static JsonObject result(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** The member as trimmed text, "" when missing, null or not a plain value. */
    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString().trim() : "";
    }

    /** The text as an integer of at least min; null when it is not one. A missing text gives min. */
    private static Integer integer(String text, int min) {
        if (text == null) {
            return min;
        }
        try {
            int value = Integer.parseInt(text.trim());
            return value >= min ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Compares dotted versions by their numbers: "2.0.0" > "1.9.12". */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("^\\D+", "").split("\\D+");
        String[] y = b.replaceAll("^\\D+", "").split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].replaceFirst("^0+", "") : "";
            String r = i < y.length ? y[i].replaceFirst("^0+", "") : "";
            int c = p.length() != r.length() ? Integer.compare(p.length(), r.length()) : p.compareTo(r);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private byte[] json(JsonElement e) {
        return gson.toJson(e).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    /** The decoded query parameters in order; names are trimmed (the app sends "page " for page). */
    private static final class Query {
        final List<String[]> pairs = new ArrayList<String[]>();

        Query(String raw) {
            if (raw == null) {
                return;
            }
            for (String part : raw.split("&")) {
                if (part.isEmpty()) {
                    continue;
                }
                int eq = part.indexOf('=');
                String name = eq < 0 ? part : part.substring(0, eq);
                String value = eq < 0 ? "" : part.substring(eq + 1);
                pairs.add(new String[]{decode(name).trim(), decode(value)});
            }
        }

        String get(String name) {
            for (String[] pair : pairs) {
                if (pair[0].equals(name)) {
                    return pair[1];
                }
            }
            return null;
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return s;
            }
        }
    }
}
