package com.zalbenix.ezf.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the shop's backend, which can't be had: a JDK HTTP server on 127.0.0.1 (a free port),
 * started in-process by the start and the tests. It keeps its data in memory, seeded from
 * shop-data.json, routes on the path's tail (so every host and prefix variant of one endpoint reaches
 * one handler), and computes each answer from the request and its stored state.
 */
public class ShopServer {

    /** One endpoint: computes the answer (serialised as JSON, or sent as is when a String). */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** A request as a route sees it: the path, the query and form parameters, uploaded files. */
    public static class Call {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /** The session: the member key the app sends with every request ("" when logged out). */
        public String memberKey = "";

        Call(String path) {
            this.path = path;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    /** Every call received, in order (path tail and parameters), for what the server records. */
    public final List<Call> calls = new CopyOnWriteArrayList<>();
    public final Store store;
    /** Files the server hands out under /files/: uploads and the app's release. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    private ShopServer() throws IOException {
        store = Store.seed();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        Routes.register(this);
    }

    /** Starts a server with a freshly seeded store. */
    public static ShopServer start() throws IOException {
        ShopServer server = new ShopServer();
        server.http.start();
        return server;
    }

    /** What the app's `ezf.server` setting is set to. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a route under the tail of its path, e.g. "shopping/shopCart.html". */
    public void route(String tail, Route route) {
        routes.put(tail, route);
    }

    /** The longest registered tail of the path. */
    Route find(String path) {
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length; i++) {
            StringBuilder tail = new StringBuilder();
            for (int j = i; j < parts.length; j++) {
                if (tail.length() > 0 || parts[j].length() > 0) {
                    tail.append(tail.length() > 0 ? "/" : "").append(parts[j]);
                }
            }
            Route route = routes.get(tail.toString());
            if (route != null) {
                return route;
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange.getRequestURI().getPath());
        call.memberKey = Store.text(exchange.getRequestHeaders().getFirst("memberKey"));
        byte[] answer;
        int status = 200;
        try {
            parseQuery(exchange.getRequestURI().getRawQuery(), call.params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, call);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), call.params);
            }
            Route route = call.path.startsWith("/files/") ? c -> files.get(c.path.substring(7)) : find(call.path);
            Object result;
            synchronized (this) {
                calls.add(call);
                result = route == null ? reply(404, "no such endpoint: " + call.path) : route.handle(call);
            }
            if (route == null) {
                status = 404;
            }
            if (result == null) {
                status = 404;
            }
            answer = result instanceof byte[] ? (byte[]) result
                    : (result instanceof String ? (String) result : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            answer = GSON.toJson(reply(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** Files kept so far; numbers the next one, so a name stays unique after removals. */
    private int kept;

    /** Keeps an uploaded file under a new name (prefix, number, its own name) and gives its URL. */
    synchronized String keep(String prefix, String name, byte[] data) {
        String file = prefix + "-" + kept++ + "-" + name;
        files.put(file, data);
        return url() + "/files/" + file;
    }

    /** The name of a kept file from its URL; "" for any other URL. */
    String fileName(String url) {
        String path = url() + "/files/";
        return url.startsWith(path) ? url.substring(path.length()) : "";
    }

    /** The common answer shape: {code, msg} plus result when given. */
    public static Map<String, Object> reply(int code, String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        return map;
    }

    public static Map<String, Object> ok(Object result) {
        Map<String, Object> map = reply(0, "success");
        map.put("result", result);
        return map;
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key), decode(value));
        }
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Reads a JSON resource of the server's own into plain maps and lists. */
    static Map<String, Object> readJson(String resource) throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream(resource)) {
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        }
    }
}
