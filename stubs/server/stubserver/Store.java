/*
 * Stand-in for the app server's database: the in-memory store behind stubserver.StubServer.
 * Entity collections keyed by type and id, sessions (access and refresh tokens), registered
 * devices, one-time codes, per-user marks (like, dislike, favorite, hide), schedules and poll
 * votes. It starts from stubs/server/data/stub-data.json and changes only through requests.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class Store {
    /**
     * Date keys whose data-file values below 1e9 are seconds from 00:00 UTC of the start day (as
     * are settings.dates), so the event always runs today and tomorrow.
     */
    private static final Set<String> TIME_KEYS =
        Set.of("dateStart", "dateEnd", "created", "publicationDate", "fixedDate", "purchaseDate", "registrationStart", "registrationEnd");

    static final class Session {
        final int userId;
        final String access = "at-" + UUID.randomUUID();
        final String refresh = "rt-" + UUID.randomUUID();
        final long accessExpires;
        final long refreshExpires;

        Session(int userId, long accessTtl, long refreshTtl) {
            this.userId = userId;
            long now = now();
            accessExpires = now + accessTtl;
            refreshExpires = now + refreshTtl;
        }
    }

    final Map<String, LinkedHashMap<Integer, JsonObject>> types = new LinkedHashMap<>();
    final JsonObject project;
    final JsonArray domains;
    final List<String> contentTypes = new ArrayList<>();
    final Map<String, Session> byAccess = new HashMap<>();
    final Map<String, Session> byRefresh = new HashMap<>();
    final Map<String, JsonObject> devices = new HashMap<>();
    /** verificationToken to {address, code}. */
    final Map<String, String[]> codes = new HashMap<>();
    /** address to the last code "sent" to it. */
    final Map<String, String> sentCodes = new HashMap<>();
    /** phone number to when (seconds) user/code last sent it a code. */
    final Map<String, Long> codeTimes = new HashMap<>();
    String projectLanguage;
    /** "like:event:1" to the voters (user ids, or "d" + fingerprint when anonymous). */
    final Map<String, Set<String>> marks = new HashMap<>();
    /** user id to "type:id" items of the user's schedule. */
    final Map<Integer, LinkedHashSet<String>> schedules = new HashMap<>();
    /** poll id to voter to chosen keys. */
    final Map<Integer, Map<String, List<String>>> votes = new HashMap<>();
    /** uploaded file bytes by asset id. */
    final Map<Integer, byte[]> files = new HashMap<>();
    long accessTtl = 3600;
    long refreshTtl = 30L * 86400;
    private final Random random = new Random();

    Store(String dataText, String base) {
        JsonObject data = JsonParser.parseString(dataText.replace("{{BASE}}", base)).getAsJsonObject();
        long day = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        project = data.getAsJsonObject("project");
        domains = data.getAsJsonArray("domains");
        data.getAsJsonArray("contentTypes").forEach(t -> contentTypes.add(t.getAsString()));
        for (JsonElement d : domains) shiftTimes(d.getAsJsonObject(), day);
        JsonArray dates = project.getAsJsonObject("settings").getAsJsonArray("dates");
        for (int i = 0; dates != null && i < dates.size(); i++) {
            if (dates.get(i).getAsLong() < 1_000_000_000L) dates.set(i, new JsonPrimitive(day + dates.get(i).getAsLong()));
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("entities").entrySet()) {
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                JsonObject o = item.getAsJsonObject();
                shiftTimes(o, day);
                put(e.getKey(), o);
            }
        }
    }

    private static void shiftTimes(JsonObject o, long day) {
        for (String k : TIME_KEYS) {
            JsonElement v = o.get(k);
            if (v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() && v.getAsLong() < 1_000_000_000L) {
                o.addProperty(k, day + v.getAsLong());
            }
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    LinkedHashMap<Integer, JsonObject> of(String type) {
        return types.computeIfAbsent(type, k -> new LinkedHashMap<>());
    }

    List<JsonObject> all(String type) {
        return new ArrayList<>(of(type).values());
    }

    JsonObject get(String type, int id) {
        return of(type).get(id);
    }

    private void put(String type, JsonObject o) {
        if (!o.has("type")) o.addProperty("type", type);
        of(type).put(o.get("id").getAsInt(), o);
    }

    /** Stores a copy of fields with the next free id of its type. */
    JsonObject create(String type, JsonObject fields) {
        JsonObject o = fields.deepCopy();
        int id = of(type).keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        o.addProperty("id", id);
        if (!o.has("created")) o.addProperty("created", now());
        put(type, o);
        return o;
    }

    JsonObject update(String type, int id, JsonObject fields) {
        JsonObject o = get(type, id);
        if (o == null) return null;
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!e.getKey().equals("id")) o.add(e.getKey(), e.getValue().deepCopy());
        }
        return o;
    }

    JsonObject delete(String type, int id) {
        return of(type).remove(id);
    }

    /** First entity of a type whose field, as a string, equals value (case-insensitively). */
    JsonObject findBy(String type, String field, String value) {
        if (value == null || value.isBlank()) return null;
        for (JsonObject o : of(type).values()) {
            JsonElement v = o.get(field);
            if (v != null && v.isJsonPrimitive() && v.getAsString().equalsIgnoreCase(value.trim())) return o;
        }
        return null;
    }

    Session openSession(int userId) {
        Session s = new Session(userId, accessTtl, refreshTtl);
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        return s;
    }

    void closeSession(Session s) {
        byAccess.remove(s.access);
        byRefresh.remove(s.refresh);
    }

    /** Stands in for the SMS and mail gateways: the code is kept and written to the log. */
    String issueCode(String address) {
        String code = String.format("%04d", random.nextInt(10000));
        String token = UUID.randomUUID().toString();
        codes.put(token, new String[] {address, code});
        sentCodes.put(address, code);
        System.out.println("[stubserver] code for " + address + ": " + code + " (verificationToken " + token + ")");
        return token;
    }

    Set<String> mark(String kind, String type, int id) {
        return marks.computeIfAbsent(kind + ":" + type + ":" + id, k -> new HashSet<>());
    }

    /** The entity as the app sees it: no password or internal keys, a channel's members as users, with this voter's marks. */
    JsonObject out(String type, JsonObject o, String voter) {
        JsonObject c = o.deepCopy();
        c.remove("password");
        if (type.equals("channel") && c.has("participants")) {
            JsonArray users = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("participants")) {
                JsonObject u = get("user", e.isJsonObject() ? e.getAsJsonObject().get("id").getAsInt() : e.getAsInt());
                if (u != null) users.add(out("user", u, null));
            }
            c.add("participants", users);
        }
        // a user's related entities in full, as the app's advancedRelationship (its loyalty codes)
        if (type.equals("user") && c.has("relationships")) {
            JsonArray adv = new JsonArray();
            for (JsonElement r : c.getAsJsonArray("relationships")) {
                String t = str(r.getAsJsonObject(), "type");
                for (JsonElement id : r.getAsJsonObject().getAsJsonArray("identifiers")) {
                    JsonObject e = get(t, id.getAsInt());
                    if (e != null) adv.add(e);
                }
            }
            c.add("advancedRelationship", adv);
        }
        // a post answers when it last changed: its creation until it is edited
        if (type.equals("post") && !c.has("changed")) c.add("changed", c.get("created"));
        if ("assetGallery".equals(str(o, "type"))) c.addProperty("childrenCount", media(o.get("id").getAsInt()).size());
        if (voter == null) return c;
        int id = o.get("id").getAsInt();
        Set<String> likes = mark("like", type, id);
        Set<String> dislikes = mark("dislike", type, id);
        c.addProperty("likes", likes.size());
        c.addProperty("liked", likes.contains(voter));
        c.addProperty("dislikes", dislikes.size());
        c.addProperty("disliked", dislikes.contains(voter));
        c.addProperty("favorite", mark("favorite", type, id).contains(voter));
        return c;
    }

    /** The assets that the gallery [galleryId] holds. */
    List<JsonObject> media(int galleryId) {
        return all("asset").stream().filter(a -> "assetGallery".equals(str(a, "parentType")) && num(a, "parentId", -1) == galleryId
                || related(a, "assetGallery", List.of(String.valueOf(galleryId))))
            .collect(java.util.stream.Collectors.toList());
    }

    /** True when the entity has a relationship of relType naming any of ids. */
    static boolean related(JsonObject o, String relType, List<String> ids) {
        JsonArray rels = o.getAsJsonArray("relationships");
        if (rels == null) return false;
        for (JsonElement r : rels) {
            JsonObject rel = r.getAsJsonObject();
            if (!relType.equals(str(rel, "type"))) continue;
            for (JsonElement id : rel.getAsJsonArray("identifiers")) {
                if (ids.isEmpty() || ids.contains(id.getAsString())) return true;
            }
        }
        return false;
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() || !v.isJsonPrimitive() ? null : v.getAsString();
    }

    static long num(JsonObject o, String key, long def) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || !v.isJsonPrimitive() || !v.getAsJsonPrimitive().isNumber() ? def : v.getAsLong();
    }
}
