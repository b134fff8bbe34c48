/*
 * Small working replacement of the app's cloud and of the third-party services it calls, for local
 * runs only. It listens on a free loopback port and keeps its data in memory, or in a folder the run
 * gives it (state.json plus the held files under files/, which also seeds firmware, language,
 * ephemeris and announcement files; what is under files/private/ is only handed out to its owner).
 * The first path segment of a request is the original host, as ServerAddress writes it;
 * Retrofit's absolute paths ("/api/...") arrive without it.
 * HTTP/1.1 is spoken on plain JDK sockets: com.sun.net.httpserver refuses request lines carrying
 * characters such as '|' that the app's static-map addresses hold.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class Replacement {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static Replacement current;

    final String base;
    final Path folder;
    State state = new State();
    final Map<String, byte[]> files = new TreeMap<>();
    private static int lastPort;
    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "replacement-server");
        t.setDaemon(true);
        return t;
    });
    private final List<Object[]> routes = new ArrayList<>();
    private final java.util.Set<Socket> open = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** Everything the server keeps between requests; each record is a plain JSON object. */
    static final class State {
        Map<String, JsonObject> users = new LinkedHashMap<>();
        Map<String, JsonObject> activities = new LinkedHashMap<>();
        Map<String, JsonObject> files = new LinkedHashMap<>();
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        Map<String, JsonObject> services = new LinkedHashMap<>();
    }

    interface Handler {
        Res handle(Req r, Matcher m) throws Exception;
    }

    /** Starts on a free loopback port, with the folder named by the property active.server.data if set. */
    public static String start() {
        String dir = System.getProperty("active.server.data");
        return start(dir == null || dir.isEmpty() ? null : Paths.get(dir));
    }

    /**
     * Starts (once) and points the app's ServerAddress at it through the property active.server. A
     * restart takes the port of the last start: the app's API clients keep the address they were built with.
     * The first start takes a free port below the system's ephemeral ports (32768 and up), so that no
     * outgoing connection, not even a client's retry against the stopped port, holds it at a restart.
     */
    public static synchronized String start(Path folder) {
        while (current == null) {
            try {
                current = new Replacement(folder, lastPort > 0 ? lastPort : 20000 + new Random().nextInt(12000));
                lastPort = current.socket.getLocalPort();
            } catch (BindException e) {
                if (lastPort > 0) throw new IllegalStateException(e);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("active.server", current.base);
        return current.base;
    }

    public static synchronized void stop() {
        if (current == null) return;
        try {
            current.socket.close();
            for (Socket s : current.open) s.close();
        } catch (IOException ignored) {
        }
        current.pool.shutdownNow();
        if (current.base.equals(System.getProperty("active.server"))) System.clearProperty("active.server");
        current = null;
    }

    public static synchronized Replacement get() {
        return current;
    }

    /** The links in the mails the cloud sent to an address (e-mail confirmation, password reset), oldest first. */
    public static List<String> mailLinks(String address) {
        return mailFields(address, "link");
    }

    /** One field (subject, link, content) of each mail the cloud sent to an address that has it, oldest first. */
    public static List<String> mailFields(String address, String field) {
        List<String> values = new ArrayList<>();
        for (JsonObject m : Cloud.mailsTo(address)) if (m.has(field)) values.add(m.get(field).getAsString());
        return values;
    }

    /** Runs it on its own until killed: java server.Replacement [port] [folder]; prints its base URL. */
    public static void main(String[] args) throws Exception {
        Replacement r = new Replacement(args.length > 1 ? Paths.get(args[1]) : null, args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(r.base);
        new java.util.concurrent.CountDownLatch(1).await();
    }

    private Replacement(Path folder, int port) throws IOException {
        this.folder = folder;
        if (folder != null) load();
        Cloud.register(this);
        Maps.register(this);
        ThirdParty.register(this);
        socket = new ServerSocket();
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        base = "http://127.0.0.1:" + socket.getLocalPort();
        pool.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket s = socket.accept();
                    pool.execute(() -> serve(s));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    // ---- held files (firmware, language packs, ephemeris, uploaded tracks) ----

    public synchronized void putFile(String key, byte[] data) {
        key = key.replaceAll("^/+", "");
        files.put(key, data);
        if (folder == null) return;
        try {
            Path p = folder.resolve("files").resolve(key);
            Files.createDirectories(p.getParent());
            Files.write(p, data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized void deleteFile(String key) {
        files.remove(key);
        if (folder != null) folder.resolve("files").resolve(key).toFile().delete();
    }

    private void load() throws IOException {
        Path s = folder.resolve("state.json");
        if (Files.exists(s)) state = GSON.fromJson(Files.readString(s), State.class);
        Path f = folder.resolve("files");
        if (!Files.isDirectory(f)) return;
        try (Stream<Path> all = Files.walk(f)) {
            for (Path p : (Iterable<Path>) all.filter(Files::isRegularFile)::iterator) {
                files.put(f.relativize(p).toString().replace('\\', '/'), Files.readAllBytes(p));
            }
        }
    }

    private void save() {
        if (folder == null) return;
        try {
            Files.createDirectories(folder);
            Files.writeString(folder.resolve("state.json"), GSON.toJson(state));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- routing ----

    /** hostPart: null for any host, else a text the original host must contain. */
    void route(String method, String hostPart, String pathRegex, Handler h) {
        routes.add(new Object[]{method, hostPart, Pattern.compile(pathRegex), h});
    }

    synchronized Res dispatch(Req r) {
        try {
            for (Object[] rt : routes) {
                if (!rt[0].equals("*") && !rt[0].equals(r.method)) continue;
                if (rt[1] != null && (r.host == null || !r.host.contains((String) rt[1]))) continue;
                Matcher m = ((Pattern) rt[2]).matcher(r.path);
                if (!m.matches()) continue;
                Res res = ((Handler) rt[3]).handle(r, m);
                if (!r.method.equals("GET")) save();
                return res;
            }
            byte[] held = r.path.startsWith("/private/") ? null : files.get(r.path.substring(1));
            if (held != null && r.method.equals("GET")) return Res.bytes(200, type(r.path), held);
            return Res.error(404, "Not found");
        } catch (com.google.gson.JsonParseException | IllegalStateException | NumberFormatException e) {
            return Res.error(400, "Bad request: " + e.getMessage());
        } catch (Exception e) {
            return Res.error(500, String.valueOf(e));
        }
    }

    static String type(String path) {
        if (path.endsWith(".json")) return "application/json";
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".ini") || path.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    // ---- HTTP/1.1 on a socket ----

    private void serve(Socket s) {
        open.add(s);
        try (s) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            for (String line; (line = readLine(in)) != null && !line.isEmpty(); ) {
                String[] rl = line.split(" ");
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (String h; !(h = readLine(in)).isEmpty(); ) {
                    int c = h.indexOf(':');
                    headers.put(h.substring(0, c).trim(), h.substring(c + 1).trim());
                }
                if ("100-continue".equalsIgnoreCase(headers.get("Expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                }
                byte[] body = "chunked".equalsIgnoreCase(headers.get("Transfer-Encoding")) ? readChunked(in)
                        : in.readNBytes(Integer.parseInt(headers.getOrDefault("Content-Length", "0")));
                Res res = dispatch(new Req(rl[0], rl[1], headers, body, base));
                StringBuilder head = new StringBuilder("HTTP/1.1 " + res.code + " " + (res.code < 400 ? "OK" : "Error") + "\r\n");
                res.headers.forEach((k, v) -> head.append(k).append(": ").append(v).append("\r\n"));
                head.append("Content-Length: ").append(res.body.length).append("\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                if (!rl[0].equals("HEAD")) out.write(res.body);
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("Connection"))) return;
            }
        } catch (IOException | RuntimeException ignored) {
        } finally {
            open.remove(s);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) return b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8);
            if (c != '\r') b.write(c);
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    private static byte[] readChunked(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
            b.write(in.readNBytes(n));
        }
        while (!readLine(in).isEmpty()) { }
        return b.toByteArray();
    }

    // ---- request and response ----

    static final class Req {
        final String method, host, path, base, rawQuery;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> headers;
        final byte[] body;
        private Map<String, Part> parts;

        Req(String method, String target, Map<String, String> headers, byte[] body, String base) {
            this.method = method;
            this.headers = headers;
            this.body = body;
            this.base = base;
            int q = target.indexOf('?');
            String p = decode(q < 0 ? target : target.substring(0, q), false);
            rawQuery = q < 0 ? "" : target.substring(q + 1);
            query.putAll(form(rawQuery));
            Matcher m = Pattern.compile("^/([^/]+\\.[^/]+)(/.*)?$").matcher(p);
            boolean hosted = m.matches();
            host = hosted ? m.group(1) : null;
            path = hosted ? (m.group(2) == null ? "/" : m.group(2)) : p;
        }

        String header(String name) {
            return headers.get(name);
        }

        String q(String name) {
            return query.get(name);
        }

        /** Every value of a repeated query parameter. */
        List<String> qAll(String name) {
            List<String> all = new ArrayList<>();
            for (String kv : rawQuery.split("&")) {
                if (kv.startsWith(name + "=")) all.add(decode(kv.substring(name.length() + 1), true));
            }
            return all;
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonObject json() {
            JsonElement e = JsonParser.parseString(text().isEmpty() ? "{}" : text());
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** Form fields, whether sent url-encoded or as multipart text parts. */
        Map<String, String> fields() {
            if (String.valueOf(header("Content-Type")).startsWith("multipart/")) {
                Map<String, String> f = new LinkedHashMap<>();
                parts().forEach((k, v) -> { if (v.filename == null) f.put(k, new String(v.data, StandardCharsets.UTF_8)); });
                return f;
            }
            return form(text());
        }

        Map<String, Part> parts() {
            if (parts != null) return parts;
            parts = new LinkedHashMap<>();
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(header("Content-Type")));
            if (!b.find()) return parts;
            byte[] sep = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, sep, 0);
            while (at >= 0) {
                int start = at + sep.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int next = indexOf(body, sep, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                int end = next - 2;
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
                if (n.find()) parts.put(n.group(1), new Part(f.find() ? f.group(1) : null, data));
                at = next;
            }
            return parts;
        }
    }

    static final class Part {
        final String filename;
        final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    static final class Res {
        final int code;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Res(int code, String type, byte[] body) {
            this.code = code;
            this.body = body;
            headers.put("Content-Type", type);
        }

        static Res json(int code, Object o) {
            return new Res(code, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        static Res ok(Object o) {
            return json(200, o);
        }

        static Res bytes(int code, String type, byte[] b) {
            return new Res(code, type, b);
        }

        static Res text(String s) {
            return new Res(200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Res error(int code, String message) {
            return json(code, obj("status", "error", "message", message));
        }

        static Res redirect(String location) {
            Res r = new Res(302, "text/plain", new byte[0]);
            r.headers.put("Location", location);
            return r;
        }
    }

    // ---- small helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            m.put(decode(e < 0 ? kv : kv.substring(0, e), true), e < 0 ? "" : decode(kv.substring(e + 1), true));
        }
        return m;
    }

    static String decode(String s, boolean plusIsSpace) {
        try {
            return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
