package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the app's backends (all five url_name bases point here) and its quote socket.
 * Loopback only. Endpoints are registered with route(method, path, endpoint); every answer is
 * the envelope {"status":200,"msg":"success","data":...} (ApiError → its status and msg, still
 * HTTP 200; unknown route → HTTP 404 with status 404).
 */
public class StubServer {
    public static final int DEFAULT_HTTP_PORT = 18765;
    public static final int DEFAULT_SOCKET_PORT = 18766;
    /** Ticks are pushed this often. */
    public static final long TICK_MILLIS = 500;

    private static StubServer running;

    private final HttpServer http;
    private final QuoteStream quotes;
    private final Market market = new Market();
    private final Sessions sessions = new Sessions();
    private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
    private final ScheduledExecutorService timer;
    private long lastMinute = System.currentTimeMillis() / 60000;

    /** Wraps data that is sent as it is, without the envelope. */
    public static final class Raw {
        final Object value;

        Raw(Object value) {
            this.value = value;
        }
    }

    public static Raw raw(Object value) {
        return new Raw(value);
    }

    /** A small HTML page (UTF-8) for the app's WebViews: title (escaped) and body as given. */
    static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + escape(title) + "</title></head><body>" + body
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** Text for HTML; null as empty. */
    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private StubServer(int httpPort, int socketPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 50);
        http.setExecutor(Executors.newCachedThreadPool(r -> daemon("stub-http", r)));
        http.createContext("/", this::serve);
        try {
            quotes = new QuoteStream(market, socketPort);
        } catch (IOException e) {
            http.stop(0);
            throw e;
        }
        http.start();
        timer = Executors.newSingleThreadScheduledExecutor(r -> daemon("stub-market", r));
        timer.scheduleAtFixedRate(this::tick, TICK_MILLIS, TICK_MILLIS, TimeUnit.MILLISECONDS);
        route("*", "/stub/echo", r -> {
            Map<String, Object> echo = new LinkedHashMap<>();
            echo.put("method", r.method());
            echo.put("path", r.path());
            echo.put("query", r.query());
            echo.put("form", r.form());
            echo.put("json", r.json());
            echo.put("qdata", r.qdata());
            echo.put("api_token", r.token());
            return echo;
        });
        Endpoints.registerAll(this);
    }

    /** Starts the server, or returns the one already running in this JVM (ports then ignored). */
    public static synchronized StubServer start(int httpPort, int socketPort) {
        // A test JVM that just ended may still hold the ports for a moment: try for a few seconds.
        for (int attempt = 1; running == null; attempt++) {
            try {
                running = new StubServer(httpPort, socketPort);
            } catch (IOException e) {
                if (attempt >= 50) {
                    throw new IllegalStateException("stub server cannot listen on " + httpPort + "/" + socketPort, e);
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException interrupted) {
                    throw new IllegalStateException(interrupted);
                }
            }
        }
        return running;
    }

    public static synchronized StubServer start() {
        return start(DEFAULT_HTTP_PORT, DEFAULT_SOCKET_PORT);
    }

    /** The running server, or null. */
    public static synchronized StubServer get() {
        return running;
    }

    public void stop() {
        synchronized (StubServer.class) {
            if (running == this) {
                running = null;
            }
        }
        timer.shutdownNow();
        quotes.stop();
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /**
     * Registers an endpoint; method "GET", "POST" or "*" for any. path is the request path
     * without host and query (e.g. "/api/v1/user/login"). A later route replaces an earlier one.
     */
    public void route(String method, String path, Endpoint endpoint) {
        routes.put(method.toUpperCase() + " " + path, endpoint);
    }

    public Market market() {
        return market;
    }

    public QuoteStream quotes() {
        return quotes;
    }

    public Sessions sessions() {
        return sessions;
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    /** Base url of every url_name, e.g. "http://127.0.0.1:18765/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + httpPort() + "/";
    }

    private void tick() {
        try {
            market.step();
            quotes.pushTicks();
            long minute = System.currentTimeMillis() / 60000;
            if (minute != lastMinute) {
                lastMinute = minute;
                quotes.pushCandles();
            }
        } catch (RuntimeException e) {
            e.printStackTrace(); // keep the timer alive
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int httpStatus = 200;
        Object reply;
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod().toUpperCase();
            Endpoint e = routes.get(method + " " + path);
            if (e == null) {
                e = routes.get("* " + path);
            }
            if (e == null) {
                httpStatus = 404;
                reply = envelope(404, "no stub endpoint " + method + " " + path, null);
            } else {
                Request r = new Request(this, method, path, ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders(), readAll(ex.getRequestBody()));
                Object data = e.handle(r);
                if (data instanceof Raw && ((Raw) data).value instanceof byte[]) {
                    sendBytes(ex, (byte[]) ((Raw) data).value);
                    return;
                }
                reply = data instanceof Raw ? ((Raw) data).value : envelope(200, "success", data);
            }
        } catch (ApiError err) {
            reply = envelope(err.status, err.getMessage(), null);
        } catch (RuntimeException err) {
            err.printStackTrace();
            httpStatus = 500;
            reply = envelope(500, String.valueOf(err), null);
        }
        byte[] bytes = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A Raw byte[] (page, image) as it is; Content-Type from its first bytes. */
    private static void sendBytes(HttpExchange ex, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentTypeOf(bytes));
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String contentTypeOf(byte[] b) {
        if (b.length > 3 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 2 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8) {
            return "image/jpeg";
        }
        if (b.length > 2 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        if (b.length > 0 && b[0] == '<') {
            return "text/html; charset=UTF-8";
        }
        return "application/octet-stream";
    }

    private static Map<String, Object> envelope(int status, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    static Thread daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    /** java stub.server.StubServer [httpPort [socketPort]] — runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_HTTP_PORT;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_SOCKET_PORT;
        StubServer s = start(httpPort, socketPort);
        System.out.println("stub server: http " + s.baseUrl() + ", quote socket 127.0.0.1:" + s.quotes().port());
        Thread.currentThread().join();
    }
}
