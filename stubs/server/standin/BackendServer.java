/*
 * Stand-in for the app's backend, written for the tests and the start command; it is not the real server.
 * A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver, Gson for JSON) that answers the
 * APIService paths the app calls, the video search, the GST lookup and the stored files, keeping
 * its state in memory (Store) from its own seed file (seed.json beside this class).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** The fixed path segment that every app path starts with. */
    static final String APP_PREFIX = "/lib/app/AHFI678SHJF23309FS/";
    static final List<String> FILE_HOSTS = Arrays.asList("media", "documents", "files", "storage", "s3");

    private static BackendServer shared;

    private final HttpServer server;
    private final String url;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /** One route: reads the request, changes the store, returns the JSON reply. */
    interface Route {
        JsonElement handle(Req r);
    }

    /**
     * Starts one server per class loader (reused when already started) and points the app's settings at it. Robolectric
     * loads this class once per sandbox, so the settings are set on every call: each sandbox's app talks to its own.
     */
    public static synchronized BackendServer shared() {
        if (shared == null) {
            try {
                shared = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        String u = shared.url;
        System.setProperty("estartup.api.url", u);
        System.setProperty("estartup.google.url", u);
        System.setProperty("estartup.gst.url", u + "/gst/api/store_gstin");
        System.setProperty("estartup.media.url", u + "/media/");
        System.setProperty("estartup.documents.url", u + "/documents/");
        System.setProperty("estartup.files.url", u + "/files/");
        System.setProperty("estartup.storage.url", u + "/storage/");
        System.setProperty("estartup.s3.url", u + "/s3/");
        return shared;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = shared();
        System.out.println(s.url());
        new CountDownLatch(1).await();
    }

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        store = new Store(url);
        AccountApi.register(this, store);
        OrderApi.register(this, store);
        ChatApi.register(this, store);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        // The dispatcher thread takes the daemon flag of the thread that starts it, so a test JVM
        // can end while the server runs; main() keeps its own JVM alive.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public String url() {
        return url;
    }

    /** Test access to what the server holds (copies). */
    public Store store() {
        return store;
    }

    /** Adds a route; path is relative to the app prefix, e.g. "profile/signup". */
    void on(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String raw = ex.getRequestURI().getRawPath();
            Req r = Req.read(ex);
            List<String> seg = r.segments(raw);
            synchronized (store) {
                if (!seg.isEmpty() && FILE_HOSTS.contains(seg.get(0)) && "GET".equals(r.method)) {
                    String name = seg.get(seg.size() - 1);
                    byte[] data = store.file(name);
                    if (data == null || seg.size() < 2) {
                        throw new Fail(404, "File not found");
                    }
                    out = data;
                    type = Store.contentType(name, data);
                } else {
                    JsonElement reply = route(r, raw, seg);
                    out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Fail f) {
            code = f.code;
            JsonObject err = new JsonObject();
            err.addProperty("error", f.getMessage());
            out = gson.toJson(err).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 500;
            JsonObject err = new JsonObject();
            err.addProperty("error", "Server error: " + e);
            out = gson.toJson(err).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement route(Req r, String raw, List<String> seg) {
        if (raw.startsWith("/youtube/v3/search")) {
            return AccountApi.videos(store);
        }
        if (raw.startsWith("/gst/api/store_gstin") && "POST".equals(r.method)) {
            return AccountApi.gstLookup(store, r);
        }
        String norm = raw.startsWith("/") ? raw : "/" + raw;
        if (!norm.startsWith(APP_PREFIX) || seg.size() < 5) {
            throw new Fail(404, "Not found: " + raw);
        }
        // seg: lib, app, <fixed>, area, action, args...
        r.args = seg.subList(5, seg.size());
        Route route = routes.get(r.method + " " + seg.get(3) + "/" + seg.get(4));
        if (route == null) {
            throw new Fail(404, "Not found: " + raw);
        }
        return route.handle(r);
    }

    /** An error reply: HTTP code and {"error": message}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One multipart part. */
    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** A parsed request: method, path arguments, form fields, multipart parts, raw body. */
    static final class Req {
        String method;
        List<String> args = new ArrayList<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final List<Part> parts = new ArrayList<>();
        byte[] body = new byte[0];

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    bo.write(buf, 0, n);
                }
                r.body = bo.toByteArray();
            }
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
                r.parseForm(new String(r.body, StandardCharsets.UTF_8));
            } else if (ct != null && ct.startsWith("multipart/form-data")) {
                String boundary = null;
                for (String p : ct.split(";")) {
                    p = p.trim();
                    if (p.startsWith("boundary=")) {
                        boundary = unquote(p.substring(9));
                    }
                }
                if (boundary != null) {
                    r.parseMultipart(boundary);
                }
            }
            return r;
        }

        /** Path segments, each percent-decoded ('+' stays '+' in a path). */
        List<String> segments(String rawPath) {
            List<String> out = new ArrayList<>();
            for (String s : rawPath.split("/")) {
                if (!s.isEmpty()) {
                    out.add(decode(s.replace("+", "%2B")));
                }
            }
            return out;
        }

        private void parseForm(String s) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                form.put(decode(k), decode(v));
            }
        }

        private void parseMultipart(String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int end = next - 2; // CRLF before the next delimiter
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd > 0 && headEnd < end) {
                    Part p = new Part();
                    String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                    for (String line : head.split("\r\n")) {
                        String lower = line.toLowerCase();
                        if (lower.startsWith("content-disposition:")) {
                            p.name = param(line, "name");
                            p.filename = param(line, "filename");
                        } else if (lower.startsWith("content-type:")) {
                            p.contentType = line.substring(13).trim();
                        }
                    }
                    p.data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
                    parts.add(p);
                }
                pos = next;
            }
        }

        private static String param(String line, String key) {
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(key + "=")) {
                    return unquote(piece.substring(key.length() + 1)).replace("%22", "\"")
                            .replace("%0A", "\n").replace("%0D", "\r");
                }
            }
            return null;
        }

        private static String unquote(String s) {
            return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        /** Path argument i, or a 404 when missing. */
        String arg(int i) {
            if (i >= args.size()) {
                throw new Fail(404, "Missing path argument");
            }
            return args.get(i);
        }

        /** Form field (or text part) k, null when absent. */
        String f(String k) {
            if (form.containsKey(k)) {
                return form.get(k);
            }
            for (Part p : parts) {
                if (k.equals(p.name) && p.filename == null) {
                    return p.text();
                }
            }
            return null;
        }

        /** Form field k, a 400 error when absent or blank. */
        String need(String k) {
            String v = f(k);
            if (v == null || v.trim().isEmpty()) {
                throw new Fail(400, "The field " + k + " is required.");
            }
            return v.trim();
        }

        /** File parts (parts with a file name), optionally only those named name. */
        List<Part> files(String name) {
            List<Part> out = new ArrayList<>();
            for (Part p : parts) {
                if (p.filename != null && (name == null || name.equals(p.name))) {
                    out.add(p);
                }
            }
            return out;
        }

        JsonObject json() {
            try {
                JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "The body is not JSON.");
            }
        }
    }
}
