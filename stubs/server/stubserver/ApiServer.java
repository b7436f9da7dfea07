package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's API server, which can't be had. An in-memory HTTP server on 127.0.0.1
 * (the JDK's com.sun.net.httpserver plus Gson) that answers the paths the app's protocols name,
 * in the envelope core.bean.BaseJsonResponse reads: {"code":1,"message":..,"detailMessage":..,"result":..,"count":..};
 * any other code is an error with its message. Its state starts from stubs/server/seed.json (path
 * relative to the project dir) and changes with each request. Paths are added with route(), one
 * class per area (AccountApi: start and login).
 */
public class ApiServer {

    /** The code BaseJsonResponse.isSuccess() accepts. */
    public static final int OK = 1;
    public static final String SEED = "stubs/server/seed.json";
    static final Gson GSON = new Gson();
    /** Held by whoever reads or changes the data: one request at a time, and the tests while they read it. */
    public static final Object LOCK = new Object();

    /** Answers one request with a result, or throws ApiError. */
    public interface Handler {
        Object handle(Req req);
    }

    /** An error answer: the envelope's code and message, with its HTTP status. */
    public static class ApiError extends RuntimeException {
        final int code;
        final int status;

        public ApiError(int code, String message) {
            this(code, message, 200);
        }

        public ApiError(int code, String message, int status) {
            super(message);
            this.code = code;
            this.status = status;
        }
    }

    /** One request: its query and JSON body fields merged into params (a list body as "list"), and its heads. */
    public class Req {
        public final String method;
        public final String path;
        public final JsonObject params = new JsonObject();
        final HttpExchange exchange;

        Req(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) params.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    params.add(e.getKey(), e.getValue());
                }
            } else if (body.startsWith("[")) {
                params.add("list", JsonParser.parseString(body)); // a body that is a list
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The param as text, "" when absent or null. */
        public String str(String name) {
            JsonElement e = params.get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        /** The page that the request asks for: pageKey counts from 1, pageSize rows (20 unless given). */
        public <T> List<T> page(List<T> all, String pageKey) {
            int size = str("pageSize").isEmpty() ? 20 : Integer.parseInt(str("pageSize"));
            int from = ((str(pageKey).isEmpty() ? 1 : Integer.parseInt(str(pageKey))) - 1) * size;
            return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
        }

        public JsonArray page(JsonArray all, String pageKey) {
            JsonArray page = new JsonArray();
            page(all.asList(), pageKey).forEach(page::add);
            return page;
        }

        /** The driver whose token the Authorization head carries; HTTP 401 without one. */
        public JsonObject driver() {
            String driverId = header("Authorization") == null ? null : sessions.get(header("Authorization").trim());
            JsonObject driver = driverId == null ? null : find("drivers", "driverId", driverId);
            if (driver == null) throw new ApiError(401, "登录已失效，请重新登录", 401);
            return driver;
        }
    }

    /** The data: seed.json's collections as they change. */
    public final JsonObject db;
    /** Authorization token -> driverId. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Refresh token -> driverId. */
    public final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** Phone -> SMS code last sent to it. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Captcha id -> the code its image shows. */
    public final Map<String, String> captchas = new ConcurrentHashMap<>();

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;

    public ApiServer(JsonObject db) {
        this.db = db;
        AccountApi.register(this);
        RegisterApi.register(this);
        HomeApi.register(this);
        WashVideoApi.register(this);
        UserApi.register(this);
        WalletApi.register(this);
        ChargeApi.register(this);
        ReliefShareApi.register(this);
        OrderApi.register(this);
        WebLibApi.register(this);
        TripApi.register(this);
        EnergyApi.register(this);
        PlaceApi.register(this);
    }

    /** Loads the seed and listens on 127.0.0.1:port (0 picks a free port). */
    public static ApiServer start(int port) throws IOException {
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(Paths.get(SEED), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        ApiServer server = new ApiServer(seed);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** What the ry.api.base property is set to so that the app talks to this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject envelope = new JsonObject();
        int status = 200;
        try {
            Handler handler = routes.get(exchange.getRequestURI().getPath());
            if (handler == null) throw new ApiError(404, "接口不存在: " + exchange.getRequestURI().getPath(), 404);
            Req req = new Req(exchange);
            Object result;
            JsonElement json;
            synchronized (LOCK) { // the handler changes the data and its answer is read from it with no other thread in between
                result = handler.handle(req);
                json = result instanceof byte[] ? null : GSON.toJsonTree(result);
            }
            if (result instanceof byte[]) { // a file, sent as it is
                exchange.sendResponseHeaders(200, ((byte[]) result).length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write((byte[]) result);
                }
                return;
            }
            envelope.addProperty("code", OK);
            envelope.addProperty("message", "成功");
            envelope.add("result", json);
            envelope.addProperty("count", json.isJsonArray() ? json.getAsJsonArray().size() : 0);
        } catch (ApiError e) {
            status = e.status;
            envelope.addProperty("code", e.code);
            envelope.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            envelope.addProperty("code", 500);
            envelope.addProperty("message", "服务器内部错误: " + e);
        }
        envelope.add("detailMessage", envelope.get("message")); // the message the app shows as a toast
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The time now as the API writes times: yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** An amount of money as it leaves the stand-in: yuan to the cent. */
    public static double yuan(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** Great-circle distance in km. */
    public static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The first object in the db's array `collection` whose `key` equals value, or null. */
    public JsonObject find(String collection, String key, String value) {
        synchronized (LOCK) {
            for (JsonElement e : list(collection)) {
                JsonElement v = e.getAsJsonObject().get(key);
                if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return e.getAsJsonObject();
            }
            return null;
        }
    }

    /** The db's array `collection`, created empty when absent. */
    public JsonArray list(String collection) {
        synchronized (LOCK) {
            if (!db.has(collection)) db.add(collection, new JsonArray());
            return db.getAsJsonArray(collection);
        }
    }

    /** A fresh id such as D1a2b3c4. */
    public String newId(String prefix) {
        return prefix + Integer.toHexString(random.nextInt() & 0x7fffffff);
    }

    /** n random digits. */
    public String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    /** A new "Bearer <jwt>" token whose payload names the driver and expires in `seconds`. */
    public String newToken(String driverId, long seconds) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        JsonObject payload = new JsonObject();
        payload.add("sub", new JsonPrimitive(driverId));
        payload.addProperty("exp", System.currentTimeMillis() / 1000 + seconds);
        payload.addProperty("jti", newId(""));
        return "Bearer " + b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(GSON.toJson(payload).getBytes(StandardCharsets.UTF_8)) + "." + digits(16);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
