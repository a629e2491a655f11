// Part of the OA server stand-in (stubs/oaserver). It replaces the company's backend, which can't be
// had: it serves the app's ".../AppService/<call>" posts on 127.0.0.1. This class is the HTTP side:
// request parsing (Retrofit forms, multipart uploads, the xUtils JSON posts), the {code,msg,data}
// envelope, sessions, stored files and dispatch by call name to the handlers the areas register.
package oaserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OaServer {
    /** Job areas, loaded when their class exists: a helper adds an area by writing one of these classes. */
    static final String[] AREAS = {"Uploads", "Account", "Home", "Attendance", "Approvals", "Colleagues",
            "Messages", "Personal", "Crm", "ApprovalLists"};

    /** An area registers its calls with {@link #on} / {@link #open}; it needs a public no-arg constructor. */
    public interface Area {
        void register(OaServer server);
    }

    /** Answers one call; the result (JsonElement, Map, List, bean; null = {}) becomes "data". */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Thrown by handlers: code -1 is an error shown to the user, 3 is a lost session. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static Fail fail(String msg) {
        return new Fail(-1, msg);
    }

    public static Fail lost(String msg) {
        return new Fail(3, msg);
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, Integer> answered = new ConcurrentHashMap<>();
    private final Set<String> open = ConcurrentHashMap.newKeySet();
    private final Map<String, ToIntFunction<JsonObject>> counters = new ConcurrentHashMap<>();
    private final Store store;
    private final Path filesDir;
    private final int wantedPort;
    private HttpServer http;
    private ExecutorService pool;

    /** Seed from {@link #seedDir()}; port 0 picks a free one. */
    public OaServer(int port) throws IOException {
        this(port, seedDir());
    }

    public OaServer(int port, Path seedDir) throws IOException {
        wantedPort = port;
        store = Store.load(seedDir);
        filesDir = Files.createTempDirectory("oaserver-files");
        for (String a : AREAS) {
            Class<?> c;
            try {
                c = Class.forName("oaserver." + a);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                ((Area) c.getDeclaredConstructor().newInstance()).register(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The folder holding seed.json: system property "oaserver.seed", else stubs/oaserver under the working directory. */
    public static Path seedDir() {
        return Paths.get(System.getProperty("oaserver.seed", "stubs/oaserver"));
    }

    /** Starts on 127.0.0.1 and returns the port. */
    public int start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), wantedPort), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        return port();
    }

    /** Stops serving and deletes the uploaded files; stopping twice does nothing more. */
    public void stop() throws IOException {
        http.stop(0);
        pool.shutdownNow();
        if (Files.exists(filesDir)) try (java.util.stream.Stream<Path> s = Files.walk(filesDir)) {
            for (Path p : s.sorted(java.util.Comparator.reverseOrder()).toArray(Path[]::new)) Files.deleteIfExists(p);
        }
    }

    /** How many times a call has been answered: tests wait on it for requests the app sends on its own. */
    public int answered(String call) {
        return answered.getOrDefault(call.toLowerCase(), 0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public Path filesDir() {
        return filesDir;
    }

    /** Registers a call that needs a signed-in user (else code 3). Names match case-insensitively. */
    public void on(String call, Handler h) {
        if (handlers.putIfAbsent(call.toLowerCase(), h) != null) throw new IllegalStateException("call registered twice: " + call);
    }

    /** Registers a call that needs no session (sign-in calls). */
    public void open(String call, Handler h) {
        on(call, h);
        open.add(call.toLowerCase());
    }

    /** A named count for a user (e.g. "approveNum"), provided by the area that holds the data; 0 if none does. */
    public void counter(String name, ToIntFunction<JsonObject> f) {
        counters.put(name, f);
    }

    public int count(String name, JsonObject user) {
        ToIntFunction<JsonObject> f = counters.get(name);
        return f == null ? 0 : f.applyAsInt(user);
    }

    /** The last code sendCode issued for a phone and not yet used (for tests; no SMS is sent). */
    public String smsCode(String phone) {
        JsonObject row = store.first("smscodes", o -> phone.equals(Store.s(o, "phone")));
        return row == null ? null : Store.s(row, "code");
    }

    /** Keeps an uploaded file and records it in table "files"; path is "files/<name>", served at /files/<name>. */
    public JsonObject saveFile(Req.Upload u, long userid, String filetype) throws IOException {
        synchronized (store) {
            long id = store.nextId("files");
            String name = id + "_" + u.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            Files.write(filesDir.resolve(name), u.data);
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("name", name);
            row.addProperty("original", u.filename);
            row.addProperty("path", "files/" + name);
            row.addProperty("size", u.data.length);
            row.addProperty("userid", userid);
            row.addProperty("filetype", filetype);
            row.addProperty("uploadtime", now());
            return store.insert("files", row);
        }
    }

    /** Writes a seeded file (its bytes given as base64) where the server serves the given path. */
    public void seedFile(String path, String base64) {
        try {
            Files.write(filesDir.resolve(Paths.get(path).getFileName()), java.util.Base64.getDecoder().decode(base64));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void log(String s) {
        System.out.println("[oaserver] " + s);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int a = path.indexOf("AppService/");
            int f = path.indexOf("/files/");
            if (a < 0 && f >= 0) {
                sendFile(ex, Paths.get(path.substring(f + 7)).getFileName().toString());
                return;
            }
            if (a < 0) {
                send(ex, 404, envelope(-1, "not found: " + path, null));
                return;
            }
            String call = path.substring(a + 11).replaceAll("/+$", "");
            Handler h = handlers.get(call.toLowerCase());
            Req r = parse(ex, call);
            if (h == null) {
                log("UNHANDLED " + call + " " + r.params);
                send(ex, 404, envelope(-1, "未知接口: " + call, null));
                return;
            }
            JsonObject out;
            synchronized (store) {
                try {
                    if (!open.contains(call.toLowerCase()) && (r.user = sessionUser(r)) == null) {
                        throw lost("登录已失效，请重新登录");
                    }
                    Object data = h.handle(r);
                    out = envelope(1, r.msg, data == null ? new JsonObject() : GSON.toJsonTree(data));
                } catch (Fail e) {
                    out = envelope(e.code, e.getMessage(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                    out = envelope(-1, "服务器错误: " + e, null);
                }
            }
            log(call + " -> " + out.get("code") + (out.get("code").getAsInt() == 1 ? "" : " " + out.get("msg")));
            send(ex, 200, out);
            answered.merge(call.toLowerCase(), 1, Integer::sum);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, envelope(-1, "服务器错误: " + e, null));
        }
    }

    /** Session user: header/param "token"; else the xUtils "sign" (md5 of call + id + token + logintime); else "userid" of a signed-in user. */
    private JsonObject sessionUser(Req r) {
        String tok = r.header("token") != null ? r.header("token") : r.str("token");
        if (tok != null && !tok.isEmpty()) return store.first("users", u -> tok.equals(Store.s(u, "token")));
        String sign = r.str("sign");
        if (sign != null && !sign.isEmpty()) {
            return store.first("users", u -> {
                if (!u.has("token")) return false;
                String tail = Store.l(u, "id") + Store.s(u, "token") + Store.s(u, "logintime");
                return sign.equalsIgnoreCase(md5(r.call + tail)) || sign.equalsIgnoreCase(md5("null" + tail));
            });
        }
        JsonObject u = store.byId("users", r.lng("userid", 0));
        return u != null && u.has("token") ? u : null;
    }

    private Req parse(HttpExchange ex, String call) throws IOException {
        Req r = new Req(this, call, ex.getRequestHeaders());
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(q, r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.toLowerCase().startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
            if (m.find()) multipart(body, m.group(1), r);
        } else {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.startsWith("{")) {
                // a JSON body comes from ApiRequester, whose string values are URL-encoded
                JsonObject o = JsonParser.parseString(s).getAsJsonObject();
                o.entrySet().forEach(e -> r.params.add(e.getKey(), e.getKey().equals("json") ? e.getValue() : dec(e.getValue(), true)));
            } else if (!s.isEmpty()) {
                form(s, r.params);
            }
        }
        // xUtils sends the request map serialized into one "json" member (JSON body or multipart part)
        JsonElement j = r.params.get("json");
        if (j != null && j.isJsonPrimitive() && j.getAsString().trim().startsWith("{")) {
            r.params.remove("json");
            JsonObject o = JsonParser.parseString(j.getAsString()).getAsJsonObject();
            o.entrySet().forEach(e -> r.params.add(e.getKey(), dec(e.getValue(), true)));
        }
        return r;
    }

    /** Undoes ApiRequester's URL-encoding: top-level strings, strings of nested maps, list items and maps in lists. */
    private static JsonElement dec(JsonElement e, boolean deep) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            try {
                return new JsonPrimitive(URLDecoder.decode(e.getAsString(), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException x) {
                return e;
            }
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(m -> o.add(m.getKey(),
                    m.getValue().isJsonPrimitive() ? dec(m.getValue(), false) : m.getValue()));
            return o;
        }
        if (e.isJsonArray() && deep) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(x.isJsonArray() ? x : dec(x, false)));
            return a;
        }
        return e;
    }

    private static void form(String s, JsonObject into) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            into.addProperty(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int hEnd = indexOf(body, crlf2, start);
            if (next < 0 || hEnd < 0 || hEnd > next) break;
            String head = new String(body, start, hEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, hEnd + 4, Math.max(hEnd + 4, next - 2));
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null) {
                Matcher t = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                r.uploads.add(new Req.Upload(name, file, t.find() ? t.group(1).trim() : null, data));
            } else if (name != null) {
                r.params.addProperty(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int k = 0; k < b.length; k++) if (a[i + k] != b[k]) continue outer;
            return i;
        }
        return -1;
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    private void sendFile(HttpExchange ex, String name) throws IOException {
        Path p = filesDir.resolve(name);
        if (!Files.isRegularFile(p)) {
            send(ex, 404, envelope(-1, "文件不存在", null));
            return;
        }
        String type = Files.probeContentType(p);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        write(ex, 200, Files.readAllBytes(p));
    }

    private static void send(HttpExchange ex, int status, JsonObject o) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        write(ex, status, GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void write(HttpExchange ex, int status, byte[] b) throws IOException {
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    /** Starts the stand-in on the port given first (default 8081, the app's default server address),
     *  the seed folder second; prints the address. */
    public static void main(String[] args) throws IOException {
        OaServer s = new OaServer(args.length > 0 ? Integer.parseInt(args[0]) : 8081,
                args.length > 1 ? Paths.get(args[1]) : seedDir());
        s.start();
        System.out.println("OA server stand-in at " + s.baseUrl());
    }
}
