package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, which can't be had: the REST API at server.example:9092/apolloplatform and
 * rank-server.example:9092, the pay center at pay.server.example:9093/apollopaycenter, the IM, call-signal and
 * push mailboxes at platform.example:9092/apolloplatform (im/, signal/, push/), and the plain files of
 * media.example and app.example (ringtone, legal pages; also on port 80 when it can be bound), and the face
 * bundles of files.example over HTTPS on port 443 (when it can be bound) with the self-signed certificate in
 * stubs/server/tls.p12, password "standin", which the tests' JVM trusts through javax.net.ssl.trustStore.
 * State lives in memory; the static data (products, gifts, switches, dictionaries, pages, ringtone) is read
 * from stubs/server/data (system property backend.data overrides the folder).
 * Run from the project root: java -cp target/classes:GSON_JAR server.BackendServer
 * Tests: BackendServer.start() / stop(); markLatestOrderPaid(userId) is the only way an order gets paid;
 * failNext(path) makes the next call to a path fail, as a failing server does.
 */
public final class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<HttpServer> servers = new ArrayList<>();
    private static ExecutorService pool;
    private static Api api;
    private static final Set<String> failing = ConcurrentHashMap.newKeySet();

    private BackendServer() {
    }

    public static void main(String[] args) {
        start();
        System.out.println("backend stand-in listening on 127.0.0.1:9092 and :9093, data from " + dataDir());
    }

    /** Starts the server with fresh state; does nothing when it already runs. */
    public static synchronized void start() {
        if (api != null) {
            return;
        }
        File dir = dataDir();
        api = new Api(new Store(dir), dir);
        pool = Executors.newCachedThreadPool();
        try {
            for (int port : new int[]{9092, 9093}) {
                servers.add(listen(port));
            }
        } catch (IOException e) {
            stop();
            throw new UncheckedIOException(e);
        }
        try {
            servers.add(listen(80));
        } catch (IOException | SecurityException ignored) {
            // port 80 (media.example, app.example) is served only where it may be bound
        }
        try {
            HttpsServer tls = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), 50);
            tls.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
            servers.add(serve(tls));
        } catch (IOException | SecurityException | GeneralSecurityException ignored) {
            // port 443 (files.example) is served only where it may be bound
        }
    }

    /** Stops the server and drops its state. */
    public static synchronized void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
        servers.clear();
        if (pool != null) {
            pool.shutdownNow();
        }
        pool = null;
        api = null;
        failing.clear();
    }

    /** Test-only: the next request whose path ends with the text answers 500, as a failing server does. */
    public static void failNext(String pathEnd) {
        failing.add(pathEnd);
    }

    /** Test-only: marks the user's latest unpaid order paid and credits it; false when there is none. */
    public static synchronized boolean markLatestOrderPaid(long userId) {
        if (api == null) {
            return false;
        }
        synchronized (api.store) {
            return api.store.payLatestOrder(userId);
        }
    }

    static File dataDir() {
        return new File(System.getProperty("backend.data", "stubs/server/data"));
    }

    private static SSLContext tlsContext() throws IOException, GeneralSecurityException {
        char[] password = "standin".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(new File(dataDir().getParentFile(), "tls.p12").toPath())) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static HttpServer listen(int port) throws IOException {
        return serve(HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50));
    }

    private static HttpServer serve(HttpServer s) {
        s.createContext("/", BackendServer::serve);
        s.setExecutor(pool);
        s.start();
        return s;
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            for (String f : failing) {
                if (ex.getRequestURI().getPath().endsWith(f) && failing.remove(f)) {
                    send(ex, 500, "text/plain", "failed".getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            Api a = api;
            Object out = a == null ? null : a.handle(new Req(ex));
            if (out instanceof Raw) {
                Raw r = (Raw) out;
                send(ex, r.status, r.type, r.body);
            } else if (out == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static byte[] readFile(File f) {
        try {
            return Files.readAllBytes(f.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    /** A non-JSON answer (files, pages). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** An uploaded multipart file. */
    static final class Part {
        final String fileName;
        final byte[] data;

        Part(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** One request: a named value is read from the header, then the query string, then the form or multipart body. */
    static final class Req {
        final HttpExchange ex;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.path = ex.getRequestURI().getRawPath();
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), query);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
                parseMultipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.length > 0) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
            }
        }

        String get(String key) {
            String h = ex.getRequestHeaders().getFirst(key);
            if (h != null) {
                return h.matches(".*%[0-9A-Fa-f]{2}.*") ? decode(h, false) : h;
            }
            return query.containsKey(key) ? query.get(key) : form.get(key);
        }

        String s(String key) {
            String v = get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int dflt) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        private static void parseUrlEncoded(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq), true);
                into.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1), true));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2;
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = attr(head, "name");
                String fileName = attr(head, "filename");
                if (fileName != null) {
                    files.put(name, new Part(fileName, data));
                } else if (name != null) {
                    form.put(name, new String(data, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) {
                    if (a[i + j] != b[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        /** Percent-decodes as UTF-8; '+' is a space only in form encoding. */
        static String decode(String s, boolean plusIsSpace) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = s.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < b.length; i++) {
                if (b[i] == '%' && i + 2 < b.length && Character.digit(b[i + 1], 16) >= 0 && Character.digit(b[i + 2], 16) >= 0) {
                    out.write(Character.digit(b[i + 1], 16) * 16 + Character.digit(b[i + 2], 16));
                    i += 2;
                } else {
                    out.write(plusIsSpace && b[i] == '+' ? ' ' : b[i]);
                }
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
