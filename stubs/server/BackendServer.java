// Stand-in for the app's backend and its SDKs' servers (the hosts in the code are placeholders): an in-memory HTTP server on 127.0.0.1, seeded from seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in. Standalone: {@code java server.BackendServer [port]}; in-process (tests):
 * {@link #start(int)} / {@link #stop()}. The app is pointed at it by the system property
 * {@code youcai.api.host} = {@link #url()}. What it prints on its console (SMS codes among it) is
 * kept and can be read back with {@link #console()}.
 */
public final class BackendServer {

    /** The system property (one setting) that points the app at this server. */
    public static final String HOST_PROPERTY = "youcai.api.host";

    /** Path prefixes the app's API clients put in front of the Retrofit paths (HostUtil.pathList, shard routing). */
    static final String[] PREFIXES = {"/shard", "/restaurantapi/restaurantgate", "/com.example.scm.shopping.service",
            "/com.example.scm.sso.service", "/com.example.scm.productcenter.service", "/scmmarketing.service"};

    static final Gson GSON = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private static final List<String> CONSOLE = Collections.synchronizedList(new ArrayList<String>());
    private static final Pattern SMS_LINE = Pattern.compile("SMS code for (\\S+): (\\d+)");
    private static PrintStream out = System.out;

    private static HttpServer http;
    private static ExecutorService pool;
    private static Store store;
    private static final List<Route> ROUTES = new ArrayList<>();

    private BackendServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        print("listening on " + url() + "  (point the app at it: -D" + HOST_PROPERTY + "=" + url() + ")");
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. Returns the port. */
    public static synchronized int start(int port) throws IOException {
        if (http != null) {
            return port();
        }
        store = new Store(Store.loadSeed());
        if (ROUTES.isEmpty()) {
            AppRoutes.register();
            AccountRoutes.register();
            H5Routes.register();
            DogeRoutes.register();
            PushRoutes.register();
            SdkRoutes.register();
            PayRoutes.register();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
        http.createContext("/", BackendServer::handle);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        try {
            PushGateway.start(port() + 1);
        } catch (IOException taken) {
            stop();
            if (port != 0) {
                throw taken;
            }
            return start(0);
        }
        print("started on " + url() + ", push gateway on 127.0.0.1:" + PushGateway.port());
        return port();
    }

    public static synchronized void stop() {
        if (http != null) {
            PushGateway.stop();
            http.stop(0);
            pool.shutdownNow();
            http = null;
            pool = null;
            print("stopped");
        }
    }

    /** Drops all state and reloads the seed (the server keeps running). */
    public static synchronized void reset() {
        store = new Store(Store.loadSeed());
        SdkRoutes.reset();
        OrderRoutes.reset();
        print("state reset to the seed");
    }

    public static int port() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT": the value for the {@value #HOST_PROPERTY} setting. */
    public static String url() {
        return "http://127.0.0.1:" + port();
    }

    /** The lines the server printed on its console, oldest first. */
    public static List<String> console() {
        synchronized (CONSOLE) {
            return new ArrayList<>(CONSOLE);
        }
    }

    /** The last SMS code the console showed for this mobile number, or null. */
    public static String lastSmsCode(String mobile) {
        List<String> lines = console();
        for (int i = lines.size() - 1; i >= 0; i--) {
            Matcher m = SMS_LINE.matcher(lines.get(i));
            if (m.find() && m.group(1).equals(mobile)) {
                return m.group(2);
            }
        }
        return null;
    }

    static void print(String line) {
        String text = "[backend] " + line;
        CONSOLE.add(text);
        out.println(text);
    }

    static Store store() {
        return store;
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean needsLogin;
        final Handler handler;

        Route(String method, String path, boolean needsLogin, Handler handler) {
            this.method = method;
            this.needsLogin = needsLogin;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            StringBuffer re = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(re, "([^/]+)");
            }
            m.appendTail(re);
            this.pattern = Pattern.compile(re.toString());
        }
    }

    /** An endpoint that needs a logged-in account (x-token). */
    static void route(String method, String path, Handler handler) {
        ROUTES.add(new Route(method, path, true, handler));
    }

    /** An endpoint anyone may call. */
    static void open(String method, String path, Handler handler) {
        ROUTES.add(new Route(method, path, false, handler));
    }

    /** A failure answered as HTTP {@code http} with body {"code":code,"msg":msg}. */
    static final class ApiError extends RuntimeException {
        final int http;
        final int code;

        ApiError(int http, int code, String msg) {
            super(msg);
            this.http = http;
            this.code = code;
        }
    }

    static ApiError fail(String msg) {
        return new ApiError(400, 400, msg);
    }

    static ApiError notFound(String what) {
        return new ApiError(404, 404, what + " not found");
    }

    /** A reply sent as is (no {code,msg,data} envelope). */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Raw json(Object value) {
            return new Raw(200, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An answer with a business code of its own (HTTP 200, {"code":code,"msg":msg,"data":data}). */
    static final class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /** One request: method, path (prefixes removed), query, body, headers and the caller's session. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();
        Headers headers;
        byte[] rawBody;
        JsonElement body = JsonNull.INSTANCE;
        Store.Session session;

        String q(String key) {
            return query.get(key);
        }

        String q(String key, String def) {
            String v = query.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        long ql(String key, long def) {
            try {
                return Long.parseLong(q(key, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                return (long) qd(key, def);
            }
        }

        int qi(String key, int def) {
            return (int) ql(key, def);
        }

        double qd(String key, double def) {
            try {
                return Double.parseDouble(q(key, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String p(String name) {
            return params.get(name);
        }

        JsonObject obj() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        String header(String name) {
            return headers.getFirst(name);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Req req = new Req();
        try {
            req.method = ex.getRequestMethod().toUpperCase();
            req.headers = ex.getRequestHeaders();
            Views.base(req.header("Host"));
            ConfigRoutes.indexHeader(req, ex.getResponseHeaders());
            req.path = stripPrefixes(ex.getRequestURI().getRawPath());
            parseQuery(ex.getRequestURI().getRawQuery(), req.query);
            req.rawBody = readAll(ex.getRequestBody());
            String type = req.headers.getFirst("Content-Type");
            if (req.rawBody.length > 0) {
                String text = new String(req.rawBody, StandardCharsets.UTF_8);
                if (type != null && type.contains("x-www-form-urlencoded")) {
                    parseQuery(text, req.query);
                } else if (type == null || !type.contains("multipart")) {
                    try {
                        req.body = JsonParser.parseString(text);
                    } catch (RuntimeException notJson) {
                        req.body = JsonNull.INSTANCE;
                    }
                }
            }
            Object result = dispatch(req);
            if (result instanceof Raw) {
                send(ex, (Raw) result);
            } else if (result instanceof Reply) {
                Reply reply = (Reply) result;
                JsonObject envelope = new JsonObject();
                envelope.addProperty("code", reply.code);
                envelope.addProperty("msg", reply.msg);
                envelope.add("data", reply.data instanceof JsonElement ? (JsonElement) reply.data : GSON.toJsonTree(reply.data));
                send(ex, new Raw(200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8)));
            } else {
                JsonObject envelope = new JsonObject();
                envelope.addProperty("code", 200);
                envelope.addProperty("msg", "ok");
                envelope.add("data", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
                send(ex, new Raw(200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8)));
            }
        } catch (ApiError e) {
            JsonObject body = new JsonObject();
            body.addProperty("code", e.code);
            body.addProperty("msg", e.getMessage());
            send(ex, new Raw(e.http, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8)));
        } catch (Throwable t) {
            print("error on " + req.method + " " + req.path + ": " + t);
            JsonObject body = new JsonObject();
            body.addProperty("code", 500);
            body.addProperty("msg", String.valueOf(t.getMessage()));
            send(ex, new Raw(500, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8)));
        } finally {
            ex.close();
        }
    }

    private static Object dispatch(Req req) throws Exception {
        boolean pathKnown = false;
        for (Route route : ROUTES) {
            Matcher m = route.pattern.matcher(req.path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(req.method)) {
                continue;
            }
            for (int i = 0; i < route.names.size(); i++) {
                req.params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
            }
            synchronized (BackendServer.class) {
                Store s = store;
                req.session = s.session(req.header("x-token"), req.header("x-select-rid"));
                if (route.needsLogin && req.session == null) {
                    throw new ApiError(401, 401, "登录过期，需要重新登录");
                }
                return route.handler.handle(req);
            }
        }
        if (pathKnown) {
            throw new ApiError(405, 405, req.method + " not allowed on " + req.path);
        }
        throw new ApiError(404, 404, "no such endpoint: " + req.method + " " + req.path);
    }

    static String stripPrefixes(String path) {
        String p = path == null || path.isEmpty() ? "/" : path.replaceAll("/{2,}", "/");
        boolean again = true;
        while (again) {
            again = false;
            for (String prefix : PREFIXES) {
                if (p.equals(prefix) || p.startsWith(prefix + "/")) {
                    p = p.substring(prefix.length());
                    again = true;
                }
            }
        }
        if (p.isEmpty()) {
            p = "/";
        }
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static void parseQuery(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    private static void send(HttpExchange ex, Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        if (raw.body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.body);
            }
        }
    }
}
