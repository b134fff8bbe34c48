/*
 * Part of the small working replacement of the app's cloud for local runs: accounts (sign-up with
 * e-mail confirmation, log-in with the password checked, tokens, profile, device UUID binding),
 * activities (FIT uploads read for their summary), routes and workouts, group rides and live track,
 * announcements and the language lists of the held files. Mails it would send are kept in an
 * outbox a run can read (mailsTo).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import static server.Replacement.obj;

final class Cloud {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String ID_CHARS = "23456789ABCDEFGHJKLMNPQRSTWXYZabcdefghijkmnopqrstuvwxyz";
    private static final String[] SPORTS = {"generic", "running", "cycling", "transition", "fitness_equipment", "swimming",
            "basketball", "soccer", "tennis", "american_football", "training", "walking", "cross_country_skiing",
            "alpine_skiing", "snowboarding", "rowing", "mountaineering", "hiking", "multisport", "paddling"};
    /** Days a log-in token lasts after it was issued or last refreshed. */
    static final int TOKEN_DAYS = 90;
    /** Outbox of the mails the cloud would send: {to, subject, link}. */
    static final List<JsonObject> OUTBOX = java.util.Collections.synchronizedList(new ArrayList<>());

    private Cloud() {}

    static void register(Replacement s) {
        // accounts
        s.route("POST", null, "/api/users", (r, m) -> signUp(s, r));
        s.route("POST", null, "/api/login", (r, m) -> logIn(s, r));
        s.route("POST", null, "/api/logout", (r, m) -> withUser(s, r, u -> logOut(s, r, u)));
        s.route("GET", null, "/api/user", (r, m) -> withUser(s, r, u -> Replacement.Res.ok(userInfo(u))));
        s.route("PUT", null, "/api/user", (r, m) -> withUser(s, r, u -> setUserInfo(r, u)));
        s.route("DELETE", null, "/api/user", (r, m) -> deleteUser(s, r));
        s.route("PUT", null, "/api/user/email", (r, m) -> withUser(s, r, u -> updateEmail(s, r, u)));
        s.route("PUT", null, "/api/user/password", (r, m) -> withUser(s, r, u -> changePassword(r, u)));
        s.route("POST", null, "/api/user/password/forgot", (r, m) -> forgotPassword(s, r));
        s.route("DELETE", null, "/api/user/services/([^/]+)", (r, m) -> withUser(s, r, u -> unbindService(u, m.group(1))));
        s.route("POST", null, "/api/user/token", (r, m) -> withUser(s, r, u -> refreshToken(r, u)));
        s.route("GET", null, "/api/user/profile", (r, m) -> withUser(s, r, u -> u.has("profile") ? Replacement.Res.ok(u.get("profile"))
                : Replacement.Res.error(404, "Profile not found")));
        s.route("PUT", null, "/api/user/profile", (r, m) -> withUser(s, r, u -> setProfile(r, u)));
        s.route("GET", null, "/api/devices/([^/]+)", (r, m) -> withUser(s, r, u -> device(s, m.group(1))));
        s.route("PUT", null, "/api/devices/([^/]+)", (r, m) -> withUser(s, r, u -> bindDevice(s, u, m.group(1))));
        s.route("DELETE", null, "/api/devices/([^/]+)", (r, m) -> withUser(s, r, u -> unbindDevice(s, u, m.group(1))));
        s.route("GET", null, "/verify-email/([^/]+)", (r, m) -> verify(s, m.group(1)));
        s.route("GET", null, "/reset-password/([^/]+)", (r, m) -> resetPassword(s, r, m.group(1)));
        // activities
        s.route("POST", null, "/user/upload/([^/]+)", (r, m) -> uploadActivity(s, r, m.group(1)));
        s.route("POST", null, "/device/log/([^/]+)", (r, m) -> uploadLog(s, r, m.group(1)));
        s.route("GET", null, "/api/activity", (r, m) -> withUser(s, r, u -> activities(s, r, u)));
        s.route("DELETE", null, "/api/activity", (r, m) -> withUser(s, r, u -> deleteActivity(s, r, u)));
        s.route("PATCH", null, "/api/activity", (r, m) -> withUser(s, r, u -> renameActivity(s, r, u)));
        // routes and workouts
        s.route("POST", null, "/(route|workout)/upload/([^/]+)", (r, m) -> uploadFile(s, r, m.group(1), m.group(2)));
        s.route("PUT", null, "/(route|workout)/upload/([^/]+)", (r, m) -> updateFile(s, r, m.group(2)));
        s.route("GET", null, "/api/files", (r, m) -> withUser(s, r, u -> listFiles(s, r, u)));
        s.route("DELETE", null, "/api/files", (r, m) -> withUser(s, r, u -> deleteFile(s, r, u)));
        // group rides
        s.route("POST", null, "/api/v2/groups", (r, m) -> withUser(s, r, u -> createGroup(s, r, u)));
        s.route("GET", null, "/api/v2/groups/([^/]+)", (r, m) -> group(s, m.group(1)));
        s.route("DELETE", null, "/api/v2/groups/([^/]+)", (r, m) -> withUser(s, r, u -> deleteGroup(s, r, u, m.group(1))));
        s.route("PUT", null, "/api/v2/groups/([^/]+)/operation", (r, m) -> withUser(s, r, u -> addOperation(s, r, m.group(1))));
        s.route("GET", null, "/api/v2/groups/([^/]+)/operation", (r, m) -> withUser(s, r, u -> operations(s, r, m.group(1))));
        s.route("PUT", null, "/api/v2/report/([^/]+)", (r, m) -> withUser(s, r, u -> report(s, r, m.group(1))));
        s.route("GET", null, "/api/v2/report/([^/]+)/current", (r, m) -> current(s, m.group(1)));
        s.route("GET", null, "/api/v2/report/([^/]+)/history", (r, m) -> history(s, r, m.group(1)));
        // held files
        s.route("GET", null, "/download/Docs/announcement-nativeapp.json", (r, m) ->
                Replacement.Res.bytes(200, "application/json", s.files.getOrDefault("download/Docs/announcement-nativeapp.json", "{}".getBytes())));
        s.route("GET", null, "/lang/([^/]+)/([^/]+)/list", (r, m) -> langList(s, m.group(1), m.group(2)));
        seedWorkouts(s);
    }

    // ---- helpers ----

    static String id(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return b.toString();
    }

    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }

    static long seconds() {
        return System.currentTimeMillis() / 1000;
    }

    static String sha256(String s) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject userByEmail(Replacement s, String email) {
        for (JsonObject u : s.state.users.values()) {
            if (email != null && email.trim().equalsIgnoreCase(str(u, "email"))) return u;
        }
        return null;
    }

    /** The user named by X-User-Id whose X-Auth-Token is one of its log-in tokens, else null. */
    static JsonObject auth(Replacement s, Replacement.Req r) {
        JsonObject u = s.state.users.get(String.valueOf(r.header("X-User-Id")));
        String token = r.header("X-Auth-Token");
        if (u == null || token == null) return null;
        String hashed = sha256(token);
        for (JsonElement t : u.getAsJsonArray("tokens")) {
            if (hashed.equals(str(t.getAsJsonObject(), "hashedToken"))
                    && Instant.parse(str(t.getAsJsonObject(), "when")).plus(TOKEN_DAYS, ChronoUnit.DAYS).isAfter(Instant.now())) return u;
        }
        return null;
    }

    interface UserHandler {
        Replacement.Res handle(JsonObject user) throws Exception;
    }

    static Replacement.Res withUser(Replacement s, Replacement.Req r, UserHandler h) throws Exception {
        JsonObject u = auth(s, r);
        return u == null ? unauthorized() : h.handle(u);
    }

    static Replacement.Res unauthorized() {
        return Replacement.Res.error(401, "You must be logged in to do this.");
    }

    static void mail(Replacement s, String to, String subject, String path) {
        OUTBOX.add(obj("to", to, "subject", subject, "link", s.base + path));
    }

    /** The mails sent to an address, oldest first. */
    public static List<JsonObject> mailsTo(String address) {
        List<JsonObject> l = new ArrayList<>();
        synchronized (OUTBOX) {
            for (JsonObject m : OUTBOX) if (address.equalsIgnoreCase(str(m, "to"))) l.add(m);
        }
        return l;
    }

    // ---- accounts ----

    static Replacement.Res signUp(Replacement s, Replacement.Req r) {
        JsonObject b = r.json();
        String email = str(b, "email"), password = str(b, "password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Replacement.Res.error(400, "Invalid email");
        if (password == null || password.isEmpty()) return Replacement.Res.error(400, "Password may not be empty");
        if (userByEmail(s, email) != null) return Replacement.Res.error(403, "Email already exists.");
        String id = id(17), salt = id(16), verifyToken = id(43);
        JsonObject u = obj("_id", id, "email", email.trim(), "salt", salt, "hash", sha256(salt + password), "createdAt", now(),
                "verified", false, "verifyToken", verifyToken, "agree", false, "services", new JsonObject(), "tokens", new JsonArray());
        s.state.users.put(id, u);
        mail(s, email.trim(), "Verify your email address", "/verify-email/" + verifyToken);
        return Replacement.Res.ok(obj("status", "success", "data", obj("userId", id)));
    }

    static Replacement.Res verify(Replacement s, String token) {
        for (JsonObject u : s.state.users.values()) {
            if (token.equals(str(u, "verifyToken"))) {
                u.addProperty("verified", true);
                u.remove("verifyToken");
                return Replacement.Res.bytes(200, "text/html; charset=utf-8", "<p>Email verified.</p>".getBytes(StandardCharsets.UTF_8));
            }
        }
        return Replacement.Res.bytes(404, "text/html; charset=utf-8", "<p>Verify email link expired.</p>".getBytes(StandardCharsets.UTF_8));
    }

    static Replacement.Res logIn(Replacement s, Replacement.Req r) {
        JsonObject b = r.json();
        JsonObject u = userByEmail(s, str(b, "email"));
        if (u == null) return Replacement.Res.error(404, "User not found");
        if (!sha256(str(u, "salt") + str(b, "password")).equals(str(u, "hash"))) return Replacement.Res.error(403, "Incorrect password");
        byte[] raw = new byte[32];
        RANDOM.nextBytes(raw);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(raw);
        u.getAsJsonArray("tokens").add(obj("hashedToken", sha256(token), "when", now()));
        return Replacement.Res.ok(obj("status", "success", "data", obj("authToken", token, "userId", str(u, "_id"))));
    }

    static Replacement.Res logOut(Replacement s, Replacement.Req r, JsonObject u) {
        String hashed = sha256(r.header("X-Auth-Token"));
        u.getAsJsonArray("tokens").asList().removeIf(t -> hashed.equals(str(t.getAsJsonObject(), "hashedToken")));
        return Replacement.Res.ok(obj("status", "success", "data", obj("message", "You've been logged out!")));
    }

    static Replacement.Res resetPassword(Replacement s, Replacement.Req r, String token) {
        for (JsonObject u : s.state.users.values()) {
            if (token.equals(str(u, "resetToken")) && r.q("password") != null && !r.q("password").isEmpty()) {
                u.addProperty("hash", sha256(str(u, "salt") + r.q("password")));
                u.remove("resetToken");
                u.add("tokens", new JsonArray());
                return Replacement.Res.bytes(200, "text/html; charset=utf-8", "<p>Password reset.</p>".getBytes(StandardCharsets.UTF_8));
            }
        }
        return Replacement.Res.bytes(404, "text/html; charset=utf-8", "<p>Token expired.</p>".getBytes(StandardCharsets.UTF_8));
    }

    /** The user document as the app reads it (AccountUserInfo). */
    static JsonObject userInfo(JsonObject u) {
        JsonObject services = u.getAsJsonObject("services").deepCopy();
        services.add("resume", obj("loginTokens", u.get("tokens")));
        return obj("_id", str(u, "_id"), "createdAt", str(u, "createdAt"), "agree", u.get("agree"),
                "emails", new JsonObject[]{obj("address", str(u, "email"), "verified", u.get("verified"))}, "services", services);
    }

    /** Takes "agree" and the entries of "services" (one object per service) from the body. */
    static Replacement.Res setUserInfo(Replacement.Req r, JsonObject u) {
        JsonObject b = r.json();
        if (b.has("agree")) u.add("agree", b.get("agree"));
        if (b.has("services") && b.get("services").isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("services").entrySet()) {
                if (!e.getKey().equals("resume") && !e.getKey().equals("password")) u.getAsJsonObject("services").add(e.getKey(), e.getValue());
            }
        }
        return Replacement.Res.ok(obj("status", "success", "data", userInfo(u)));
    }

    static Replacement.Res deleteUser(Replacement s, Replacement.Req r) {
        JsonObject u = auth(s, r);
        if (u == null) return Replacement.Res.json(401, obj("status", "error", "code", 401, "message", "You must be logged in to do this."));
        String id = str(u, "_id");
        s.state.users.remove(id);
        s.state.activities.values().removeIf(a -> id.equals(str(a, "owner")));
        s.state.files.values().removeIf(f -> id.equals(str(f, "owner")));
        new ArrayList<>(s.files.keySet()).stream().filter(k -> k.startsWith("private/activities/" + id + "/") || k.startsWith("private/logs/" + id + "/")).forEach(s::deleteFile);
        return Replacement.Res.ok(obj("status", "success", "message", "Account deleted"));
    }

    static Replacement.Res updateEmail(Replacement s, Replacement.Req r, JsonObject u) {
        String email = r.fields().get("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Replacement.Res.error(400, "Invalid email");
        JsonObject other = userByEmail(s, email);
        if (other != null && other != u) return Replacement.Res.error(403, "Email already exists.");
        if (!email.trim().equalsIgnoreCase(str(u, "email"))) u.addProperty("verified", false);
        u.addProperty("email", email.trim());
        if (u.get("verified").getAsBoolean()) return Replacement.Res.ok(obj("status", "success", "message", "Email already verified"));
        String token = id(43);
        u.addProperty("verifyToken", token);
        mail(s, email.trim(), "Verify your email address", "/verify-email/" + token);
        return Replacement.Res.ok(obj("status", "success", "message", "Verification email sent"));
    }

    static Replacement.Res changePassword(Replacement.Req r, JsonObject u) {
        Map<String, String> f = r.fields();
        if (!sha256(str(u, "salt") + f.get("oldPassword")).equals(str(u, "hash"))) return Replacement.Res.error(403, "Incorrect password");
        if (f.get("newPassword") == null || f.get("newPassword").isEmpty()) return Replacement.Res.error(400, "Password may not be empty");
        u.addProperty("hash", sha256(str(u, "salt") + f.get("newPassword")));
        return Replacement.Res.ok(obj("status", "success", "message", "Password changed"));
    }

    static Replacement.Res forgotPassword(Replacement s, Replacement.Req r) {
        JsonObject u = userByEmail(s, r.fields().get("email"));
        if (u == null) return Replacement.Res.error(404, "User not found");
        String token = id(43);
        u.addProperty("resetToken", token);
        mail(s, str(u, "email"), "Reset your password", "/reset-password/" + token);
        return Replacement.Res.ok(obj("status", "success", "message", "Reset password email sent"));
    }

    static Replacement.Res unbindService(JsonObject u, String service) {
        if (u.getAsJsonObject("services").remove(service) == null) return Replacement.Res.error(404, "Service not linked: " + service);
        return Replacement.Res.ok(obj("status", "success", "data", userInfo(u)));
    }

    static Replacement.Res refreshToken(Replacement.Req r, JsonObject u) {
        String hashed = sha256(r.header("X-Auth-Token"));
        String when = now();
        for (JsonElement t : u.getAsJsonArray("tokens")) {
            if (hashed.equals(str(t.getAsJsonObject(), "hashedToken"))) t.getAsJsonObject().addProperty("when", when);
        }
        return Replacement.Res.ok(obj("status", "success", "data", obj("when", when)));
    }

    static Replacement.Res setProfile(Replacement.Req r, JsonObject u) {
        JsonObject b = r.json();
        if (!b.has("data") || !b.get("data").isJsonObject()) return Replacement.Res.error(400, "data must be the profile");
        JsonObject p = u.has("profile") ? u.getAsJsonObject("profile") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("data").entrySet()) p.add(e.getKey(), e.getValue());
        p.addProperty("userId", str(u, "_id"));
        u.add("profile", p);
        return Replacement.Res.ok(obj("status", "success", "data", p));
    }

    static JsonObject deviceOwner(Replacement s, String uuid) {
        for (JsonObject u : s.state.users.values()) {
            if (u.has("devices") && u.getAsJsonArray("devices").contains(new com.google.gson.JsonPrimitive(uuid))) return u;
        }
        return null;
    }

    static Replacement.Res device(Replacement s, String uuid) {
        JsonObject owner = deviceOwner(s, uuid);
        return Replacement.Res.ok(owner == null ? obj("status", "success") : obj("status", "success", "owner", str(owner, "_id")));
    }

    static Replacement.Res bindDevice(Replacement s, JsonObject u, String uuid) {
        JsonObject owner = deviceOwner(s, uuid);
        if (owner != null) owner.getAsJsonArray("devices").remove(new com.google.gson.JsonPrimitive(uuid));
        if (!u.has("devices")) u.add("devices", new JsonArray());
        u.getAsJsonArray("devices").add(uuid);
        return Replacement.Res.ok(obj("status", "success", "owner", str(u, "_id")));
    }

    static Replacement.Res unbindDevice(Replacement s, JsonObject u, String uuid) {
        if (deviceOwner(s, uuid) != u) return Replacement.Res.error(404, "Device not bound to this user");
        u.getAsJsonArray("devices").remove(new com.google.gson.JsonPrimitive(uuid));
        return Replacement.Res.ok(obj("status", "success"));
    }

    // ---- activities ----

    static Replacement.Res uploadActivity(Replacement s, Replacement.Req r, String userId) throws Exception {
        if (!s.state.users.containsKey(userId)) return Replacement.Res.error(404, "User not found");
        Replacement.Part track = r.parts().get("track");
        if (track == null || track.data.length == 0) return Replacement.Res.error(400, "No track file");
        List<Fit.Mesg> fit = Fit.read(track.data);
        if (fit == null) return Replacement.Res.error(400, "Invalid FIT file");
        String hash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(track.data));
        for (JsonObject a : s.state.activities.values()) {
            if (userId.equals(str(a, "owner")) && hash.equals(str(a, "hash")) && !"_deleted".equals(str(a, "name"))) {
                return Replacement.Res.ok(obj("status", "success", "fileid", str(a, "_id")));
            }
        }
        Fit.Mesg session = Fit.first(fit, 18), activity = Fit.first(fit, 34), fileId = Fit.first(fit, 0);
        Long start = session != null && session.get(2) != null ? session.get(2) : fileId != null ? fileId.get(4) : null;
        long startTime = start == null ? seconds() : start + Fit.EPOCH;
        long offset = activity != null && activity.get(5) != null && activity.get(253) != null ? activity.get(5) - activity.get(253) : 0;
        JsonObject summary = new JsonObject();
        if (session != null) {
            Object[][] map = {{7, "total_elapsed_time", 1000.0, 0}, {8, "total_timer_time", 1000.0, 0}, {59, "total_moving_time", 1000.0, 0},
                    {9, "total_distance", 100.0, 0}, {11, "total_calories", 1.0, 0}, {14, "avg_speed", 1000.0, 0},
                    {15, "max_speed", 1000.0, 0}, {124, "avg_speed", 1000.0, 0}, {125, "max_speed", 1000.0, 0},
                    {16, "avg_heart_rate", 1.0, 0}, {17, "max_heart_rate", 1.0, 0}, {18, "avg_cadence", 1.0, 0},
                    {19, "max_cadence", 1.0, 0}, {20, "avg_power", 1.0, 0}, {21, "max_power", 1.0, 0},
                    {22, "total_ascent", 1.0, 0}, {23, "total_descent", 1.0, 0}, {50, "max_altitude", 5.0, 500},
                    {71, "min_altitude", 5.0, 500}, {57, "avg_temperature", 1.0, 0}, {58, "max_temperature", 1.0, 0}};
            for (Object[] f : map) {
                Long v = session.get((Integer) f[0]);
                if (v != null) summary.addProperty((String) f[1], v / (Double) f[2] - (Integer) f[3]);
            }
            if (!summary.has("total_moving_time") && summary.has("total_timer_time")) summary.add("total_moving_time", summary.get("total_timer_time"));
        }
        Long sport = session != null ? session.get(5) : null;
        String id = id(17);
        JsonObject a = obj("_id", id, "name", "new activity", "owner", userId, "hash", hash,
                "sport", sport != null && sport < SPORTS.length ? SPORTS[sport.intValue()] : "generic",
                "local_start_time", startTime + offset, "start_time", startTime, "uploadedAt", seconds(), "summary", summary);
        s.state.activities.put(id, a);
        s.putFile("private/activities/" + userId + "/" + id + ".fit", track.data);
        return Replacement.Res.ok(obj("status", "success", "fileid", id));
    }

    static Replacement.Res uploadLog(Replacement s, Replacement.Req r, String userId) {
        if (!s.state.users.containsKey(userId)) return Replacement.Res.error(404, "User not found");
        Replacement.Part track = r.parts().get("track");
        if (track == null) return Replacement.Res.error(400, "No track file");
        String id = id(17);
        s.putFile("private/logs/" + userId + "/" + id + ".fit", track.data);
        s.putFile("private/logs/" + userId + "/" + id + ".json", Replacement.GSON.toJson(r.fields()).getBytes(StandardCharsets.UTF_8));
        return Replacement.Res.ok(obj("status", "success", "fileid", id));
    }

    static JsonObject ownActivity(Replacement s, JsonObject u, String id) {
        JsonObject a = id == null ? null : s.state.activities.get(id);
        return a != null && str(u, "_id").equals(str(a, "owner")) && !"_deleted".equals(str(a, "name")) ? a : null;
    }

    static Replacement.Res activities(Replacement s, Replacement.Req r, JsonObject u) {
        if (r.q("id") != null) {
            JsonObject a = ownActivity(s, u, r.q("id"));
            byte[] fit = a == null ? null : s.files.get("private/activities/" + str(u, "_id") + "/" + r.q("id") + ".fit");
            return fit == null ? Replacement.Res.error(404, "Activity not found") : Replacement.Res.bytes(200, "application/octet-stream", fit);
        }
        long since = Long.parseLong(r.query.getOrDefault("since", "0"));
        int limit = Integer.parseInt(r.query.getOrDefault("limit", "10000"));
        JsonArray list = new JsonArray();
        for (JsonObject a : s.state.activities.values()) {
            if (list.size() >= limit) break;
            if (!str(u, "_id").equals(str(a, "owner")) || a.get("uploadedAt").getAsLong() < since) continue;
            if (since == 0 && "_deleted".equals(str(a, "name"))) continue;
            list.add(a);
        }
        return Replacement.Res.ok(list);
    }

    static Replacement.Res deleteActivity(Replacement s, Replacement.Req r, JsonObject u) {
        JsonObject a = ownActivity(s, u, r.q("id"));
        if (a == null) return Replacement.Res.error(404, "Activity not found");
        a.addProperty("name", "_deleted");
        a.addProperty("uploadedAt", seconds());
        s.deleteFile("private/activities/" + str(u, "_id") + "/" + r.q("id") + ".fit");
        return Replacement.Res.ok(obj("status", "success", "data", obj("_id", r.q("id"))));
    }

    static Replacement.Res renameActivity(Replacement s, Replacement.Req r, JsonObject u) {
        JsonObject a = ownActivity(s, u, r.q("id"));
        if (a == null) return Replacement.Res.error(404, "Activity not found");
        if (r.q("name") == null || r.q("name").isEmpty()) return Replacement.Res.error(400, "Name may not be empty");
        a.addProperty("name", r.q("name"));
        a.addProperty("uploadedAt", seconds());
        return Replacement.Res.ok(obj("status", "success", "data", a));
    }

    // ---- routes ("plannedTrip") and workouts ----

    static Replacement.Res uploadFile(Replacement s, Replacement.Req r, String kind, String userId) {
        if (!s.state.users.containsKey(userId)) return Replacement.Res.error(404, "User not found");
        Replacement.Part track = r.parts().get("track");
        if (track == null || track.data.length == 0) return Replacement.Res.error(400, "No track file");
        String id = id(17);
        JsonObject f = obj("id", id, "kind", kind.equals("route") ? "plannedTrip" : "workout", "owner", userId,
                "name", track.filename == null ? id : track.filename.replaceAll("\\.fit$", ""), "updatedAt", seconds());
        s.state.files.put(id, f);
        return updateFile(s, r, id);
    }

    static Replacement.Res updateFile(Replacement s, Replacement.Req r, String id) {
        JsonObject f = s.state.files.get(id);
        if (f == null) return Replacement.Res.error(404, "File not found");
        for (Map.Entry<String, String> e : r.fields().entrySet()) {
            String key = e.getKey().equals("route") ? "name" : e.getKey();
            if (List.of("name", "provider", "orgid", "info").contains(key)) f.addProperty(key, e.getValue());
        }
        Replacement.Part track = r.parts().get("track");
        if (track != null && track.data.length > 0) s.putFile("files/userFiles/" + id + "/original/" + id + ".fit", track.data);
        f.addProperty("updatedAt", seconds());
        return Replacement.Res.ok(obj("status", "success", "fileid", id));
    }

    static Replacement.Res listFiles(Replacement s, Replacement.Req r, JsonObject u) {
        JsonObject out = obj("plannedTrip", new JsonArray(), "workout", new JsonArray());
        for (JsonObject f : s.state.files.values()) {
            if (!str(u, "_id").equals(str(f, "owner"))) continue;
            JsonObject item = obj("id", str(f, "id"), "name", str(f, "name"),
                    "url", r.base + "/files/userFiles/" + str(f, "id") + "/original/" + str(f, "id") + ".fit");
            for (String k : new String[]{"provider", "orgid", "info"}) if (f.has(k)) item.add(k, f.get(k));
            out.getAsJsonArray(str(f, "kind")).add(item);
        }
        return Replacement.Res.ok(out);
    }

    static Replacement.Res deleteFile(Replacement s, Replacement.Req r, JsonObject u) {
        JsonObject f = r.q("id") == null ? null : s.state.files.get(r.q("id"));
        if (f == null || !str(u, "_id").equals(str(f, "owner"))) return Replacement.Res.error(404, "File not found");
        s.state.files.remove(r.q("id"));
        s.deleteFile("files/userFiles/" + r.q("id") + "/original/" + r.q("id") + ".fit");
        return Replacement.Res.ok(obj("status", "success", "data", obj("id", r.q("id"))));
    }

    // ---- group rides: a group holds its info, member operations, reports and current positions ----

    static JsonObject liveGroup(Replacement s, String id) {
        JsonObject g = s.state.groups.get(id);
        if (g != null && g.get("expiresAt").getAsLong() < seconds()) {
            s.state.groups.remove(id);
            return null;
        }
        return g;
    }

    /**
     * A group ride ({"cred", "expiration" seconds, "info"}) or a live track ({"type", "cred",
     * "owner", "nickname"}, no expiration). Answers the group id (join code) as "result".
     */
    static Replacement.Res createGroup(Replacement s, Replacement.Req r, JsonObject u) {
        JsonObject b = r.json();
        String id;
        do id = id(6); while (s.state.groups.containsKey(id));
        JsonObject info = b.has("info") && b.get("info").isJsonObject() ? b.getAsJsonObject("info")
                : obj("id", str(u, "_id"), "nickname", str(b, "nickname"));
        info.addProperty("groupid", id);
        long expiresAt = b.has("expiration") ? seconds() + b.get("expiration").getAsLong() : Long.MAX_VALUE;
        s.state.groups.put(id, obj("type", b.has("type") ? str(b, "type") : "grouptrack", "info", info, "cred", str(b, "cred"),
                "owner", str(u, "_id"), "createdAt", seconds(), "expiresAt", expiresAt, "operations", new JsonArray(),
                "history", new JsonArray(), "current", new JsonObject()));
        return Replacement.Res.ok(obj("result", id));
    }

    static Replacement.Res group(Replacement s, String id) {
        JsonObject g = liveGroup(s, id);
        if (g == null) return Replacement.Res.ok(obj("error", "Group not found"));
        return Replacement.Res.ok(obj("info", g.get("info"), "meta", obj("groupId", id, "createdAt", g.get("createdAt"),
                "expiresAt", g.get("expiresAt"), "members", g.getAsJsonArray("operations").size())));
    }

    static Replacement.Res deleteGroup(Replacement s, Replacement.Req r, JsonObject u, String id) {
        JsonObject g = liveGroup(s, id);
        if (g == null) return Replacement.Res.json(404, obj("error", "Group not found"));
        if (!str(u, "_id").equals(str(g, "owner")) && !String.valueOf(str(g, "cred")).equals(r.q("cred"))) {
            return Replacement.Res.error(403, "Not allowed");
        }
        s.state.groups.remove(id);
        return Replacement.Res.ok(obj("result", true));
    }

    /**
     * Member operations ({"action": "join"/"leave", "payload": member}) are kept in order. The
     * owner's operations carry the group's "cred": "delete_group" ends the group, "clear" empties
     * its reports and "send_mail" mails payload.to the payload's subject and content.
     */
    static Replacement.Res addOperation(Replacement s, Replacement.Req r, String id) {
        JsonObject g = liveGroup(s, id);
        if (g == null) return Replacement.Res.json(404, obj("error", "Group not found"));
        JsonObject op = r.json();
        String action = str(op, "action");
        if (action == null) return Replacement.Res.error(400, "action is required");
        if (List.of("delete_group", "clear", "send_mail").contains(action)) {
            if (!String.valueOf(str(g, "cred")).equals(str(op, "cred"))) return Replacement.Res.error(403, "Wrong credential");
            op.remove("cred");
        }
        switch (action) {
            case "delete_group":
                s.state.groups.remove(id);
                return Replacement.Res.ok(obj("result", 0));
            case "clear":
                g.add("history", new JsonArray());
                g.add("current", new JsonObject());
                break;
            case "send_mail": {
                JsonObject p = op.has("payload") && op.get("payload").isJsonObject() ? op.getAsJsonObject("payload") : new JsonObject();
                if (!p.has("to") || !p.get("to").isJsonArray()) return Replacement.Res.error(400, "payload.to must be a list");
                for (JsonElement to : p.getAsJsonArray("to")) {
                    String address = to.isJsonObject() ? str(to.getAsJsonObject(), "email") : to.getAsString();
                    OUTBOX.add(obj("to", address, "subject", str(p, "subject"), "content", str(p, "content")));
                }
                return Replacement.Res.ok(obj("result", p.getAsJsonArray("to").size()));
            }
            default:
                break;
        }
        op.addProperty("timestamp", System.currentTimeMillis());
        g.getAsJsonArray("operations").add(op);
        return Replacement.Res.ok(obj("result", g.getAsJsonArray("operations").size()));
    }

    static JsonArray page(JsonArray all, Replacement.Req r) {
        int skip = Integer.parseInt(r.query.getOrDefault("skip", "0")), limit = Integer.parseInt(r.query.getOrDefault("limit", "1000"));
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, skip); i < all.size() && out.size() < limit; i++) out.add(all.get(i));
        return out;
    }

    static Replacement.Res operations(Replacement s, Replacement.Req r, String id) {
        JsonObject g = liveGroup(s, id);
        if (g == null) return Replacement.Res.json(404, obj("error", "Group not found"));
        return Replacement.Res.ok(obj("result", page(g.getAsJsonArray("operations"), r)));
    }

    static Replacement.Res report(Replacement s, Replacement.Req r, String id) {
        JsonObject g = liveGroup(s, id);
        if (g == null) return Replacement.Res.json(404, obj("error", "Group not found"));
        JsonObject b = r.json();
        String player = str(b, "playerId");
        if (player == null) return Replacement.Res.error(400, "playerId is required");
        if (b.has("history")) g.getAsJsonArray("history").add(b.get("history"));
        if (b.has("current")) g.getAsJsonObject("current").add(player, b.get("current"));
        return Replacement.Res.ok(obj("result", true));
    }

    static Replacement.Res current(Replacement s, String id) {
        JsonObject g = liveGroup(s, id);
        return g == null ? Replacement.Res.json(404, obj("error", "Group not found")) : Replacement.Res.ok(g.get("current"));
    }

    static Replacement.Res history(Replacement s, Replacement.Req r, String id) {
        JsonObject g = liveGroup(s, id);
        if (g == null) return Replacement.Res.json(404, obj("error", "Group not found"));
        return Replacement.Res.ok(obj("result", obj("data", page(g.getAsJsonArray("history"), r), "total", g.getAsJsonArray("history").size())));
    }

    // ---- held files ----

    static Replacement.Res langList(Replacement s, String model, String ver) {
        String dir = "lang/" + model + "/" + ver + "/";
        List<String> langs = new ArrayList<>();
        for (String k : s.files.keySet()) {
            if (k.startsWith(dir) && k.endsWith(".bft") && k.indexOf('/', dir.length()) < 0) langs.add(k.substring(dir.length(), k.length() - 4));
        }
        return langs.isEmpty() ? Replacement.Res.error(404, "No language packs for " + model + " " + ver) : Replacement.Res.text(String.join(",", langs));
    }

    /** The three default workouts, unless the run's folder holds its own. */
    static void seedWorkouts(Replacement s) {
        Object[][] defaults = {
                {"IntervalWorkout", new int[][]{{10, 50, 65, 2}, {4, 95, 105, 0}, {3, 50, 60, 1}, {-1, 1, 5}, {10, 45, 55, 3}}},
                {"EasyTempo", new int[][]{{10, 50, 65, 2}, {30, 76, 90, 0}, {10, 45, 55, 3}}},
                {"EnduranceTraining", new int[][]{{15, 50, 65, 2}, {90, 56, 75, 0}, {10, 45, 55, 3}}}};
        for (Object[] d : defaults) {
            String key = "device/" + d[0] + ".fit";
            if (!s.files.containsKey(key)) s.files.put(key, Fit.workout((String) d[0], (int[][]) d[1]));
        }
    }
}
