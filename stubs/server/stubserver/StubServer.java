/*
 * Stand-in for the app's servers, which cannot be had here: the main instance API
 * (https://<instance>/api/v2/), the SaaS event catalogue (domain, domain/list at keys.json
 * serverURL), the Protobrain and fire APIs (<url>/api/v1/) and the media-box API, all served on one
 * port of 127.0.0.1. Leading "api/v2" and "api/v1" path segments are dropped, so every prefix
 * reaches the same routes. Answers are computed from the in-memory Store (see Store.java) and the
 * request, in the shapes of the app's Gson request and response classes; what one call creates,
 * updates or deletes, the next call sees.
 *
 * Conventions the app relies on:
 * - Error object {error:{code,message,extra}}. Codes under 1000 (401, 404) go with that HTTP
 *   status; the app's own codes (40103 access token expired, 40104 refresh token expired, 40499
 *   device unknown, 40013 already voted, ...) go with HTTP 200, because the app reads them from
 *   the body of a successful response.
 * - The access token comes in X-Api-Authorization, X-JWT-Authorization or Authorization
 *   ("<type> <token>", not "Api-key ..."); an unknown one gives 401, an expired one 40103.
 * - A request with an X-API-Fingerprint that no POST device registered gives 40499 (device,
 *   static and domain paths and the api/v1 APIs excepted).
 * - project/info and static/images carry an ETag; a matching If-None-Match gives 304.
 * - One-time codes (user/code, user/mail_code, magic-link) are written to stdout, standing in
 *   for the SMS and mail gateways; sentCode(address) returns the last one.
 *
 * Run: java -cp gson-2.10.1.jar:<classes> stubserver.StubServer [port=18080] [data file]
 * The data file defaults to the classpath resource stubserver/stub-data.json, then to
 * stubs/server/data/stub-data.json under the working directory.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * Serves every request through one handler: serve parses the exchange into a Req, handle resolves
 * the caller's session and voter key and turns away unregistered fingerprints, and route picks a
 * feature handler by the first path segment. Several feature handlers fall back to generic's
 * create, read, update and delete of a Store type. Request handling runs under the StubServer
 * class lock, so each request sees the writes of earlier ones, and the static hooks (sentCode,
 * setTokenLifetimes, setTargetProjectVersion) share that Store with them. start must run before
 * setTokenLifetimes or setTargetProjectVersion, which dereference the Store without a null check,
 * and calling start again stops the running server first. A request whose Store was replaced
 * before it got the lock answers 503, an exception answers 500 with its text, and the response is
 * written only after the lock is released.
 */
public final class StubServer {
    public static final int DEFAULT_PORT = 18080;
    private static final Map<String, String> ALIAS = Map.ofEntries(
        Map.entry("events", "event"), Map.entry("posters", "poster"), Map.entry("pushes", "push"),
        Map.entry("polls", "poll"), Map.entry("quizzes", "quiz"), Map.entry("broadcasts", "broadcast"),
        Map.entry("groups", "group"), Map.entry("banners", "banner"), Map.entry("assets", "asset"),
        Map.entry("places", "place"), Map.entry("users", "user"));
    /** Query keys that page, search or shape a list rather than filter it by field. */
    private static final Set<String> LIST_KEYS = Set.of("limit", "offset", "search", "only_my", "afterId",
        "skip_dates", "authorized", "type[]", "types[]", "envIds[]", "relationship[type]",
        "relationship[identifiers][]", "dynamic_properties[]", "count_of_pieces", "started", "finished",
        "position", "density", "platform");

    private static HttpServer server;
    private static ExecutorService executor;
    private static Store store;
    private static String base;

    private StubServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port, args.length > 1 ? Path.of(args[1]) : null);
        System.out.println("[stubserver] listening on " + baseUrl());
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) with fresh data; returns the port. */
    public static synchronized int start(int port) throws IOException {
        return start(port, null);
    }

    public static synchronized int start(int port, Path dataFile) throws IOException {
        stop();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + s.getAddress().getPort();
        store = new Store(readData(dataFile), base);
        s.createContext("/", StubServer::serve);
        executor = Executors.newCachedThreadPool();
        s.setExecutor(executor);
        s.start();
        server = s;
        return s.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** http://127.0.0.1:<port>, without a trailing slash. */
    public static String baseUrl() {
        return base;
    }

    /** The last one-time code "sent" to a phone number or email address, or null. */
    public static synchronized String sentCode(String address) {
        return store == null ? null : store.sentCodes.get(address);
    }

    /** The X-API-Language of the last project/info request, or null. */
    public static synchronized String projectLanguage() {
        return store == null ? null : store.projectLanguage;
    }

    /** Lifetimes of the tokens issued from now on, in seconds. */
    public static synchronized void setTokenLifetimes(long accessSeconds, long refreshSeconds) {
        store.accessTtl = accessSeconds;
        store.refreshTtl = refreshSeconds;
    }

    /** Publishes a new Android release: settings.update.android.targetProjectVersion from now on. */
    public static synchronized void setTargetProjectVersion(int version) {
        store.project.getAsJsonObject("settings").getAsJsonObject("update").getAsJsonObject("android").addProperty("targetProjectVersion", version);
    }

    private static String readData(Path file) throws IOException {
        if (file != null) return Files.readString(file);
        try (InputStream in = StubServer.class.getResourceAsStream("stub-data.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return Files.readString(Path.of("stubs/server/data/stub-data.json"));
    }

    // ---- HTTP plumbing ----

    private static final class Res {
        final int status;
        final byte[] body;
        final String type;
        final Map<String, String> headers = new HashMap<>();

        Res(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    private static final class Req {
        final String method;
        final List<String> seg = new ArrayList<>();
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final HttpExchange ex;
        final byte[] raw;
        final JsonElement body;
        boolean v1;
        Store.Session session;
        int uid;
        String voter;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            for (String p : ex.getRequestURI().getPath().split("/")) {
                if (!p.isBlank()) seg.add(p.trim());
            }
            while (seg.size() >= 2 && seg.get(0).equals("api") && seg.get(1).matches("v[12]")) {
                v1 |= seg.get(1).equals("v1");
                seg.subList(0, 2).clear();
            }
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    if (kv.isEmpty()) continue;
                    int i = kv.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                    String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
            raw = ex.getRequestBody().readAllBytes();
            JsonElement b = null;
            String ct = header("Content-Type");
            if (raw.length > 0 && (ct == null || !ct.startsWith("multipart"))) {
                try {
                    b = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    b = null;
                }
            }
            body = b;
        }

        String seg(int i) {
            return i < seg.size() ? seg.get(i) : "";
        }

        int id(int i) {
            try {
                return Integer.parseInt(seg(i));
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        String q(String k) {
            List<String> v = query.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qs(String k) {
            return query.getOrDefault(k, List.of());
        }

        String header(String k) {
            String v = ex.getRequestHeaders().getFirst(k);
            return v == null || v.isBlank() ? null : v.trim();
        }

        /** The body object; a wrapper holding one object ({user:{...}}, {device:{...}}) is opened. */
        JsonObject obj() {
            if (body == null || !body.isJsonObject()) return new JsonObject();
            JsonObject o = body.getAsJsonObject();
            if (o.size() == 1) {
                JsonElement inner = o.entrySet().iterator().next().getValue();
                if (inner.isJsonObject()) return inner.getAsJsonObject();
            }
            return o;
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req r = new Req(ex);
            Store s = store;
            synchronized (StubServer.class) {
                res = s == store ? handle(r) : error(503, "Restarting");
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = error(500, String.valueOf(e));
        }
        res.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        if (res.status == 304) {
            ex.sendResponseHeaders(304, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", res.type);
            ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
            if (res.body.length > 0) ex.getResponseBody().write(res.body);
        }
        ex.close();
    }

    private static Res handle(Req r) throws IOException {
        String a = r.seg(0);
        String auth = r.header("Authorization");
        String token = r.header("X-Api-Authorization");
        if (token == null) token = r.header("X-JWT-Authorization");
        if (token == null && auth != null && !auth.startsWith("Api-key")) token = auth;
        // "<type> <token>" in any of the three headers, e.g. "Bearer at-..."
        if (token != null && token.contains(" ")) token = token.substring(token.indexOf(' ') + 1).trim();
        if (token != null && !a.equals("domain") && !a.equals("device")) {
            Store.Session s = store.byAccess.get(token);
            boolean logIn = a.equals("auth") && !r.method.equals("DELETE");
            if (s == null && !logIn) return error(401, "Unknown access token");
            if (s != null && s.accessExpires < Store.now() && !a.equals("auth")) return error(40103, "Access token expired");
            r.session = s;
            r.uid = s == null ? 0 : s.userId;
        }
        String fingerprint = r.header("X-API-Fingerprint");
        r.voter = r.uid > 0 ? String.valueOf(r.uid) : "d" + fingerprint;
        if (fingerprint != null && !r.v1 && !Set.of("device", "static", "domain").contains(a)
            && !store.devices.containsKey(fingerprint)) {
            return error(40499, "Device is not registered");
        }
        return route(r);
    }

    // ---- helpers ----

    private static Res json(int status, JsonElement e) {
        return new Res(status, e.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static Res json(JsonElement e) {
        return json(200, e);
    }

    private static Res error(int code, String message) {
        return json(code < 1000 ? code : 200, obj("error", obj("code", code, "message", message, "extra", new JsonObject())));
    }

    private static Res unauthorized() {
        return error(401, "Authorization required");
    }

    private static Res notFound(String what) {
        return error(404, "Not found: " + what);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    private static JsonElement el(Object v) {
        if (v == null) return com.google.gson.JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray arr = new JsonArray();
            ((List<?>) v).forEach(x -> arr.add(el(x)));
            return arr;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    private static Res data(JsonElement e) {
        return json(obj("data", e));
    }

    private static Res list(List<JsonObject> items, int count) {
        return json(obj("data", items, "count", count));
    }

    private static List<JsonObject> outAll(String type, List<JsonObject> items, Req r) {
        return items.stream().map(o -> type.equals("fragment") ? fragmentOut(o, r) : store.out(type, o, r.voter)).collect(Collectors.toList());
    }

    /** {data:[...], count} of the selected page, or {data:{list,total}} when nested. */
    private static Res listed(String type, List<JsonObject> all, Req r, boolean nested) {
        List<JsonObject> page = outAll(type, page(all, r), r);
        return nested ? data(obj("list", page, "total", all.size())) : list(page, all.size());
    }

    private static List<JsonObject> page(List<JsonObject> all, Req r) {
        int offset = parseInt(r.q("offset"), 0);
        int limit = parseInt(r.q("limit"), Integer.MAX_VALUE);
        return all.stream().skip(Math.max(0, offset)).limit(Math.max(0, limit)).collect(Collectors.toList());
    }

    private static int parseInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String canon(String t) {
        String a = ALIAS.get(t);
        if (a != null) return a;
        String single = t.endsWith("s") ? t.substring(0, t.length() - 1) : t;
        return !store.types.containsKey(t) && store.types.containsKey(single) ? single : t;
    }

    /** Entities of a type kept by the request's search, only_my, relationship and field filters. */
    private static List<JsonObject> select(String type, Req r) {
        String search = r.q("search") == null ? "" : r.q("search").toLowerCase();
        String relType = r.q("relationship[type]");
        List<String> relIds = r.qs("relationship[identifiers][]");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.all(type)) {
            boolean keep = search.isEmpty() || List.of("name", "surName", "title", "info", "question").stream()
                .map(k -> Store.str(o, k)).anyMatch(v -> v != null && v.toLowerCase().contains(search));
            keep &= !"true".equals(r.q("only_my")) || Store.num(o, "author", -1) == r.uid;
            keep &= relType == null || Store.related(o, relType, relIds);
            for (Map.Entry<String, List<String>> q : r.query.entrySet()) {
                String k = q.getKey();
                if (LIST_KEYS.contains(k)) continue;
                if (k.startsWith("condition[")) k = k.substring(10, k.length() - 1);
                if (type.equals("news") && k.equals("status")) k = "publicationStatus"; // news?status= asks for the publication status
                keep &= matches(o.get(k), q.getValue().get(0));
            }
            if (keep) out.add(o);
        }
        return out;
    }

    private static boolean matches(JsonElement v, String want) {
        if (v == null || v.isJsonNull()) return false;
        if (v.isJsonArray()) {
            for (JsonElement e : v.getAsJsonArray()) if (matches(e, want)) return true;
            return false;
        }
        if (v.isJsonObject()) return matches(v.getAsJsonObject().get("id"), want);
        return v.getAsString().equalsIgnoreCase(want);
    }

    private static JsonObject withAuthor(JsonObject o, Req r) {
        JsonObject c = o.deepCopy();
        if (r.uid > 0 && !c.has("author")) c.addProperty("author", r.uid);
        return c;
    }

    private static List<Integer> ints(JsonElement arr) {
        List<Integer> out = new ArrayList<>();
        if (arr != null && arr.isJsonArray()) {
            for (JsonElement e : arr.getAsJsonArray()) {
                out.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsInt() : e.getAsInt());
            }
        }
        return out;
    }

    private static Res etagged(Req r, byte[] body, String type) throws IOException {
        try {
            StringBuilder sb = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("SHA-1").digest(body)) sb.append(String.format("%02x", b));
            String etag = sb.append('"').toString();
            // Only an If-None-Match equal to this one quoted tag gives 304, and it does so for any
            // method. HTTP (RFC 9110) also allows a comma-separated list of tags, weak W/ tags and
            // "*" in that header; each of those gets a full 200 here.
            Res res = etag.equals(r.header("If-None-Match")) ? new Res(304, new byte[0], type) : new Res(200, body, type);
            res.headers.put("ETag", etag);
            return res;
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    // ---- routes ----

    private static Res route(Req r) throws IOException {
        String m = r.method;
        String a = r.seg(0);
        String b = r.seg(1);
        int n = r.seg.size();
        switch (a) {
            case "project":
                if (b.equals("info")) return projectInfo(r);
                if (b.equals("status")) return json(obj("status", true));
                break;
            case "static":
                return staticFiles(r);
            case "piwik.php":
                // the analytics tracker's hits (settings.matomo names this server): a hit's parameters as the store's "hit"
                JsonObject hit = new JsonObject();
                r.query.forEach((k, v) -> hit.addProperty(k, v.get(0)));
                store.create("hit", hit);
                // Matomo's own tracker answers a hit with a small GIF image by default, or 204
                // when asked for no image. This answers an empty JSON object and stores every
                // parameter without checking any of them.
                return json(new JsonObject());
            case "device":
                return device(r);
            case "domain":
                return domain(r);
            case "auth":
                return auth(r);
            case "":
                // An OAuth token exchange that a build's empty token address sends to the API root
                if (m.equals("POST")) return oauthToken(r);
                break;
            case "magic-link":
                store.issueCode(r.q("email"));
                return json(new JsonObject());
            case "user":
                return user(r);
            case "me":
                // Protobrain's me/info (UserProfileResponse): the user's profile and platform client, keyed by the user's id
                if (r.uid == 0) return unauthorized();
                int me = (int) Store.num(store.get("user", r.uid), "id", 0);
                return json(obj("profile", obj("id", me), "platform_client", obj("id", me)));
            case "userpoints":
                return userPoints(r);
            case "my-schedule":
            case "general":
            case "schedule":
                return schedule(r);
            case "event-lists":
                return eventLists(r);
            case "content":
                return content(r);
            case "labels":
                return labels(r);
            case "polls":
            case "quizzes":
            case "quizzes-and-polls":
                return polls(r);
            case "channel":
                return channel(r);
            case "post":
                return post(r);
            case "discussion":
                return discussion(r);
            case "entities":
                if (n == 4 && Set.of("like", "dislike", "favorite").contains(r.seg(3))) return mark(r, canon(b), r.id(2), r.seg(3));
                if (n == 3 && r.seg(2).equals("list") && m.equals("GET")) return listed(canon(b), select(canon(b), r), r, true);
                return generic(r, 1);
            case "favorites":
                return favorites(r);
            case "meeting":
                return meeting(r);
            case "contest":
                return contest(r);
            case "my-tickets":
                if (r.uid == 0) return unauthorized();
                return list(outAll("ticket", store.all("ticket").stream()
                    .filter(t -> Store.num(t, "purchaser", -1) == r.uid).collect(Collectors.toList()), r), -1);
            case "rating":
                return rating(r);
            case "banners":
                return banners(r);
            case "groups":
                // a group's members, as its participants tab asks for them
                if (n == 3 && r.seg(2).equals("users")) return listed("user", store.all("user").stream()
                    .filter(u -> ints(store.get("group", r.id(1)).get("members")).contains((int) Store.num(u, "id", -1))).collect(Collectors.toList()), r, false);
                break;
            case "broadcast":
                if (b.equals("list")) return data(el(outAll("broadcast", store.all("broadcast").stream()
                    .filter(StubServer::isLive).collect(Collectors.toList()), r)));
                break;
            case "posters":
                if (m.equals("GET") && n == 1) return listed("poster", select("poster", r), r, true);
                break;
            case "asset":
            case "assets":
            case "file":
                return assets(r);
            case "form":
                return form(r);
            case "mediabox":
                return mediabox(r);
            case "fragment":
            case "stream":
                return fragment(r);
            case "bm":
                // bm/fire-event[/{id}]: a recording (FireEventModel) in and out, as it is, without a data wrapper
                if (b.equals("fire-event")) {
                    JsonObject o = r.method.equals("POST") ? store.create(b, withAuthor(r.obj(), r)) : store.update(b, r.id(2), r.obj());
                    return o == null ? notFound(b + " " + r.seg(2)) : json(store.out(b, o, r.voter));
                }
                if (b.equals("label")) return generic(r, 1);
                if (b.equals("main")) return listed("fragment", store.all("fragment").stream()
                    .filter(f -> "editor_video_fragment".equals(Store.str(f, "fragment_type"))).collect(Collectors.toList()), r, false);
                // a dossier's synopses (one a data layer), and the video sets of a data layer
                if (b.equals("dossier") && r.seg(3).equals("full-stream")) return listed("fragment", store.all("fragment").stream()
                    .filter(f -> "synopsis".equals(Store.str(f, "fragment_type")) && Store.num(f, "dossierId", -1) == r.id(2)).collect(Collectors.toList()), r, false);
                if (b.equals("fragment") && r.seg(3).equals("editor-fragment")) return listed("fragment", store.all("fragment").stream()
                    .filter(f -> "editor_fragment".equals(Store.str(f, "fragment_type")) && Store.num(f, "data_layer_id", -1) == r.id(2)).collect(Collectors.toList()), r, false);
                // bm/dossier/available: the dossiers (ServerDossier: id, name, data.image_url) that a user can open
                if (b.equals("dossier") && r.seg(2).equals("available")) return listed("dossier", store.all("dossier"), r, false);
                if (b.equals("dossier") && !r.seg(2).equals("available")) return dossier(r);
                break;
            case "fire":
            case "digest":
            case "act":
                return fire(r);
            default:
                break;
        }
        return generic(r, 0);
    }

    /** GET {type}[/list], GET/PUT/DELETE {type}/{id}[/delete], POST {type}. */
    private static Res generic(Req r, int from) {
        String type = canon(r.seg(from));
        int n = r.seg.size() - from;
        int id = r.id(from + 1);
        boolean deletePath = n == 3 && r.seg(from + 2).equals("delete");
        switch (r.method) {
            case "GET":
                if (!type.isEmpty() && (n == 1 || n == 2 && r.seg(from + 1).equals("list"))) {
                    return listed(type, select(type, r), r, false);
                }
                if (n == 2 && id >= 0) {
                    JsonObject o = store.get(type, id);
                    return o == null ? notFound(type + " " + id) : data(store.out(type, o, r.voter));
                }
                break;
            case "POST":
                if (n == 1) return data(store.out(type, store.create(type, withAuthor(r.obj(), r)), r.voter));
                break;
            case "PUT":
                if (n == 2 && id >= 0) {
                    JsonObject o = store.update(type, id, r.obj());
                    return o == null ? notFound(type + " " + id) : data(store.out(type, o, r.voter));
                }
                if (!deletePath) break;
                // PUT fragment/{id}/delete deletes, as DELETE does
            case "DELETE":
                if ((n == 2 || deletePath) && id >= 0) {
                    return store.delete(type, id) == null ? notFound(type + " " + id) : data(obj("id", id));
                }
                break;
            default:
                break;
        }
        return error(404, "No route for " + r.method + " " + String.join("/", r.seg));
    }

    private static Res projectInfo(Req r) throws IOException {
        JsonObject data = store.project.deepCopy();
        store.projectLanguage = r.header("X-API-Language");
        // a component's own asset goes out as the store holds it now (a gallery with its count of media), and so
        // does its ticket, which is the user's own (my-tickets) and no part of the content
        for (JsonElement c : data.getAsJsonArray("component")) {
            JsonObject e = c.getAsJsonObject().getAsJsonObject("entity");
            String t = String.valueOf(Store.str(e, "type"));
            if (t.startsWith("asset")) t = "asset";
            JsonObject a = t.equals("asset") || t.equals("ticket") ? store.get(t, e.get("id").getAsInt()) : null;
            if (a != null) c.getAsJsonObject().add("entity", store.out(t, a, null));
        }
        // A space that keeps its content behind its event code ("codeRequired" in domains) gets
        // that code as settings.eventCode, which the app's code gate checks.
        for (JsonElement d : store.domains) {
            JsonObject o = d.getAsJsonObject();
            if (o.has("codeRequired") && o.get("codeRequired").getAsBoolean()
                && ("Api-key " + Store.str(o, "apiKey")).equals(r.header("Authorization"))) {
                data.getAsJsonObject("settings").addProperty("eventCode", Store.str(o, "eventCode"));
            }
        }
        JsonArray content = new JsonArray();
        for (String t : store.contentTypes) {
            // assets go out a part for each of their own types (assetImage, assetGallery, ...), as the app types them
            Map<String, List<JsonObject>> parts = t.equals("asset") ? store.all(t).stream().collect(Collectors.groupingBy(
                o -> Store.str(o, "type"), LinkedHashMap::new, Collectors.toList())) : Map.of(t, store.all(t));
            parts.forEach((pt, all) -> content.add(obj("type", pt, "data", all.stream().map(o -> store.out(t, o, null)).collect(Collectors.toList()))));
        }
        data.add("content", content);
        return etagged(r, obj("data", data).toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** static/images (zip of the project's static images), static/pages/{id}, static/files/{name}. */
    private static Res staticFiles(Req r) throws IOException {
        String what = r.seg(1);
        if (what.equals("images")) {
            float density = r.q("density") == null ? 1f : Float.parseFloat(r.q("density"));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (JsonElement e : store.project.getAsJsonArray("image")) {
                    JsonObject img = e.getAsJsonObject();
                    if (!"static".equals(Store.str(img, "type")) || Store.str(img, "image") == null) continue;
                    ZipEntry entry = new ZipEntry(Store.str(img, "image"));
                    entry.setTime(0);
                    zip.putNextEntry(entry);
                    JsonElement color = img.get("color");
                    String hex = color != null && color.isJsonObject() ? Store.str(color.getAsJsonObject(), "HEX") : Store.str(img, "color");
                    zip.write(png(Math.max(1, Math.round(24 * density)), hex));
                    zip.closeEntry();
                }
            }
            return etagged(r, bytes.toByteArray(), "application/zip");
        }
        if (what.equals("pages")) {
            JsonObject page = store.get("static", r.id(2));
            if (page == null) return notFound("page " + r.seg(2));
            String html = "<html><body><h1>" + Store.str(page, "name") + "</h1>" + Store.str(page, "info") + "</body></html>";
            return new Res(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }
        if (what.equals("files")) {
            String name = r.seg(2);
            byte[] uploaded = name.startsWith("asset-") ? store.files.get(parseInt(name.substring(6), -1)) : null;
            if (uploaded != null) return new Res(200, uploaded, "application/octet-stream");
            if (name.endsWith(".png")) return new Res(200, png(64, "#9E9E9E"), "image/png");
            JsonObject doc = name.endsWith(".pdf") ? store.all("asset").stream()
                .filter(a -> (base + "/static/files/" + name).equals(Store.str(a, "url"))).findFirst().orElse(null) : null;
            if (doc != null) return new Res(200, pdf(Store.str(doc, "name")), "application/pdf");
            return notFound("file " + name);
        }
        return notFound("static/" + what);
    }

    /** A one-page PDF that shows [title]. */
    private static byte[] pdf(String title) {
        String text = "BT /F1 18 Tf 24 100 Td (" + title.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
            "<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 144]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
            "<</Length " + text.length() + ">>stream\n" + text + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int at = out.length();
        out.append(xref).append("trailer<</Size ").append(objs.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(at).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] png(int size, String hex) throws IOException {
        int rgb = hex != null && hex.matches("#[0-9a-fA-F]{6}") ? Integer.parseInt(hex.substring(1), 16) : 0x9E9E9E;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) for (int y = 0; y < size; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Res device(Req r) {
        String headerFp = r.header("X-API-Fingerprint");
        JsonObject device = r.obj();
        if (r.method.equals("POST")) {
            String fp = Store.str(device, "fingerprint") != null ? Store.str(device, "fingerprint") : headerFp;
            if (fp == null) return error(400, "No fingerprint");
            JsonObject stored = device.deepCopy();
            stored.addProperty("id", store.devices.containsKey(fp) ? store.devices.get(fp).get("id").getAsInt() : store.devices.size() + 1);
            stored.addProperty("userId", r.uid);
            store.devices.put(fp, stored);
            return data(stored);
        }
        if (r.method.equals("PUT")) {
            JsonObject stored = headerFp == null ? null : store.devices.get(headerFp);
            if (stored == null) return error(40499, "Device is not registered");
            device.entrySet().forEach(e -> stored.add(e.getKey(), e.getValue()));
            return data(stored);
        }
        return notFound("device route");
    }

    private static Res domain(Req r) {
        List<JsonObject> all = new ArrayList<>();
        store.domains.forEach(d -> all.add(d.getAsJsonObject()));
        if (r.seg(1).equals("list")) {
            List<String> codes = r.qs("eventCodes[]");
            List<JsonObject> found = all.stream()
                .filter(d -> codes.isEmpty() || codes.stream().anyMatch(c -> c.equalsIgnoreCase(Store.str(d, "eventCode"))))
                .sorted(Comparator.comparingLong(d -> Store.num(d, "weight", 0)))
                .collect(Collectors.toList());
            return json(obj("data", found, "useBackendSort", false));
        }
        String code = r.q("code");
        return all.stream().filter(d -> code != null && code.equalsIgnoreCase(Store.str(d, "eventCode"))).findFirst()
            .map(d -> data(d)).orElseGet(() -> error(404, "No event with code " + code));
    }

    // ---- auth ----

    private static Res auth(Req r) {
        switch (r.method) {
            case "POST":
                return logIn(r);
            case "PUT": {
                Store.Session old = store.byRefresh.get(Store.str(r.obj(), "refresh_token"));
                if (old == null || old.refreshExpires < Store.now()) return error(40104, "Refresh token expired");
                store.closeSession(old);
                return session(store.openSession(old.userId), false);
            }
            case "DELETE":
                if (r.session == null) return unauthorized();
                store.closeSession(r.session);
                return json(new JsonObject());
            default:
                return notFound("auth route");
        }
    }

    private static Res logIn(Req r) {
        JsonObject u = r.obj();
        JsonObject social = u.getAsJsonObject("social");
        JsonObject extra = social == null ? null : social.getAsJsonObject("extra");
        String password = Store.str(u, "password");
        boolean proven = false;
        String address = null;
        String verification = Store.str(u, "verificationToken");
        String code = Store.str(u, "authCode");
        if (social != null) {
            String provider = Store.str(social, "provider");
            if (Set.of("mail_auth_code", "sms", "magic").contains(provider)) {
                verification = Store.str(extra, "verificationToken");
                code = Store.str(social, "access_token");
            } else if ("firebase".equals(provider) && Store.str(social, "access_token").startsWith("phone:")) {
                // the stand-in Firebase's id token names the phone number it proved
                address = Store.str(social, "access_token").substring(6);
                proven = true;
            } else if (Set.of("bm", "spbilf").contains(provider)) {
                address = Store.str(extra, "username") != null ? Store.str(extra, "username") : Store.str(extra, "login");
                password = Store.str(extra, "password");
            } else {
                address = provider + ":" + Store.str(social, "access_token");
                proven = true;
            }
        }
        if (verification != null) {
            String[] sent = store.codes.get(verification);
            if (sent == null || !sent[1].equals(code)) return error(40102, "Wrong or expired code");
            store.codes.remove(verification);
            address = sent[0];
            proven = true;
        }
        JsonObject user = null;
        for (String key : List.of("email", "login", "phone", "name")) {
            if (address == null) address = Store.str(u, key);
        }
        for (String field : List.of("email", "username", "phone", "socialId")) {
            if (user == null) user = store.findBy("user", field, address);
        }
        if (user == null && code != null && verification == null) {
            user = store.findBy("user", "authCode", code);
            proven = user != null;
        }
        boolean force = "true".equals(r.q("force"));
        if (user != null && !proven && !force) {
            String stored = Store.str(user, "password");
            if (stored != null && !stored.equals(password)) return error(40101, "Wrong login or password");
        }
        boolean created = false;
        if (user == null) {
            // a social account proven by its provider's token gets a user on its first login
            if (address == null || ("login".equals(r.q("mode")) && !address.contains(":"))) return error(40401, "User not found");
            JsonObject fields = new JsonObject();
            for (String k : List.of("name", "firstName", "email", "phone", "password", "info", "language")) {
                if (Store.str(u, k) != null) fields.addProperty(k, Store.str(u, k));
            }
            if (address.contains(":")) fields.addProperty("socialId", address);
            else if (!fields.has("email") && address.contains("@")) fields.addProperty("email", address);
            else if (!fields.has("phone") && address.startsWith("+")) fields.addProperty("phone", address);
            fields.add("roles", el(List.of(Store.num(store.project.getAsJsonObject("settings"), "authorizedUserRole", 1))));
            user = store.create("user", fields);
            created = true;
        }
        return session(store.openSession(user.get("id").getAsInt()), created);
    }

    /**
     * OAuth token exchange (form: client_id, client_secret, code, grant_type), answering in the
     * provider's shape {access_token, token_type, expires_in, refresh_token}; the code stands for
     * the provider's account, so one code always gives that account's token.
     */
    private static Res oauthToken(Req r) {
        Map<String, String> form = new HashMap<>();
        for (String kv : new String(r.raw, StandardCharsets.UTF_8).split("&")) {
            int i = kv.indexOf('=');
            // Only pairs with a non-empty name before '=' are kept, and names are not URL-decoded.
            // client_id, client_secret and redirect_uri are read into the map but never compared.
            if (i > 0) form.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        String code = form.get("code");
        // Only grant_type and a non-empty code are checked, and the same code succeeds any number
        // of times. An RFC 6749 authorization server also authenticates the client and refuses a
        // code that has already been used.
        if (!"authorization_code".equals(form.get("grant_type")) || code == null || code.isEmpty()) {
            // RFC 6749 returns a token error as {"error":"invalid_grant"}, with a string error
            // field. This sends the app's nested {error:{code,message}} object with HTTP 400.
            return json(400, obj("error", obj("code", 400, "message", "invalid_grant")));
        }
        // The tokens are derived from the code, not random: code "abc" always yields "oauth-abc"
        // and "oauth-refresh-abc". expires_in is whatever setTokenLifetimes last set for access
        // tokens.
        return json(obj("access_token", "oauth-" + code, "token_type", "Bearer", "expires_in", store.accessTtl,
            "refresh_token", "oauth-refresh-" + code));
    }

    /** SessionData: {authorization:{access_token:{token_type,expires_in,value}}, user:{...}, protobrain}. */
    private static Res session(Store.Session s, boolean isNew) {
        JsonObject u = store.get("user", s.userId);
        JsonObject user = obj("id", s.userId, "refresh_token", s.refresh,
            "display_name", (str(u, "name") + " " + str(u, "surName")).trim(), "name", str(u, "name"),
            "surName", str(u, "surName"), "username", str(u, "username"), "profession", str(u, "profession"),
            "job", str(u, "job"), "company", str(u, "company"), "is_new_user", isNew);
        return json(obj("authorization", obj("access_token", obj("token_type", "Bearer", "expires_in", store.accessTtl, "value", s.access)),
            "user", user,
            "protobrain", obj("access_token", s.access, "refresh_token", s.refresh, "token_type", "Bearer")));
    }

    private static String str(JsonObject o, String k) {
        String v = Store.str(o, k);
        return v == null ? "" : v;
    }

    // ---- users and points ----

    private static Res user(Req r) {
        String b = r.seg(1);
        JsonObject me = store.get("user", r.uid);
        switch (b) {
            case "code": {
                // one SMS a minute to a number: asking again sooner is told how long to wait
                long wait = store.codeTimes.getOrDefault(r.q("phone_number"), 0L) + 60 - Store.now();
                if (wait > 0) return json(obj("error", obj("code", 40301, "message", "Too many requests", "extra", obj("expire", wait))));
                store.codeTimes.put(r.q("phone_number"), Store.now());
                return data(obj("verificationToken", store.issueCode(r.q("phone_number"))));
            }
            case "mail_code":
                return data(obj("verificationToken", store.issueCode(r.q("email"))));
            case "list":
                // ?eventId=N: the users the event names in its relationships
                if (r.q("eventId") != null) return listed("user", store.all("user").stream().filter(u -> Store.related(store.get("event",
                    Integer.parseInt(r.q("eventId"))), "user", List.of(String.valueOf(u.get("id").getAsInt())))).collect(Collectors.toList()), r, false);
                return listed("user", select("user", r), r, false);
            case "by-number":
            case "qr": {
                String v = b.equals("qr") ? r.q("qr") : r.q("number");
                JsonObject found = store.findBy("user", b.equals("qr") ? "qrLink" : "uniqueNumber", v);
                if (found == null) found = store.findBy("user", "uniqueNumber", v);
                if (found == null) return notFound("user " + v);
                JsonObject user = store.out("user", found, r.voter);
                user.addProperty("firstName", str(found, "name"));
                // by-number answers the user itself; qr answers it under "user"
                return data(b.equals("qr") ? obj("user", user) : user);
            }
            default:
                break;
        }
        if (b.matches("\\d+")) {
            JsonObject other = store.get("user", r.id(1));
            if (other == null) return notFound("user " + b);
            if (r.seg(2).equals("verify")) {
                other.addProperty("verified", true);
                int role = (int) Store.num(store.project.getAsJsonObject("settings"), "verifiedUserRole", 0);
                if (role > 0 && !ints(other.get("roles")).contains(role)) other.getAsJsonArray("roles").add(role);
            }
            return data(store.out("user", other, r.voter));
        }
        if (me == null) return unauthorized();
        switch (b) {
            case "info":
            case "avatar":
                if (r.method.equals("PUT")) store.update("user", r.uid, r.obj());
                return data(store.out("user", me, r.voter));
            case "agreement":
                if (r.method.equals("POST")) me.addProperty("agreementProcessingPersonalData", true);
                return data(obj("agreementProcessingPersonalData", me.has("agreementProcessingPersonalData")
                    && me.get("agreementProcessingPersonalData").getAsBoolean()));
            case "points":
                return data(obj("total", balance(r.uid)));
            case "checkin": {
                JsonElement tx = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject().get("transactions") : null;
                if (tx != null) tx.getAsJsonArray().forEach(t -> store.create("checkin", withAuthor(t.getAsJsonObject(), r)));
                return json(obj("result", "ok", "errors", new JsonArray()));
            }
            case "assessment":
                if (r.seg(2).equals("mutual")) {
                    List<JsonObject> mutual = store.all("user").stream().filter(o -> assessed(r.uid, o.get("id").getAsInt())
                        && assessed(o.get("id").getAsInt(), r.uid)).collect(Collectors.toList());
                    List<JsonObject> rows = outAll("user", mutual, r);
                    // each contact with my assessment of them (points, comment) and theirs of me (mutualPoints)
                    rows.forEach(u -> {
                        JsonObject mine = assessment(r.uid, u.get("id").getAsInt()), theirs = assessment(u.get("id").getAsInt(), r.uid);
                        u.addProperty("points", Store.num(mine, "points", 0));
                        u.addProperty("comment", str(mine, "comment"));
                        u.addProperty("mutualPoints", Store.num(theirs, "points", 0));
                    });
                    return list(rows, rows.size());
                }
                JsonObject body = r.obj();
                int to = (int) Store.num(body, "uid", 0);
                if (store.get("user", to) == null) return notFound("user " + to);
                if (assessed(r.uid, to)) return error(40013, "Already voted");
                store.create("assessment", withAuthor(body, r));
                store.create("transaction", obj("userId", to, "points", Store.num(body, "points", 0), "comment", str(body, "comment"), "author", r.uid));
                return json(new JsonObject());
            default:
                return notFound("user/" + b);
        }
    }

    private static boolean assessed(int from, int to) {
        return assessment(from, to) != null;
    }

    private static JsonObject assessment(int from, int to) {
        return store.all("assessment").stream().filter(a -> Store.num(a, "author", -1) == from && Store.num(a, "uid", -1) == to).findFirst().orElse(null);
    }

    private static long balance(int userId) {
        return store.all("transaction").stream().filter(t -> Store.num(t, "userId", -1) == userId)
            .mapToLong(t -> Store.num(t, "points", 0)).sum();
    }

    private static Res userPoints(Req r) {
        switch (r.seg(1)) {
            case "total": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject u : store.all("user")) {
                    int id = u.get("id").getAsInt();
                    long last = store.all("transaction").stream().filter(t -> Store.num(t, "userId", -1) == id)
                        .mapToLong(t -> Store.num(t, "created", 0)).max().orElse(0);
                    rows.add(obj("pid", id, "userInfo", obj("id", id, "name", str(u, "name"), "surName", str(u, "surName"),
                        "imageUrl", str(u, "imageUrl")), "points", balance(id), "last_update", last, "tid",
                        Store.num(store.project.getAsJsonObject("settings").getAsJsonObject("userPoints"), "defaultCategory", 0)));
                }
                rows.sort(Comparator.comparingLong(o -> -o.get("points").getAsLong()));
                return data(el(rows));
            }
            case "transactions": {
                // each as the app's points entry reads it: txn_id, tid, points, date, description, approver_uid
                long tid = Store.num(store.project.getAsJsonObject("settings").getAsJsonObject("userPoints"), "defaultCategory", 0);
                List<JsonObject> rows = store.all("transaction").stream().filter(t -> Store.num(t, "userId", -1) == r.id(2))
                    .map(t -> obj("id", t.get("id"), "txn_id", t.get("id"), "tid", Store.num(t, "tid", tid), "points", Store.num(t, "points", 0),
                        "date", Store.num(t, "created", 0), "description", str(t, "comment"), "approver_uid", Store.num(t, "author", 0)))
                    .collect(Collectors.toList());
                return list(page(rows, r), rows.size());
            }
            default: {
                if (r.uid == 0) return unauthorized();
                JsonObject body = r.obj();
                String type = canon(str(body, "content_type"));
                JsonObject item = store.get(type, (int) Store.num(body, "content_id", -1));
                if (item == null) return notFound(type + " " + Store.num(body, "content_id", -1));
                long price = Store.num(item, "price", 0);
                if (balance(r.uid) < price) return error(40000, "Not enough points");
                JsonObject tx = store.create("transaction", obj("userId", r.uid, "points", -price, "content_type", type,
                    "content_id", item.get("id"), "author", r.uid));
                return json(obj("txn_id", tx.get("id")));
            }
        }
    }

    // ---- schedules and events ----

    private static Res schedule(Req r) {
        String a = r.seg(0);
        if (a.equals("schedule") && r.seg(1).equals("event")) {
            JsonObject body = r.obj();
            String item = "event:" + r.id(2);
            ints(body.get("add")).forEach(u -> store.schedules.computeIfAbsent(u, k -> new LinkedHashSet<>()).add(item));
            ints(body.get("remove")).forEach(u -> store.schedules.computeIfAbsent(u, k -> new LinkedHashSet<>()).remove(item));
            return json(new JsonObject());
        }
        int user = a.equals("schedule") ? r.id(1) : r.uid;
        if (user <= 0) return unauthorized();
        LinkedHashSet<String> items = store.schedules.computeIfAbsent(user, k -> new LinkedHashSet<>());
        if (a.equals("my-schedule") && !r.seg(1).equals("list")) {
            String type = canon(r.seg(1));
            if (store.get(type, r.id(2)) == null) return notFound(type + " " + r.seg(2));
            if (r.method.equals("POST")) items.add(type + ":" + r.id(2));
            else items.remove(type + ":" + r.id(2));
            return json(new JsonObject());
        }
        List<String> types = r.qs("types[]");
        List<JsonObject> out = new ArrayList<>();
        for (String item : items) {
            String[] p = item.split(":");
            JsonObject o = store.get(p[0], Integer.parseInt(p[1]));
            if (o == null || !types.isEmpty() && !types.contains(p[0])) continue;
            JsonObject c = store.out(p[0], o, r.voter);
            if (a.equals("general")) c.addProperty("envId", store.domains.get(0).getAsJsonObject().get("id").getAsInt());
            out.add(c);
        }
        return list(out, out.size());
    }

    private static long seconds(String v, long def) {
        long s = v == null ? def : Long.parseLong(v);
        return s > 100_000_000_000L ? s / 1000 : s;
    }

    private static boolean within(JsonObject o, long from, long to) {
        long start = Store.num(o, "dateStart", 0);
        return start >= from && start <= to;
    }

    private static boolean isLive(JsonObject o) {
        long now = Store.now();
        return "live".equals(Store.str(o, "broadcastStatus")) || Store.num(o, "dateStart", Long.MAX_VALUE) <= now
            && now < Store.num(o, "dateEnd", 0);
    }

    private static Res eventLists(Req r) {
        long from = seconds(r.q("dateStart"), 0);
        long to = seconds(r.q("dateEnd"), Long.MAX_VALUE);
        List<JsonObject> meetings = store.all("meeting").stream()
            .filter(m -> within(m, from, to) && isParticipant(m, r.uid)).collect(Collectors.toList());
        return data(obj("sessions", outAll("event", store.all("event").stream().filter(e -> within(e, from, to))
                .collect(Collectors.toList()), r),
            "meetings", outAll("meeting", meetings, r), "workshops", new JsonArray(),
            "sections", outAll("section", store.all("section"), r)));
    }

    private static Res content(Req r) {
        String b = r.seg(1);
        if (b.equals("events") && r.seg(2).equals("active")) {
            long now = Store.now();
            List<Integer> active = store.all("event").stream().filter(StubServer::isLive)
                .map(e -> e.get("id").getAsInt()).collect(Collectors.toList());
            int next = store.all("event").stream().filter(e -> Store.num(e, "dateStart", 0) > now)
                .min(Comparator.comparingLong(e -> Store.num(e, "dateStart", 0))).map(e -> e.get("id").getAsInt()).orElse(-1);
            return json(obj("nextEventId", next, "events", active));
        }
        if (b.equals("events") && r.seg(3).equals("status")) {
            JsonObject e = store.get("event", r.id(2));
            return e == null ? notFound("event " + r.seg(2)) : json(obj("status", isLive(e) ? "1" : "0"));
        }
        // content/streams/info: the broadcasts as StreamList's streams (streamId is the poll's channel)
        if (b.equals("streams")) return json(obj("streams", store.all("broadcast").stream().map(o -> obj("id", o.get("id"),
            "streamId", o.get("channelId"), "place", o.get("room"), "title", o.get("name"), "dateStart", o.get("dateStart"),
            "dateEnd", o.get("dateEnd"), "status", isLive(o) ? "IN_PROGRESS" : Store.num(o, "dateStart", 0) > Store.now()
                ? "NOT_STARTED" : "FINISHED")).collect(Collectors.toList())));
        if (r.seg(3).equals("comments")) {
            String type = canon(b);
            int id = r.id(2);
            if (r.method.equals("POST")) {
                JsonObject c = withAuthor(r.obj(), r);
                c.addProperty("parentType", type);
                c.addProperty("parentId", id);
                return json(obj("comment", obj("id", store.create("comment", c).get("id"))));
            }
            List<JsonObject> comments = store.all("comment").stream()
                .filter(c -> type.equals(Store.str(c, "parentType")) && Store.num(c, "parentId", -1) == id)
                .collect(Collectors.toList());
            return list(outAll("comment", comments, r), comments.size());
        }
        return notFound("content/" + b);
    }

    private static Res labels(Req r) {
        if (r.seg(1).equals("info")) {
            int event = r.id(2);
            String kind = r.seg(3);
            List<JsonObject> marks = store.all("label").stream()
                .filter(l -> Store.num(l, "eventId", -1) == event && kind.equals(Store.str(l, "labelType"))).collect(Collectors.toList());
            long mine = marks.stream().filter(l -> Store.num(l, "author", -1) == r.uid && r.uid > 0).count();
            return data(obj("countAllPeople", marks.stream().map(l -> Store.num(l, "author", 0)).distinct().count(),
                "countMyLabels", mine, "countAllLabels", marks.size(), "isFiredByMyself", mine > 0 ? 1 : 0));
        }
        JsonObject label = withAuthor(r.obj(), r);
        label.addProperty("labelType", r.seg(1));
        // labels/{type} (SessionEvent): a mark at the event named by session_id
        if (label.has("session_id")) label.add("eventId", label.get("session_id"));
        store.create("label", label);
        return json(new JsonObject());
    }

    // ---- polls ----

    private static JsonObject pollOut(JsonObject p, Req r) {
        JsonObject c = store.out("poll", p, r.voter);
        Map<String, List<String>> votes = store.votes.getOrDefault(p.get("id").getAsInt(), Map.of());
        List<String> mine = votes.getOrDefault(r.voter, List.of());
        c.addProperty("votes", votes.size());
        c.addProperty("voted", votes.containsKey(r.voter));
        JsonArray choices = c.getAsJsonArray("choices");
        if (choices != null) {
            for (JsonElement e : choices) {
                JsonObject ch = e.getAsJsonObject();
                String key = Store.str(ch, "key");
                ch.addProperty("amount", votes.values().stream().filter(v -> v.contains(key)).count());
                ch.addProperty("voted", mine.contains(key));
            }
        }
        return c;
    }

    private static List<JsonObject> pollsOut(List<JsonObject> polls, Req r) {
        return polls.stream().map(p -> pollOut(p, r)).collect(Collectors.toList());
    }

    private static Res polls(Req r) {
        String a = r.seg(0);
        if (a.equals("polls") && r.seg(1).equals("votes")) {
            List<JsonObject> done = new ArrayList<>();
            JsonArray errors = new JsonArray();
            JsonElement polls = r.body == null || !r.body.isJsonObject() ? null : r.body.getAsJsonObject().get("polls");
            for (JsonElement e : polls == null ? new JsonArray() : polls.getAsJsonArray()) {
                JsonObject vote = e.getAsJsonObject();
                int id = (int) Store.num(vote, "id", -1);
                JsonObject poll = store.get("poll", id);
                Map<String, List<String>> votes = store.votes.computeIfAbsent(id, k -> new HashMap<>());
                if (poll == null) {
                    errors.add(obj("id", id, "error", "Poll not found", "code", 404));
                } else if (votes.containsKey(r.voter)) {
                    errors.add(obj("id", id, "error", "Already voted", "code", 40013));
                } else {
                    List<String> keys = new ArrayList<>();
                    vote.getAsJsonArray("choices").forEach(ch -> keys.add(Store.str(ch.getAsJsonObject(), "choice_id")));
                    votes.put(r.voter, keys);
                    done.add(poll);
                }
            }
            return json(obj("polls", pollsOut(done, r), "errors", errors));
        }
        if (a.equals("quizzes") && r.id(1) >= 0) {
            JsonObject quiz = store.get("quiz", r.id(1));
            if (quiz == null) return notFound("quiz " + r.seg(1));
            JsonObject c = store.out("quiz", quiz, r.voter);
            c.add("polls", el(pollsOut(store.all("poll").stream()
                .filter(p -> Store.related(p, "quiz", List.of(r.seg(1)))).collect(Collectors.toList()), r)));
            return data(c);
        }
        if (a.equals("polls") && r.id(1) >= 0) {
            JsonObject poll = store.get("poll", r.id(1));
            return poll == null ? notFound("poll " + r.seg(1)) : json(obj("polls", List.of(pollOut(poll, r))));
        }
        if (a.equals("polls")) return json(obj("polls", pollsOut(select("poll", r), r)));
        return json(obj("polls", pollsOut(select("poll", r), r), "quizzes", outAll("quiz", select("quiz", r), r)));
    }

    // ---- channels, posts, discussions ----

    private static boolean isParticipant(JsonObject o, int uid) {
        return Store.num(o, "author", -1) == uid || ints(o.get("participants")).contains(uid);
    }

    /** The channel of a kind bound to an entity or to a set of users, created on first use. */
    private static JsonObject channelFor(String kind, String entityType, int entityId, List<Integer> users, Req r) {
        for (JsonObject c : store.all("channel")) {
            if (!kind.equals(Store.str(c, "channelType"))) continue;
            boolean same = users != null ? new LinkedHashSet<>(ints(c.get("participants"))).equals(new LinkedHashSet<>(users))
                : entityType.equals(Store.str(c, "entityType")) && Store.num(c, "identifier", -1) == entityId;
            if (same) return c;
        }
        JsonObject fields = obj("title", kind + (users != null ? "" : " " + entityType + " " + entityId), "channelType", kind,
            "accessType", users != null ? "private" : "public", "participants", users != null ? users : List.of());
        if (users == null) {
            fields.addProperty("entityType", entityType);
            fields.addProperty("identifier", entityId);
        }
        return store.create("channel", withAuthor(fields, r));
    }

    private static Res channel(Req r) {
        String b = r.seg(1);
        int id = r.id(1);
        switch (b) {
            case "list":
                return listed("channel", store.all("channel").stream()
                    .filter(c -> !"private".equals(Store.str(c, "accessType")) || isParticipant(c, r.uid))
                    .collect(Collectors.toList()), r, false);
            case "feedback": {
                JsonObject body = r.obj();
                String type = r.method.equals("GET") ? r.q("type") : str(body, "type");
                int identifier = r.method.equals("GET") ? parseInt(r.q("identifier"), -1) : (int) Store.num(body, "identifier", -1);
                return data(store.out("channel", channelFor("feedback", canon(type), identifier, null, r), r.voter));
            }
            case "broadcasts": {
                // a broadcast that names its chat channel (channelId) has that one
                JsonObject cast = canon(r.q("type")).equals("broadcast") ? store.get("broadcast", parseInt(r.q("identifier"), -1)) : null;
                JsonObject own = cast == null ? null : store.get("channel", (int) Store.num(cast, "channelId", -1));
                return data(store.out("channel", own != null ? own : channelFor("broadcast", canon(r.q("type")), parseInt(r.q("identifier"), -1), null, r), r.voter));
            }
            case "personal": {
                if (r.uid == 0) return unauthorized();
                int companion = parseInt(r.q("companion"), -1);
                if (store.get("user", companion) == null) return notFound("user " + companion);
                return data(store.out("channel", channelFor("personal", "", 0, List.of(r.uid, companion), r), r.voter));
            }
            case "discussion": {
                if (r.uid == 0) return unauthorized();
                JsonObject fields = withAuthor(r.obj(), r);
                List<Integer> people = new ArrayList<>(ints(fields.get("participants")));
                if (!people.contains(r.uid)) people.add(r.uid);
                fields.add("participants", el(people));
                fields.addProperty("channelType", "discussion");
                fields.addProperty("accessType", "private");
                fields.addProperty("name", str(fields, "title"));
                return data(store.out("channel", store.create("channel", fields), r.voter));
            }
            case "representatives": {
                JsonObject c = store.get("channel", r.id(2));
                if (c == null) return notFound("channel " + r.seg(2));
                List<JsonObject> users = ints(c.get("participants")).stream().map(u -> store.get("user", u))
                    .filter(u -> u != null && ints(u.get("roles")).contains(2)).collect(Collectors.toList());
                return data(obj("id", c.get("id"), "users", outAll("user", users, r)));
            }
            default:
                break;
        }
        if (id >= 0 && r.seg(2).equals("post")) {
            if (store.get("channel", id) == null) return notFound("channel " + id);
            if (r.method.equals("POST")) {
                JsonObject post = withAuthor(r.obj(), r);
                post.addProperty("channelId", id);
                return data(store.out("post", store.create("post", post), r.voter));
            }
            int before = parseInt(r.q("afterId"), Integer.MAX_VALUE);
            List<JsonObject> posts = store.all("post").stream()
                .filter(p -> Store.num(p, "channelId", -1) == id && p.get("id").getAsInt() < before
                    && !store.mark("hide", "post", p.get("id").getAsInt()).contains(r.voter))
                .sorted(Comparator.comparingInt(p -> -p.get("id").getAsInt())).collect(Collectors.toList());
            return listed("post", posts, r, false);
        }
        if (r.method.equals("POST") && r.seg.size() == 1) {
            JsonObject fields = withAuthor(r.obj(), r);
            if (r.uid > 0 && !fields.has("participants")) fields.add("participants", el(List.of(r.uid)));
            return data(store.out("channel", store.create("channel", fields), r.voter));
        }
        return generic(r, 0);
    }

    private static Res post(Req r) {
        int id = r.id(1);
        JsonObject post = store.get("post", id);
        String action = r.seg(2);
        if (post == null || action.isEmpty()) return generic(r, 0);
        switch (action) {
            case "like":
                return mark(r, "post", id, "like");
            case "hide":
                store.mark("hide", "post", id).add(r.voter);
                return data(store.out("post", post, r.voter));
            case "reply":
            case "forward": {
                JsonObject fields = withAuthor(r.obj(), r);
                JsonObject copy = fields.deepCopy();
                copy.remove("id");
                copy.addProperty("channelId", action.equals("forward") && fields.has("id") ? fields.get("id").getAsInt()
                    : (int) Store.num(post, "channelId", -1));
                copy.add("originalPost", store.out("post", post, null));
                if (action.equals("reply")) copy.addProperty("replyTo", id);
                return data(store.out("post", store.create("post", copy), r.voter));
            }
            default:
                return notFound("post/" + id + "/" + action);
        }
    }

    private static Res discussion(Req r) {
        if (r.uid == 0) return unauthorized();
        if (r.seg(1).equals("companion")) {
            int companion = parseInt(r.q("companion[id]"), -1);
            JsonObject d = store.all("discussion").stream().filter(x -> isParticipant(x, r.uid)
                && ints(x.get("participants")).contains(companion)).findFirst().orElse(null);
            return json(obj("threadId", d == null ? 0 : d.get("id").getAsInt(),
                "items", d == null ? new JsonArray() : d.getAsJsonArray("messages")));
        }
        JsonObject body = r.obj();
        int companion = (int) Store.num(body, "uid", -1);
        String thread = Store.str(body, "thread");
        JsonObject d = thread == null ? null : store.get("discussion", parseInt(thread, -1));
        if (d == null) {
            d = store.create("discussion", obj("author", r.uid, "participants", List.of(r.uid, companion),
                "companionName", str(body, "companionName"), "messages", new JsonArray()));
        }
        JsonArray messages = d.getAsJsonArray("messages");
        JsonObject message = obj("id", messages.size() + 1, "author", r.uid, "message", str(body, "message"), "created", Store.now());
        messages.add(message);
        return json(obj("discussion", obj("id", d.get("id"), "created", d.get("created"), "message", message)));
    }

    // ---- marks, favorites, meetings, contests, ratings, banners ----

    private static Res mark(Req r, String type, int id, String kind) {
        JsonObject o = store.get(type, id);
        if (o == null) return notFound(type + " " + id);
        Set<String> voters = store.mark(kind, type, id);
        if (r.method.equals("POST")) voters.add(r.voter);
        if (r.method.equals("DELETE")) voters.remove(r.voter);
        if (kind.equals("favorite") && r.method.equals("GET")) return data(obj("status", voters.contains(r.voter)));
        return data(store.out(type, o, r.voter));
    }

    private static Res favorites(Req r) {
        List<String> types = r.qs("type[]");
        List<JsonObject> out = new ArrayList<>();
        store.marks.forEach((key, voters) -> {
            String[] p = key.split(":");
            if (p[0].equals("favorite") && voters.contains(r.voter) && (types.isEmpty() || types.contains(p[1]))) {
                JsonObject o = store.get(p[1], Integer.parseInt(p[2]));
                if (o != null) out.add(store.out(p[1], o, r.voter));
            }
        });
        return list(out, out.size());
    }

    private static Res meeting(Req r) {
        if (r.uid == 0) return unauthorized();
        String b = r.seg(1);
        if (b.equals("list")) {
            return listed("meeting", store.all("meeting").stream().filter(m -> isParticipant(m, r.uid)).collect(Collectors.toList()), r, false);
        }
        if (r.method.equals("POST") && b.isEmpty()) {
            JsonObject fields = withAuthor(r.obj(), r);
            Res busy = meetingClash(fields, 0, r.uid);
            if (busy != null) return busy;
            fields.add("participants", meetingPeople(fields, r.uid));
            fields.addProperty("status", "pending");
            return data(store.out("meeting", store.create("meeting", fields), r.voter));
        }
        JsonObject m = store.get("meeting", r.id(1));
        if (m != null && r.seg(2).equals("status")) {
            String status = Store.str(r.obj(), "status");
            boolean participant = false;
            for (JsonElement p : m.getAsJsonArray("participants")) {
                if (Store.num(p.getAsJsonObject(), "id", -1) == r.uid) {
                    p.getAsJsonObject().addProperty("status", status);
                    participant = true;
                }
            }
            if (!participant) m.addProperty("status", status);
            return json(new JsonObject());
        }
        if (m != null && r.method.equals("PUT") && r.obj().has("participants")) {
            JsonObject fields = r.obj().deepCopy();
            Res busy = meetingClash(fields, m.get("id").getAsInt(), r.uid);
            if (busy != null) return busy;
            fields.add("participants", meetingPeople(fields, (int) Store.num(m, "author", r.uid)));
            return data(store.out("meeting", store.update("meeting", m.get("id").getAsInt(), fields), r.voter));
        }
        return generic(r, 0);
    }

    /** The meeting's author, then the invited users: the statuses the app reads; its place as a relationship. */
    private static JsonArray meetingPeople(JsonObject fields, int author) {
        JsonArray people = new JsonArray();
        if (fields.has("place") && !fields.get("place").isJsonNull())
            fields.add("relationships", el(List.of(obj("type", "place", "identifiers", List.of(fields.get("place").getAsInt())))));
        people.add(obj("id", author, "status", "author"));
        ints(fields.get("participants")).stream().filter(u -> u != author).forEach(u -> people.add(obj("id", u, "status", "invited")));
        return people;
    }

    /** 40025 when another meeting holds the room at that time, 40026 when the author is in one then. */
    private static Res meetingClash(JsonObject fields, int id, int uid) {
        long from = Store.num(fields, "dateStart", 0), to = Store.num(fields, "dateEnd", 0);
        for (JsonObject o : store.all("meeting")) {
            if (o.get("id").getAsInt() == id || Store.num(o, "dateStart", 0) >= to || Store.num(o, "dateEnd", 0) <= from) continue;
            if (fields.has("place") && Store.num(o, "place", -1) == Store.num(fields, "place", -2)) return error(40025, "The room cannot be booked at this time");
            if (isParticipant(o, uid)) return error(40026, "The time is occupied by another meeting");
        }
        return null;
    }

    private static Res contest(Req r) {
        if (r.seg(1).equals("list")) {
            List<JsonObject> out = outAll("contest", store.all("contest"), r);
            out.forEach(c -> c.addProperty("isRegistered", ints(c.get("registered")).contains(r.uid)));
            return list(out, out.size());
        }
        if (r.seg(2).equals("register")) {
            if (r.uid == 0) return unauthorized();
            JsonObject c = store.get("contest", r.id(1));
            if (c == null) return notFound("contest " + r.seg(1));
            List<Integer> registered = new ArrayList<>(ints(c.get("registered")));
            registered.remove(Integer.valueOf(r.uid));
            if (r.method.equals("POST")) registered.add(r.uid);
            c.add("registered", el(registered));
            JsonObject out = store.out("contest", c, r.voter);
            out.addProperty("isRegistered", registered.contains(r.uid));
            return data(out);
        }
        return generic(r, 0);
    }

    private static Res rating(Req r) {
        String type = canon(r.seg(1));
        int id = r.id(2);
        if (store.get(type, id) == null) return notFound(type + " " + id);
        if (r.method.equals("POST")) {
            if (r.uid == 0) return unauthorized();
            store.all("rating").stream().filter(x -> type.equals(Store.str(x, "entityType")) && Store.num(x, "entityId", -1) == id
                && Store.num(x, "author", -1) == r.uid).forEach(x -> store.delete("rating", x.get("id").getAsInt()));
            store.create("rating", obj("entityType", type, "entityId", id, "author", r.uid, "rating", Store.num(r.obj(), "rating", 0)));
        }
        List<JsonObject> all = store.all("rating").stream()
            .filter(x -> type.equals(Store.str(x, "entityType")) && Store.num(x, "entityId", -1) == id).collect(Collectors.toList());
        double avg = all.stream().mapToLong(x -> Store.num(x, "rating", 0)).average().orElse(0);
        long mine = all.stream().filter(x -> Store.num(x, "author", -1) == r.uid).mapToLong(x -> Store.num(x, "rating", 0)).findFirst().orElse(0);
        return json(obj("rating", avg, "count", all.size(), "myRating", mine));
    }

    private static Res banners(Req r) {
        if (r.seg(1).equals("click")) {
            JsonObject banner = store.get("banner", (int) Store.num(r.obj(), "id", -1));
            if (banner == null) return notFound("banner");
            banner.addProperty("clicks", Store.num(banner, "clicks", 0) + 1);
            return json(obj("link", str(banner, "buttonUrl")));
        }
        List<JsonObject> all = store.all("banner");
        all.sort(Comparator.comparingLong(b -> Store.num(b, "weight", 0)));
        return json(obj("banners", outAll("banner", all, r), "settings", obj("nextBannerTime", 5)));
    }

    // ---- assets, forms, media boxes ----

    private static Res assets(Req r) {
        String a = r.seg(0);
        String ct = r.header("Content-Type");
        if (a.equals("asset") && ct != null && ct.startsWith("multipart/")) {
            Map<String, String[]> parts = multipart(r.raw, ct);
            JsonObject fields = new JsonObject();
            for (String k : List.of("type", "name", "sourceType")) {
                if (parts.containsKey(k)) fields.addProperty(k, parts.get(k)[1]);
            }
            byte[] file = parts.containsKey("file") ? parts.get("file")[1].getBytes(StandardCharsets.ISO_8859_1) : new byte[0];
            fields.addProperty("size", file.length);
            JsonObject asset = store.create("asset", withAuthor(fields, r));
            int id = asset.get("id").getAsInt();
            store.files.put(id, file);
            String url = base + "/static/files/asset-" + id;
            asset.addProperty("url", url);
            // an uploaded photo is its own image and preview, under the names the app reads
            if (Set.of("image", "assetImage").contains(Store.str(asset, "type"))) {
                asset.addProperty("imageUrl", url);
                asset.addProperty("previewUrl", url);
            }
            return data(obj("asset", store.out("asset", asset, r.voter)));
        }
        if (a.equals("file") && r.method.equals("POST")) {
            JsonObject f = store.create("file", withAuthor(r.obj(), r));
            if (!f.has("url")) f.addProperty("url", base + "/static/files/file-" + f.get("id"));
            return data(f);
        }
        if (r.seg(2).equals("media")) {
            // assets/{id}/media: the gallery's media
            return listed("asset", store.media(r.id(1)), r, false);
        }
        if (r.method.equals("DELETE") && r.seg.size() == 1) {
            List<Integer> ids = ints(r.obj().get("entityIds"));
            ids.forEach(i -> store.delete("asset", i));
            return data(obj("ids", ids));
        }
        return generic(r, 0);
    }

    /** name to {filename, content as ISO-8859-1 text} of a multipart/form-data body. */
    private static Map<String, String[]> multipart(byte[] raw, String contentType) {
        Map<String, String[]> parts = new HashMap<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) return parts;
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + bm.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) parts.put(name.group(1), new String[] {file.find() ? file.group(1) : null, content});
        }
        return parts;
    }

    private static Res form(Req r) {
        int id = r.id(1);
        JsonObject form = store.get("form", id);
        if (form == null) return notFound("form " + r.seg(1));
        if (r.method.equals("POST")) {
            JsonObject sub = withAuthor(obj("formId", id, "values", r.body == null ? new JsonObject() : r.body), r);
            return data(store.out("submission", store.create("submission", sub), r.voter));
        }
        List<JsonObject> subs = store.all("submission").stream().filter(s -> Store.num(s, "formId", -1) == id).collect(Collectors.toList());
        List<JsonObject> users = subs.stream().map(s -> store.get("user", (int) Store.num(s, "author", -1)))
            .filter(u -> u != null).distinct().map(u -> store.out("user", u, null)).collect(Collectors.toList());
        return data(obj("submissions", outAll("submission", page(subs, r), r).stream().map(StubServer::submissionOut).collect(Collectors.toList()),
            "form", form, "users", users));
    }

    /** A submission as the app reads it: its user, its time, and each field's values under its form key. */
    private static JsonObject submissionOut(JsonObject s) {
        JsonObject o = s.deepCopy();
        JsonArray values = new JsonArray();
        if (s.get("values") instanceof JsonObject v) for (Map.Entry<String, JsonElement> e : v.entrySet()) {
            JsonArray vs = new JsonArray();
            if (e.getValue().isJsonArray()) vs.addAll(e.getValue().getAsJsonArray()); else vs.add(e.getValue());
            JsonObject fv = new JsonObject();
            fv.addProperty("form_key", e.getKey());
            fv.add("values", vs);
            values.add(fv);
        }
        o.add("values", values);
        o.addProperty("userId", Store.num(s, "author", 0));
        o.addProperty("submitted", Store.num(s, "created", 0));
        return o;
    }

    /** A media box in the media-box service's shape (MediaBox): its title, status and the act it streams to. */
    private static JsonObject mediaBoxOut(JsonObject box) {
        return obj("id", box.get("id"), "type", "MEDIA_BOX", "title", str(box, "name"), "status", str(box, "status"),
            "target_act_id", box.get("actId"));
    }

    private static Res mediabox(Req r) {
        if (r.seg(1).equals("list")) {
            List<JsonObject> boxes = store.all("mediabox").stream().map(StubServer::mediaBoxOut).collect(Collectors.toList());
            return json(obj("count", boxes.size(), "data", boxes));
        }
        JsonObject box = store.get("mediabox", r.id(1));
        if (box == null) return notFound("mediabox " + r.seg(1));
        if (r.seg(3).equals("start")) {
            // the stream becomes a live act (CreateStreamRequest: title, description) that the box points at
            JsonObject req = r.obj();
            JsonObject act = store.create("act", obj("name", str(req, "title"), "info", str(req, "description"), "duration", 0));
            box.addProperty("status", "streaming");
            box.add("actId", act.get("id"));
        } else if (r.seg(3).equals("stop")) {
            box.addProperty("status", "awaiting");
            box.remove("actId");
        }
        return json(mediaBoxOut(box));
    }

    // ---- Protobrain and fire APIs ----

    /** The hashtags (#word) of the fragments' descriptions. */
    private static List<String> hashtags(List<JsonObject> fragments) {
        List<String> tags = new ArrayList<>();
        fragments.forEach(f -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("#[\\p{L}\\d_]+").matcher(String.valueOf(Store.str(f, "description")));
            while (m.find()) tags.add(m.group());
        });
        return tags;
    }

    /** A fragment as SynopsisFragment reads it: its likes' count and whether the caller likes it. */
    private static JsonObject fragmentOut(JsonObject f, Req r) {
        JsonObject c = store.out("fragment", f, r.voter);
        c.addProperty("likes_count", c.get("likes").getAsInt());
        c.add("external", obj("was_liked", c.get("liked")));
        return c;
    }

    /** bm/dossier/{id}/days: the days (UTC dates) of the dossier's fragments; bm/dossier/days/{day}/themes: that day's hashtags. */
    private static Res dossier(Req r) {
        java.util.function.Function<JsonObject, String> day = f -> java.time.LocalDate.ofEpochDay(Store.num(f, "created", 0) / 86400).toString();
        if (r.seg(2).equals("days")) {
            List<JsonObject> ofDay = store.all("fragment").stream().filter(f -> day.apply(f).equals(r.seg(3))).collect(Collectors.toList());
            List<String> themes = hashtags(ofDay).stream().distinct().collect(Collectors.toList());
            return json(obj("data", themes, "count", themes.size()));
        }
        List<String> days = store.all("fragment").stream().filter(f -> Store.num(f, "dossier_id", -1) == r.id(2))
            .map(day).distinct().sorted().collect(Collectors.toList());
        return json(obj("data", days, "count", days.size()));
    }

    private static Res fragment(Req r) {
        String b = r.seg(1);
        if (r.seg(0).equals("stream") && r.seg(2).equals("tags")) {
            return json(obj("tags", hashtags(store.all("fragment").stream().filter(f -> Store.num(f, "streamId", -1) == r.id(1))
                .collect(Collectors.toList())).stream().distinct().collect(Collectors.toList())));
        }
        if (b.equals("tophashtags")) {
            Map<String, Long> counts = hashtags(store.all("fragment")).stream().collect(Collectors.groupingBy(t -> t, Collectors.counting()));
            List<JsonObject> top = counts.entrySet().stream().sorted((x, y) -> Long.compare(y.getValue(), x.getValue()))
                .map(e -> obj("hashtag", e.getKey(), "count", e.getValue())).collect(Collectors.toList());
            return data(el(top));
        }
        if (b.equals("editor_video_fragment") && r.seg(3).equals("children-by-time")) {
            // the users' fragments of the editorial fragment's stream that were recorded at its playback position (seconds)
            JsonObject ed = store.get("fragment", r.id(2));
            if (ed == null) return notFound("fragment " + r.seg(2));
            long at = Store.num(ed, "startTime", 0) + parseInt(r.q("position"), 0);
            return listed("fragment", store.all("fragment").stream().filter(x -> "user_video_fragment".equals(Store.str(x, "fragment_type"))
                && Store.num(x, "streamId", -1) == Store.num(ed, "streamId", -2) && Store.num(x, "startTime", 0) <= at
                && at < Store.num(x, "startTime", 0) + Store.num(x, "duration", 0)).collect(Collectors.toList()), r, false);
        }
        JsonObject f = store.get("fragment", r.id(1));
        if (f != null && r.seg(2).equals("tags")) return json(obj("tags", hashtags(List.of(f))));
        if (f != null && r.seg(2).equals("like")) {
            // PUT likes, DELETE unlikes
            if (r.method.equals("PUT")) store.mark("like", "fragment", r.id(1)).add(r.voter);
            return mark(r, "fragment", r.id(1), "like");
        }
        if (f != null && r.seg(2).equals("children")) {
            return listed("fragment", store.all("fragment").stream().filter(x -> Store.num(x, "parentId", -1) == r.id(1))
                .collect(Collectors.toList()), r, false);
        }
        return generic(r, 0);
    }

    private static List<JsonObject> actLabels(int actId) {
        return store.all("label").stream().filter(l -> Store.num(l, "act_id", -1) == actId).collect(Collectors.toList());
    }

    /** An act in the fire API's shape (Act); it is a live stream while a live broadcast names it. */
    private static JsonObject fireAct(JsonObject x) {
        int id = x.get("id").getAsInt();
        boolean live = store.all("broadcast").stream().anyMatch(b2 -> isLive(b2) && Store.num(b2, "actId", -1) == id);
        List<JsonObject> labels = actLabels(id);
        return obj("id", id, "data", obj("title", str(x, "name"), "description", str(x, "info"), "fires_count", labels.size(),
                "fire_authors_count", labels.stream().map(l -> Store.num(l, "profile_id", 0)).distinct().count()),
            "content_type", live ? "video_stream" : "video",
            "meta", obj("broadcast_status", live ? "is_live" : "finished", "duration", Store.num(x, "duration", 0),
                "table_of_contents", x.has("tableOfContents") ? x.get("tableOfContents") : new JsonArray()));
    }

    private static Res fire(Req r) {
        String a = r.seg(0);
        String b = r.seg(1);
        if (a.equals("act") && r.seg(2).equals("expanded")) {
            // act/{id}/expanded (ActPayload): the act, its speaker and its video (a stream while live); the
            // video's provider is the act's videoProvider, else the streaming server's
            JsonObject act = store.get("act", r.id(1));
            if (act == null) return notFound("act " + b);
            JsonObject c = fireAct(act);
            JsonObject person = store.get("person", (int) Store.num(act, "personId", -1));
            JsonObject video = obj("id", act.get("id"), "url", str(act, "videoUrl"), "length", Store.num(act, "duration", 0),
                "video_provider_id", act.has("videoProvider") ? str(act, "videoProvider") : "video_wowza", "stream_provider_id", "stream_wowza");
            return json(obj("act", c, "act_is_ready", true, "video", video, "video_stream", video,
                "speaker", person == null ? null : obj("id", person.get("id"), "data", obj("name", str(person, "name")))));
        }
        if (a.equals("act") && r.seg.size() == 2) {
            JsonObject act = store.get("act", r.id(1));
            return act == null ? notFound("act " + b) : json(fireAct(act));
        }
        if (a.equals("digest")) {
            // digest/dynamic/fire-bar-chart/act/{id} (Timeline): the act's labels counted per piece of its
            // length, and the asking user's own labels
            int actId = r.id(4);
            JsonObject act = store.get("act", actId);
            if (act == null) return notFound("act " + r.seg(4));
            int pieces = Math.max(1, parseInt(r.q("count_of_pieces"), 100));
            long duration = Math.max(1, Store.num(act, "duration", 1));
            long[] bars = new long[pieces];
            List<JsonObject> labels = actLabels(actId);
            labels.forEach(l -> {
                long t = Math.min(duration - 1, Math.max(0, Store.num(l, "position", 0)));
                bars[(int) (t * pieces / duration)]++;
            });
            List<Long> out = new ArrayList<>();
            for (long v : bars) out.add(v);
            return json(obj("fire_bar", out, "scenes", new JsonArray(), "friends_labels", new JsonArray(),
                "user_labels", labels.stream().filter(l -> r.uid > 0 && Store.num(l, "profile_id", -1) == r.uid).collect(Collectors.toList())));
        }
        if (a.equals("fire")) {
            switch (b) {
                case "emoji":
                    List<JsonObject> emoji = store.all("emoji");
                    return json(obj("count", emoji.size(), "data", page(emoji, r).stream()
                        .map(e -> obj("machineName", str(e, "name"), "name", str(e, "symbol"), "weight", Store.num(e, "weight", 0))).collect(Collectors.toList())));
                case "label": {
                    // fire/label (ActivityEntry in, CommentReaction out): a mark at a position of an act
                    JsonObject fields = withAuthor(r.obj(), r);
                    fields.addProperty("labelType", "fire");
                    fields.addProperty("profile_id", r.uid);
                    if (r.method.equals("PUT")) {
                        JsonObject l = store.update("label", r.id(2), fields);
                        return l == null ? notFound("label " + r.seg(2)) : json(l);
                    }
                    return json(store.create("label", fields));
                }
                case "playlist": {
                    // fire/playlist/{id}/item/list: the playlist's acts in the fire API's act shape; an act
                    // is a live stream while a live broadcast names it
                    List<JsonObject> items = store.all("act").stream().filter(x -> Store.num(x, "playlistId", -1) == r.id(2))
                        .map(StubServer::fireAct).collect(Collectors.toList());
                    return json(obj("count", items.size(), "data", items));
                }
                case "broadcast": {
                    // fire/broadcast/active (Act): the act of the broadcast that is live now
                    JsonObject act = store.all("broadcast").stream().filter(StubServer::isLive).findFirst()
                        .map(x -> store.get("act", (int) Store.num(x, "actId", -1))).orElse(null);
                    return act == null ? notFound("active broadcast") : json(fireAct(act));
                }
                case "stream_file": {
                    // fire/stream_file/{id} (FileInfo): the file that plays the act's stream
                    JsonObject act = store.get("act", r.id(2));
                    return act == null ? notFound("stream " + r.seg(2)) : json(obj("file", str(act, "videoUrl")));
                }
                case "act": {
                    JsonObject act = store.get("act", r.id(2));
                    if (act == null) return notFound("act " + r.seg(2));
                    act.addProperty("views", Store.num(act, "views", 0) + 1);
                    return json(obj("status", "ok"));
                }
                default:
                    break;
            }
        }
        return generic(r, 0);
    }
}
