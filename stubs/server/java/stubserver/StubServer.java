package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;

/**
 * STAND-IN FOR THE APP'S BACKEND SERVER. It is not the real backend: a small HTTP server on this
 * machine's loopback that speaks the app's protocol (POST bodies {"content": Base64(AES(JSON))},
 * the GET_IK key exchange, the "token" header with its 13-digit time prefix, the
 * {"code","msg","data"} envelope with "A0000" for success, a correct Date header, UTF-8 JSON),
 * keeps what the app sends (accounts, tokens, steps, sleep, answers, completed tasks, profile
 * edits) and answers from it. Catalogue data only the business would hold (tasks, questions,
 * badges, products, articles, cities, card types ...) comes from data.json next to this class.
 * The SMS code a real server would text is only logged (and readable by tests), nothing is sent.
 *
 * <p>Paths: the app's HttpUrl constants are {@code <base>api/<NAME>}, the Retrofit API (common.http
 * .HttpApis) is {@code <base>app/<method>}, the anti-cheat library posts to
 * {@code <base>kyh-api/...} and {@code <base>kyh-data-detection/...}; H5 pages, static pages and
 * images are GET {@code <base>h5/}, {@code static/}, {@code page/}, {@code files/}. Tests read the
 * stand-in's state through GET {@code <base>stub/...} (see {@link Remote}).
 *
 * <p>Start it alone: {@code java -cp <test class path> stubserver.StubServer [port]} (default 8089;
 * README). Tests: {@link #shared()} starts one in-process (at the app's address, the default port
 * or a free one) and points the system property "youbang.server" (read by HttpUrl, BaseModelInter
 * and antistep) at it.
 */
public final class StubServer {

    /** The setting the app reads its server address from. */
    public static final String PROPERTY = "youbang.server";
    public static final int DEFAULT_PORT = 8089;

    private final HttpServer http;
    private final Backend backend;

    private static StubServer sharedServer;

    private StubServer(HttpServer http, Backend backend) {
        this.http = http;
        this.backend = backend;
    }

    /** Starts a stand-in on 127.0.0.1 at the given port (0 for a free one). */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final StubServer server = new StubServer(http, new Backend(Backend.loadData()));
        http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.serve(exchange);
            }
        });
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = start(port);
        System.out.println("[stand-in backend] listening on " + server.baseUrl()
                + "  (run the app with -D" + PROPERTY + "=" + server.baseUrl() + ")");
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base address, ending in "/", as the app's setting takes it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    Backend backend() {
        return backend;
    }

    // ------------------------------------------------------------------ for tests

    /**
     * One stand-in for the whole test JVM: reuses the one the property "youbang.server" (or the
     * default address) already names when it answers, else starts one there (on a free port if
     * that one is taken) and sets the property to it. Best called before the app's classes load
     * (e.g. in @BeforeClass), since HttpUrl reads the property once.
     * The server runs from the application class loader, not from a Robolectric sandbox's (a
     * sandbox's loader can be dropped while the server still serves later tests), and the handle
     * talks to it over HTTP, so it works from any class loader.
     */
    public static Remote shared() {
        ClassLoader app = ClassLoader.getSystemClassLoader();
        if (StubServer.class.getClassLoader() != app) {
            try {
                Class<?> outer = Class.forName(StubServer.class.getName(), true, app);
                return new Remote((String) outer.getMethod("sharedBaseUrl").invoke(null));
            } catch (ReflectiveOperationException | LinkageError e) {
                // not on the application class path: serve from this loader
            }
        }
        return new Remote(sharedBaseUrl());
    }

    /**
     * The base address of the JVM's shared stand-in. It serves the address the app would take
     * (the property, else the default http://127.0.0.1:8089/), so that app classes that read the
     * address before any test asked for the stand-in still reach it; only when that port is held
     * by something else does it take a free port and point the property there.
     */
    public static synchronized String sharedBaseUrl() {
        String current = System.getProperty(PROPERTY);
        String wanted = current != null ? current : "http://127.0.0.1:" + DEFAULT_PORT + "/";
        if (Remote.answers(wanted)) {
            System.setProperty(PROPERTY, wanted);
            return wanted;
        }
        if (sharedServer == null) {
            try {
                sharedServer = start(loopbackPort(wanted));
            } catch (IOException busy) {
                try {
                    sharedServer = start(0);
                } catch (IOException e) {
                    throw new IllegalStateException("cannot start the stand-in backend", e);
                }
            }
        }
        System.setProperty(PROPERTY, sharedServer.baseUrl());
        return sharedServer.baseUrl();
    }

    /** The port of a loopback address, else 0 (a free port). */
    private static int loopbackPort(String base) {
        try {
            URL url = new URL(base);
            boolean loopback = "127.0.0.1".equals(url.getHost()) || "localhost".equals(url.getHost());
            return loopback && url.getPort() > 0 ? url.getPort() : 0;
        } catch (IOException e) {
            return 0;
        }
    }

    /** Reads a stand-in's state through its GET stub/... paths. */
    public static final class Remote {
        private final String base;

        Remote(String base) {
            this.base = base.endsWith("/") ? base : base + "/";
        }

        public String baseUrl() {
            return base;
        }

        /** The last SMS code the stand-in "sent" to this phone, or null. */
        public String smsCode(String phone) {
            JsonObject o = get("stub/sms?phone=" + phone);
            return o.has("smsCode") && !o.get("smsCode").isJsonNull() ? o.get("smsCode").getAsString() : null;
        }

        /** Everything the stand-in keeps (accounts without password hashes, tokens, steps ...). */
        public JsonObject state() {
            return get("stub/state");
        }

        /** The decrypted request bodies that reached one endpoint (HttpUrl name or Retrofit method). */
        public JsonObject requests(String endpoint) {
            return get("stub/requests?endpoint=" + endpoint);
        }

        /** The next request to one endpoint fails with a server error (status 500, plain text). */
        public void failNext(String endpoint) {
            get("stub/fail?endpoint=" + endpoint);
        }

        /** The AES key and iv the stand-in handed to a device (md5 of its device id) in GET_IK. */
        public JsonObject deviceKey(String deviceIdMd5) {
            return get("stub/key?device=" + deviceIdMd5);
        }

        private JsonObject get(String path) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
                try (InputStream in = c.getInputStream()) {
                    return JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        static boolean answers(String base) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL((base.endsWith("/") ? base : base + "/") + "stub/ping").openConnection();
                c.setConnectTimeout(500);
                c.setReadTimeout(1000);
                return c.getResponseCode() == 200;
            } catch (IOException e) {
                return false;
            }
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.startsWith("/stub/")) {
                reply(exchange, 200, "application/json;charset=UTF-8",
                        backend.admin(path.substring("/stub/".length()), query(exchange)).toString().getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(method)) {
                byte[] body = readAll(exchange.getRequestBody());
                JsonObject answer = backend.post(path, headers(exchange.getRequestHeaders()),
                        new String(body, StandardCharsets.UTF_8));
                // addresses in the catalogue are written "{base}...": this stand-in's own address
                String text = answer.toString().replace("{base}", "http://" + host(exchange) + "/");
                reply(exchange, 200, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
            } else if (backend.file(path) != null) {
                reply(exchange, 200, "image/jpeg", backend.file(path));
            } else if (path.startsWith("/files/") || path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
                reply(exchange, 200, "image/png", Backend.placeholderPng(path));
            } else {
                reply(exchange, 200, "text/html;charset=UTF-8", backend.page(path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host == null || host.isEmpty() ? "127.0.0.1:" + port() : host;
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        Headers h = exchange.getResponseHeaders();
        h.set("Content-Type", type);
        h.set("Date", httpDate(new Date()));
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static String httpDate(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(date);
    }

    private static Map<String, String> headers(Headers headers) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, java.util.List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && !e.getValue().isEmpty()) {
                map.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
            }
        }
        return map;
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> map = new HashMap<>();
        String q = exchange.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
