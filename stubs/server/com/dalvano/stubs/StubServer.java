// Stand-in for the app's REST API (the endpoints of api/ApiService.java): an in-memory server on
// 127.0.0.1 for tests and for starting the app locally. Content is read from content.json beside it.
package com.dalvano.stubs;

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
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class StubServer {
    public static final int DEFAULT_COUNT = 25;
    public static final long TOKEN_SECONDS = 7200;

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter MESSAGE_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    private static final List<DateTimeFormatter> INPUT_DATES = List.of(MESSAGE_DATE, DateTimeFormatter.ISO_OFFSET_DATE_TIME,
            DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US));
    private static final Set<String> NUMBERS = Set.of("value", "device_calibrated_modifier", "device_calibrated_c_adc",
            "voltage_data", "adc_min_moving_10", "feel", "starting_weight", "goal_weight");
    private static final Set<String> IMAGES = Set.of("thumbnail", "image", "icon", "logo");
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private record Token(String userId, long expiresAt) {}

    private static final class Fail extends RuntimeException {
        final int status;
        final JsonElement body;

        Fail(int status, JsonElement body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final JsonObject content;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, List<JsonObject>> rows = new HashMap<>();
    private final Map<String, byte[]> media = new HashMap<>();
    private final Map<String, String> mediaTypes = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final Map<String, Map<String, String>> lastParams = new HashMap<>();
    private final Map<String, String> lastBodies = new HashMap<>();
    private long lastId = 1000;
    private int pageSize = DEFAULT_COUNT;

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("content.json")) {
            content = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        expand(content);
        for (JsonElement m : content.getAsJsonArray("messages")) table("messages").add(m.getAsJsonObject());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stub server on port " + port, e);
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server listening on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The page size of a request that gives no count; DEFAULT_COUNT unless a test sets another. */
    public synchronized void setPageSize(int count) {
        pageSize = count;
    }

    public synchronized void expireTokens() {
        accessTokens.replaceAll((token, t) -> new Token(t.userId(), 0));
    }

    public synchronized String addUser(String email, String username, String password) {
        Map<String, String> form = new HashMap<>();
        form.put("email", email);
        form.put("username", username);
        form.put("password", password);
        return createUser(form).get("id").getAsString();
    }

    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized Map<String, String> lastParams(String path) {
        return lastParams.get(path);
    }

    public synchronized String lastBody(String path) {
        return lastBodies.get(path);
    }

    // ===== HTTP =====

    private synchronized void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            byte[] bytes = ex.getRequestBody().readAllBytes();
            String body = new String(bytes, StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> params = decode(ex.getRequestURI().getRawQuery());
            if (type.contains("x-www-form-urlencoded")) params.putAll(decode(body));
            requests.add(method + " " + path);
            lastParams.put(path, params);
            lastBodies.put(path, body);

            if (path.startsWith("/upload/") && (method.equals("PUT") || method.equals("POST"))) {
                media.put(path.substring(8), bytes);
                mediaTypes.put(path.substring(8), type);
                ex.sendResponseHeaders(200, -1);
                return;
            }
            if (path.startsWith("/media/") && method.equals("GET")) {
                String name = path.substring(7);
                byte[] data = media.containsKey(name) ? media.get(name) : name.matches(".*\\.(png|jpe?g)") ? PNG : null;
                if (data == null) {
                    send(ex, 404, error("name", "Not found"));
                    return;
                }
                ex.getResponseHeaders().set("Content-Type", media.containsKey(name) ? mediaTypes.get(name) : "image/png");
                ex.sendResponseHeaders(200, data.length);
                ex.getResponseBody().write(data);
                return;
            }
            String userId = null;
            if (path.startsWith("/api/") && !(method.equals("POST") && path.equals("/api/v1/users"))) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                Token token = auth != null && auth.startsWith("Bearer ") ? accessTokens.get(auth.substring(7).trim()) : null;
                if (token == null || token.expiresAt() < System.currentTimeMillis()) {
                    ex.getResponseHeaders().set("WWW-Authenticate", "Bearer error=\"invalid_token\"");
                    send(ex, 401, obj("error", "invalid_token", "error_description", "The access token is invalid or expired."));
                    return;
                }
                userId = token.userId();
            }
            List<String> segments = new ArrayList<>();
            for (String s : ex.getRequestURI().getRawPath().substring(1).split("/")) segments.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            try {
                send(ex, 200, route(new Req(method, segments, params, body, userId)));
            } catch (Fail f) {
                send(ex, f.status, f.body);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 500, error("server", String.valueOf(e)));
            }
        }
    }

    private void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        if (body == null) {
            ex.sendResponseHeaders(204, -1);
            return;
        }
        byte[] bytes = gson.toJson(body).replace("{base}", url()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
    }

    private static Map<String, String> decode(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static final class Req {
        final String method;
        final List<String> segments;
        final Map<String, String> q;
        final String body;
        final String user;
        List<String> args = List.of();

        Req(String method, List<String> segments, Map<String, String> q, String body, String user) {
            this.method = method;
            this.segments = segments;
            this.q = q;
            this.body = body;
            this.user = user;
        }

        boolean is(String spec) {
            String[] parts = spec.split(" ", 2), pattern = parts[1].substring(1).split("/");
            if (!parts[0].equals(method) || pattern.length != segments.size()) return false;
            List<String> found = new ArrayList<>();
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].equals("*")) found.add(segments.get(i));
                else if (!pattern[i].equals(segments.get(i))) return false;
            }
            args = found;
            return true;
        }

        String arg(int i) {
            return args.get(i);
        }
    }

    // ===== Routes =====

    private JsonElement route(Req r) {
        String u = r.user;
        if (r.is("POST /oauth/token")) return token(r.q);
        if (r.is("POST /api/v1/users")) return userJson(createUser(r.q).get("id").getAsString());
        if (r.is("PUT /api/v1/users/self")) return updateSelf(u, r);

        if (r.is("GET /api/v2/weights")) return page(sorted(active(mine("weights", u)), r.q.getOrDefault("sort", "-creation_date_time")), r);
        if (r.is("POST /api/v1/weights")) return addWeight(u, r.q);
        if (r.is("DELETE /api/v1/weights/*")) return delete("weights", u, "id", r.arg(0));
        if (r.is("GET /api/v2/sessions")) return page(sorted(active(mine("sessions", u)), r.q.getOrDefault("sort", "-creation_date_time")), r);
        if (r.is("POST /api/v1/sessions")) return addSession(u, r.q);
        if (r.is("DELETE /api/v1/sessions/*")) return delete("sessions", u, "id", r.arg(0));
        if (r.is("POST /api/v1/failed_sessions")) return record("failed_sessions", fill(obj("id", newId(), "user_id", u, "created_at", now()), r.q));
        if (r.is("GET /api/v2/journey")) return obj("sessions", sorted(active(mine("sessions", u)), "-creation_date_time"),
                "weights", sorted(active(mine("weights", u)), "-creation_date_time"));

        if (r.is("GET /api/v1/devices")) return array(active(mine("devices", u)));
        if (r.is("POST /api/v1/devices")) return registerDevice(u, r.q.get("name"));
        if (r.is("DELETE /api/v1/devices/*")) return delete("devices", u, "name", r.arg(0));
        if (r.is("GET /api/v2/devices/*")) return one(active(mine("devices", u)), "name", r.arg(0));

        if (r.is("POST /api/v1/notification_devices")) return record("notification_devices", fill(obj("user_id", u), r.q));
        if (r.is("POST /api/v1/events")) return record("events", obj("user_id", u, "payload", r.body, "created_at", now()));
        if (r.is("POST /api/v1/billing/android/subscriptions")) return subscribe(u, r.q);
        if (r.is("GET /api/v1/media/new")) {
            return newMedia(r.q.getOrDefault("content_type", "application/octet-stream"), r.q.getOrDefault("directory", "media"));
        }

        if (r.is("GET /api/v1/groups")) return groupList(u, "1".equals(r.q.get("featured")) || "true".equals(r.q.get("featured")), null);
        if (r.is("GET /api/v1/groups/search")) return groupList(u, false, r.q.get("q"));
        if (r.is("POST /api/v1/groups")) return createGroup(u, r.q);
        if (r.is("GET /api/v1/groups/*")) return groupJson(group(r.arg(0)), u);
        if (r.is("GET /api/v1/groups/*/messages")) return page(groupMessages(group(r.arg(0))), r);
        if (r.is("POST /api/v1/groups/*/messages")) return postMessage(u, group(r.arg(0)), r.q);
        if (r.is("POST /api/v1/groups/*/messages/read")) {
            return record("message_reads", obj("user_id", u, "group_id", group(r.arg(0)).get("id"), "created_at", now()));
        }
        if (r.is("GET /api/v1/groups/*/leaderboard")) return page(leaderboard(group(r.arg(0))), r);
        if (r.is("GET /api/v1/group_memberships")) return page(mine("group_memberships", u).stream()
                .filter(m -> !"inactive".equals(str(m, "status"))).map(m -> membershipJson(m, true)).collect(Collectors.toList()), r);
        if (r.is("POST /api/v1/group_memberships")) return joinGroup(u, group(r.q.get("group_id")));
        if (r.is("GET /api/v1/group_memberships/*")) return membershipJson(one(mine("group_memberships", u), "id", r.arg(0)), true);
        if (r.is("PUT /api/v1/group_memberships/*")) return updateMembership(one(mine("group_memberships", u), "id", r.arg(0)), r.q);

        if (r.is("GET /api/v1/resources")) return featured(obj("categories", list("categories"),
                "courses", courses(u), "episode", episodes(u).get(0), "series", list("series").get(0)));
        if (r.is("GET /api/v1/content/categories")) return page(list("categories"), r);
        if (r.is("GET /api/v1/content/categories/*/posts")) return page(sorted(list("posts", p -> r.arg(0).equals(str(p, "category_id"))), "order"), r);
        if (r.is("GET /api/v1/content/posts/uid/*")) return one(list("posts", p -> r.arg(0).equals(str(p, "uid"))), "uid", r.arg(0));
        if (r.is("GET /api/v1/content/search")) {
            return obj("episodes", episodes(u).stream().filter(e -> contains(e, r.q.get("q"), "title")).collect(Collectors.toList()),
                    "posts", list("posts", p -> contains(p, r.q.get("q"), "title")));
        }
        if (r.is("GET /api/v1/content/episodes")) return page(episodes(u), r);
        if (r.is("GET /api/v1/content/series/*/episodes")) return array(sorted(episodes(u).stream()
                .filter(e -> r.arg(0).equals(str(e, "series_id"))).collect(Collectors.toList()), "release_date"));
        if (r.is("POST /api/v1/content/episodes/*/plays")) {
            return record("plays", obj("user_id", u, "episode_id", one(list("episodes"), "id", r.arg(0)).get("id"), "created_at", now()));
        }

        if (r.is("GET /api/v1/program/courses")) return array(courses(u));
        if (r.is("GET /api/v1/program/courses/*")) return one(courses(u), "id", r.arg(0));
        if (r.is("GET /api/v1/program/lessons/*")) return lessonJson(one(list("lessons"), "id", r.arg(0)), u, true);
        if (r.is("POST /api/v1/program/events")) return programEvent(u, JsonParser.parseString(r.body).getAsJsonObject());

        if (r.is("GET /api/v1/food/food_tab")) return featured(new JsonObject());
        if (r.is("GET /api/v1/food/search")) {
            JsonObject found = new JsonObject();
            for (String kind : List.of("foods", "recipes", "meal_ideas", "meal_plans")) found.add(kind, array(list(kind, x -> contains(x, r.q.get("q"), "name"))));
            return found;
        }
        if (r.is("GET /api/v1/food/recipe_categories")) return array(list("recipe_categories"));
        if (r.is("GET /api/v1/food/recipe_categories/*/recipes")) return page(list("recipes", x -> r.arg(0).equals(str(x, "category_id"))), r);
        if (r.is("GET /api/v1/food/recipes/*")) return one(list("recipes"), "id", r.arg(0));
        if (r.is("GET /api/v1/food/meal_ideas")) return page(list("meal_ideas"), r);
        if (r.is("GET /api/v1/food/meal_ideas/*")) return one(list("meal_ideas"), "id", r.arg(0));
        if (r.is("GET /api/v1/food/meal_plans")) return page(list("meal_plans"), r);
        if (r.is("GET /api/v1/food/meal_plans/*")) return one(list("meal_plans"), "id", r.arg(0));
        throw new Fail(404, error("path", "Not found"));
    }

    // ===== Accounts =====

    private JsonObject createUser(Map<String, String> form) {
        String email = form.get("email"), username = form.get("username"), password = form.get("password");
        if (blank(email) || blank(username) || blank(password)) throw new Fail(422, error("email", "Email, username and password are required"));
        for (JsonObject user : users.values()) {
            if (email.equalsIgnoreCase(str(user, "email"))) throw new Fail(422, error("email", "Email has already been taken"));
        }
        JsonObject user = obj("id", newId(), "email", email, "username", username, "created_at", now(), "current_lesson_index", 0,
                "settings", obj("push_notifications", false, "weight_unit", "imperial"), "subscription", obj("level", "free"));
        users.put(str(user, "id"), user);
        passwords.put(str(user, "id"), password);
        return user;
    }

    private JsonObject token(Map<String, String> form) {
        String userId = null;
        if ("password".equals(form.get("grant_type"))) {
            for (JsonObject user : users.values()) {
                String id = str(user, "id");
                if (str(user, "email").equalsIgnoreCase(form.get("email")) && passwords.get(id).equals(form.get("password"))) userId = id;
            }
            if (userId == null) throw new Fail(401, obj("error", "invalid_grant", "error_description", "The email or password is incorrect."));
        } else if ("refresh_token".equals(form.get("grant_type"))) {
            userId = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
            if (userId == null) throw new Fail(400, obj("error", "invalid_grant", "error_description", "The refresh token is invalid."));
        } else {
            throw new Fail(400, obj("error", "unsupported_grant_type"));
        }
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new Token(userId, System.currentTimeMillis() + TOKEN_SECONDS * 1000));
        refreshTokens.put(refresh, userId);
        return obj("access_token", access, "token_type", "Bearer", "expires_in", TOKEN_SECONDS, "refresh_token", refresh,
                "scope", "user", "created_at", Instant.now().getEpochSecond());
    }

    private JsonObject userJson(String userId) {
        JsonObject user = users.get(userId);
        if (user == null) return null;
        JsonObject out = user.deepCopy();
        List<JsonObject> sessions = sorted(active(mine("sessions", userId)), "-creation_date_time");
        List<JsonObject> weights = sorted(active(mine("weights", userId)), "-creation_date_time");
        out.addProperty("sessions_count", sessions.size());
        out.addProperty("weights_count", weights.size());
        if (!sessions.isEmpty()) {
            out.add("current_session", sessions.get(0).get("value"));
            out.add("current_session_at", sessions.get(0).get("creation_date_time"));
        }
        if (!weights.isEmpty()) out.add("current_weight", weights.get(0).get("value"));
        return out;
    }

    private JsonObject updateSelf(String u, Req r) {
        JsonObject user = users.get(u);
        if (r.body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(r.body).getAsJsonObject().entrySet()) {
                if (e.getKey().equals("settings") && e.getValue().isJsonObject()) {
                    e.getValue().getAsJsonObject().entrySet().forEach(s -> user.getAsJsonObject("settings").add(s.getKey(), s.getValue()));
                } else if (!e.getKey().equals("id")) {
                    user.add(e.getKey(), e.getValue());
                }
            }
        } else {
            fill(user, r.q);
            if (!blank(r.q.get("temp_avatar_url"))) {
                String url = r.q.get("temp_avatar_url");
                user.add("avatar", obj("s", url, "m", url, "l", url));
            }
        }
        return userJson(u);
    }

    private JsonObject subscribe(String u, Map<String, String> form) {
        if (blank(form.get("token"))) throw new Fail(422, error("token", "A purchase token is required"));
        record("subscriptions", fill(obj("user_id", u, "created_at", now()), form));
        JsonObject subscription = obj("status", "active", "level", "premium", "provider", "android", "cancel_at_period_end", false,
                "current_period_end", ISO.format(Instant.now().plus(30, ChronoUnit.DAYS)));
        users.get(u).add("subscription", subscription);
        return subscription;
    }

    // ===== Weights, sessions, devices =====

    private JsonObject addWeight(String u, Map<String, String> form) {
        if (blank(form.get("value"))) throw new Fail(422, error("value", "Value is required"));
        double value = Double.parseDouble(form.get("value"));
        JsonElement starting = users.get(u).get("starting_weight");
        List<JsonObject> earlier = sorted(active(mine("weights", u)), "creation_date_time");
        double start = starting != null && !starting.isJsonNull() ? starting.getAsDouble() : earlier.isEmpty() ? value : num(earlier.get(0), "value");
        return record("weights", fill(obj("id", newId(), "user_id", u, "status", "active", "note", null, "change_since_start", BigDecimal.valueOf(value).subtract(BigDecimal.valueOf(start)).doubleValue(),
                "created_at", now(), "creation_date_time", now()), form));
    }

    private JsonObject addSession(String u, Map<String, String> form) {
        if (blank(form.get("value"))) throw new Fail(422, error("value", "Value is required"));
        JsonObject session = fill(obj("id", newId(), "user_id", u, "status", "active", "is_processing", false,
                "created_at", now(), "creation_date_time", now()), form);
        session.add("kp", session.get("value"));
        session.add("raw_kp", session.get("value"));
        return record("sessions", session);
    }

    private JsonObject registerDevice(String u, String name) {
        if (blank(name)) throw new Fail(422, error("name", "Name is required"));
        for (JsonObject device : active(table("devices"))) {
            if (!name.equals(str(device, "name"))) continue;
            if (u.equals(str(device, "user_id"))) return device;
            throw new Fail(422, error("name", "This device is paired to another account"));
        }
        JsonObject device = content.getAsJsonObject("device_calibration").deepCopy();
        device.addProperty("name", name);
        device.addProperty("user_id", u);
        device.addProperty("status", "active");
        return record("devices", device);
    }

    // ===== Groups and messages =====

    private JsonArray groupList(String u, boolean featured, String query) {
        return array(sorted(list("groups", g -> "active".equals(str(g, "status")) && contains(g, query, "name")
                && (!featured || !isNull(g, "featured_index"))), featured ? "featured_index" : "name")
                .stream().map(g -> groupJson(g, u)).collect(Collectors.toList()));
    }

    private List<JsonObject> leaderboard(JsonObject group) {
        return table("group_memberships").stream().filter(m -> str(group, "id").equals(str(m, "group_id")) && "active".equals(str(m, "status")))
                .map(m -> membershipJson(m, false)).sorted(Comparator.comparingDouble(m -> -num(m.getAsJsonObject("member"), "current_session")))
                .collect(Collectors.toList());
    }

    private JsonObject group(String id) {
        return one(list("groups"), "id", id);
    }

    private JsonObject groupJson(JsonObject group, String u) {
        JsonObject out = group.deepCopy();
        String id = str(group, "id");
        if (u != null) {
            table("group_memberships").stream().filter(m -> u.equals(str(m, "user_id")) && id.equals(str(m, "group_id")))
                    .findFirst().ifPresent(m -> out.add("group_membership", membershipJson(m, false)));
        }
        List<JsonObject> messages = groupMessages(group);
        if (!messages.isEmpty()) out.add("last_message", messages.get(0));
        if (group.has("user_id")) out.add("user", userJson(str(group, "user_id")));
        return out;
    }

    private JsonObject membershipJson(JsonObject membership, boolean withGroup) {
        JsonObject out = membership.deepCopy();
        JsonObject group = group(str(membership, "group_id"));
        out.add("member", userJson(str(membership, "user_id")));
        out.add("group_name", group.get("name"));
        out.add("group_slug", group.get("slug"));
        out.add("group_members_count", group.get("members_count"));
        out.add("group_logo", group.get("logo"));
        out.add("group_logo_type", group.get("logo_type"));
        List<JsonObject> messages = groupMessages(group);
        if (!messages.isEmpty()) out.add("group_last_message_content", messages.get(0).get("content"));
        if (withGroup) out.add("group", groupJson(group, null));
        return out;
    }

    private void setStatus(JsonObject membership, String status) {
        JsonObject group = group(str(membership, "group_id"));
        int change = ("active".equals(status) ? 1 : 0) - ("active".equals(str(membership, "status")) ? 1 : 0);
        group.addProperty("members_count", group.get("members_count").getAsInt() + change);
        membership.addProperty("status", status);
    }

    private JsonObject joinGroup(String u, JsonObject group) {
        JsonObject membership = table("group_memberships").stream()
                .filter(m -> u.equals(str(m, "user_id")) && str(group, "id").equals(str(m, "group_id"))).findFirst().orElse(null);
        if (membership == null) {
            membership = record("group_memberships", obj("id", newId(), "user_id", u, "group_id", str(group, "id"), "status", "inactive",
                    "role", "member", "settings", obj("push_notifications", true, "pushNotifications", true), "created_at", now()));
        }
        if (!"active".equals(str(membership, "status"))) setStatus(membership, group.get("is_private").getAsBoolean() ? "requested" : "active");
        return membershipJson(membership, true);
    }

    private JsonObject updateMembership(JsonObject membership, Map<String, String> query) {
        if (!blank(query.get("status"))) setStatus(membership, query.get("status"));
        if (!blank(query.get("push_notifications"))) {
            boolean push = Boolean.parseBoolean(query.get("push_notifications"));
            membership.add("settings", obj("push_notifications", push, "pushNotifications", push));
        }
        return membershipJson(membership, true);
    }

    private JsonObject createGroup(String u, Map<String, String> query) {
        String name = query.get("name");
        if (blank(name)) throw new Fail(422, error("name", "Name cannot be blank"));
        String id = newId();
        JsonObject group = obj("id", id, "name", name, "details", query.get("details"), "mode", query.get("mode"),
                "is_private", "private".equals(query.get("privacy")), "logo_type", query.get("logo_type"), "members_count", 0,
                "requestors_count", 0, "code", "G" + id, "slug", name.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "-") + "-" + id,
                "status", "active", "user_id", u, "created_at", now());
        content.getAsJsonArray("groups").add(group);
        setStatus(record("group_memberships", obj("id", newId(), "user_id", u, "group_id", id, "status", "inactive", "role", "moderator",
                "settings", obj("push_notifications", true, "pushNotifications", true), "created_at", now())), "active");
        return groupJson(group, u);
    }

    private List<JsonObject> groupMessages(JsonObject group) {
        return sorted(table("messages").stream().filter(m -> str(group, "id").equals(str(m, "group_id"))).map(m -> {
            JsonObject out = m.deepCopy();
            if (m.has("sender_id")) out.add("sender", userJson(str(m, "sender_id")));
            return out;
        }).collect(Collectors.toList()), "-created_at");
    }

    private JsonObject postMessage(String u, JsonObject group, Map<String, String> query) {
        if (blank(query.get("content")) && blank(query.get("media_url"))) throw new Fail(422, error("content", "Message cannot be blank"));
        String createdAt = blank(query.get("created_at")) ? MESSAGE_DATE.format(Instant.now().atZone(ZoneOffset.UTC)) : query.get("created_at");
        JsonObject message = record("messages", obj("id", newId(), "group_id", str(group, "id"), "content", query.get("content"),
                "media_url", query.get("media_url"), "message_type", "user", "created_at", createdAt, "sender_id", u));
        JsonObject out = message.deepCopy();
        out.add("sender", userJson(u));
        out.add("group", group.deepCopy());
        return out;
    }

    private JsonObject newMedia(String contentType, String directory) {
        String name = directory + "/" + UUID.randomUUID() + "." + contentType.replaceAll(".*/", "").replaceAll("[^a-z0-9]", "");
        return obj("location", "{base}/media/" + name, "url", "{base}/upload/" + name + "?signature=" + UUID.randomUUID(),
                "x-goog-acl", "public-read", "Content-Type", contentType);
    }

    // ===== Content =====

    private JsonObject featured(JsonObject into) {
        for (String kind : List.of("meal_ideas", "meal_plans", "recipes")) {
            into.add("featured_" + kind, array(sorted(list(kind, x -> !isNull(x, "last_featured_at")), "-last_featured_at")));
        }
        return into;
    }

    private List<JsonObject> episodes(String u) {
        return sorted(list("episodes").stream().map(e -> {
            JsonObject out = e.deepCopy();
            out.addProperty("played", table("plays").stream().anyMatch(p -> u.equals(str(p, "user_id")) && str(e, "id").equals(str(p, "episode_id"))));
            return out;
        }).collect(Collectors.toList()), "-release_date");
    }

    private List<JsonObject> courses(String u) {
        return sorted(list("courses"), "index").stream().map(c -> {
            JsonObject out = c.deepCopy();
            JsonArray lessons = new JsonArray();
            sorted(list("lessons", l -> str(c, "id").equals(str(l, "course_id"))), "index").forEach(l -> lessons.add(lessonJson(l, u, false)));
            out.add("lessons", lessons);
            return out;
        }).collect(Collectors.toList());
    }

    private JsonObject lessonJson(JsonObject lesson, String u, boolean withSteps) {
        JsonObject out = lesson.deepCopy();
        out.addProperty("events_count", mine("program_events", u).stream().filter(e -> str(lesson, "id").equals(str(e, "lesson_id"))).count());
        if (withSteps) out.add("steps", array(sorted(list("steps", s -> str(lesson, "id").equals(str(s, "lesson_id"))), "index")));
        return out;
    }

    private JsonObject programEvent(String u, JsonObject body) {
        JsonObject lesson = one(list("lessons"), "id", str(body, "lesson_id"));
        record("program_events", obj("id", newId(), "user_id", u, "lesson_id", str(lesson, "id"), "result_values", body.get("result_values"),
                "created_at", isoDate(str(body, "created_at"))));
        JsonObject user = users.get(u);
        if (user.get("current_lesson_index").getAsInt() == lesson.get("index").getAsInt()) {
            user.addProperty("current_lesson_index", lesson.get("index").getAsInt() + 1);
        }
        return obj("lesson_id", str(lesson, "id"), "count", lessonJson(lesson, u, false).get("events_count"), "results", new JsonArray());
    }

    // Turns image names into {s, m, l} URLs and recipe_id / food_id into the embedded recipe / food.
    private void expand(JsonElement element) {
        if (element.isJsonArray()) element.getAsJsonArray().forEach(this::expand);
        if (!element.isJsonObject()) return;
        JsonObject o = element.getAsJsonObject();
        for (String key : new ArrayList<>(o.keySet())) {
            JsonElement v = o.get(key);
            if (IMAGES.contains(key) && v.isJsonPrimitive()) {
                String url = "{base}/media/" + v.getAsString();
                o.add(key, obj("s", url, "m", url, "l", url));
            } else if (key.equals("recipe_id") || key.equals("food_id")) {
                o.add(key.replace("_id", ""), one(list(key.equals("recipe_id") ? "recipes" : "foods"), "id", v.getAsString()).deepCopy());
            }
        }
        o.entrySet().forEach(e -> expand(e.getValue()));
    }

    // ===== Tables and helpers =====

    private List<JsonObject> table(String kind) {
        return rows.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    private JsonObject record(String kind, JsonObject row) {
        table(kind).add(row);
        return row;
    }

    private List<JsonObject> mine(String kind, String u) {
        return table(kind).stream().filter(x -> u.equals(str(x, "user_id"))).collect(Collectors.toList());
    }

    private static List<JsonObject> active(List<JsonObject> list) {
        return list.stream().filter(x -> "active".equals(str(x, "status"))).collect(Collectors.toList());
    }

    private JsonElement delete(String kind, String u, String key, String value) {
        one(active(mine(kind, u)), key, value).addProperty("status", "deleted");
        return null;
    }

    private List<JsonObject> list(String kind) {
        return list(kind, x -> true);
    }

    private List<JsonObject> list(String kind, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : content.getAsJsonArray(kind)) {
            if (filter.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject one(List<JsonObject> list, String key, String value) {
        return list.stream().filter(x -> value != null && value.equals(str(x, key))).findFirst()
                .orElseThrow(() -> new Fail(404, error(key, "Not found")));
    }

    private JsonArray page(List<JsonObject> list, Req r) {
        int count = Math.max(1, parseInt(r.q.get("count"), pageSize)), page = Math.max(1, parseInt(r.q.get("page"), 1));
        return array(list.stream().skip((long) (page - 1) * count).limit(count).collect(Collectors.toList()));
    }

    private static List<JsonObject> sorted(List<JsonObject> list, String sort) {
        boolean descending = sort.startsWith("-");
        String key = descending ? sort.substring(1) : sort;
        Comparator<JsonObject> order = Comparator.comparing(x -> isNull(x, key) ? "" : x.get(key).getAsString());
        if (list.stream().allMatch(x -> isNull(x, key) || x.get(key).getAsJsonPrimitive().isNumber())) order = Comparator.comparingDouble(x -> num(x, key));
        return list.stream().sorted(descending ? order.reversed() : order).collect(Collectors.toList());
    }

    private static boolean contains(JsonObject o, String query, String key) {
        return query == null || str(o, key).toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    private JsonObject fill(JsonObject o, Map<String, String> form) {
        for (Map.Entry<String, String> e : form.entrySet()) {
            String key = e.getKey(), v = e.getValue();
            if (key.equals("id") || key.equals("password")) continue;
            if (key.equals("creation_date_time")) o.addProperty(key, isoDate(v));
            else if (NUMBERS.contains(key) && !blank(v)) o.add(key, new JsonPrimitive(v.matches("-?\\d+") ? (Number) Long.parseLong(v) : Double.parseDouble(v)));
            else o.addProperty(key, v);
        }
        return o;
    }

    private String newId() {
        return String.valueOf(++lastId);
    }

    private static String now() {
        return ISO.format(Instant.now());
    }

    private static String isoDate(String text) {
        for (DateTimeFormatter format : INPUT_DATES) {
            try {
                return ISO.format(format.parse(String.valueOf(text), Instant::from));
            } catch (DateTimeParseException ignored) {
            }
        }
        return now();
    }

    private JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v));
        }
        return o;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static JsonObject error(String field, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("field", field);
        e.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(e);
        JsonObject o = new JsonObject();
        o.add("errors", errors);
        return o;
    }

    private static boolean isNull(JsonObject o, String key) {
        return !o.has(key) || o.get(key).isJsonNull();
    }

    private static String str(JsonObject o, String key) {
        return isNull(o, key) ? "" : o.get(key).getAsString();
    }

    private static double num(JsonObject o, String key) {
        return o == null || isNull(o, key) ? 0 : o.get(key).getAsDouble();
    }

    private static int parseInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static boolean blank(String text) {
        return text == null || text.isBlank();
    }
}
