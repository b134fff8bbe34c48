/*
 * Part of the small working replacement for local runs: plain stand-ins of the third-party services
 * a rider links in the profile (Strava, TrainingPeaks, Relive, Today's Plan, Selfloops, Komoot,
 * RouteYou, Ride with GPS). Each has one signed-in account: its sign-in page hands out a code at
 * once, codes and refresh tokens are traded for tokens, uploads must be FIT files, and the route
 * and workout lists come from the few held here.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import static server.Cloud.id;
import static server.Cloud.seconds;
import static server.Cloud.str;
import static server.Replacement.obj;

final class ThirdParty {
    static final String[][] SERVICES = {{"strava", "strava.com"}, {"trainingpeaks", "trainingpeaks.com"}, {"relive", "relive.cc"},
            {"todaysplan", "todaysplan.com.au"}, {"selfloops", "selfloops.com"}, {"komoot", "komoot.de"},
            {"routeyou", "routeyou.com"}, {"ridewithgps", "ridewithgps.com"}};
    /** The routes of every stand-in account: name and two places of Maps.PLACES. */
    static final Object[][] ROUTES = {{"Taipei 101 to Yangmingshan", 0, 1}, {"Col du Galibier to Alpe d'Huez", 7, 6}};
    static final long ATHLETE_ID = 4242001;
    static final String KOMOOT_USER = "local-rider";
    static final String CHANGED = "2024-01-01T08:00:00";
    /** The stand-in TrainingPeaks workout, in Fit.workout's step form. */
    static final int[][] TP_STEPS = {{10, 50, 65, 2}, {8, 88, 94, 0}, {4, 50, 60, 1}, {-1, 1, 3}, {10, 45, 55, 3}};

    private ThirdParty() {}

    static void register(Replacement s) {
        s.route("GET", null, "/oauth/mobile/authorize|/oauth/authorize|/OAuth/Authorize|/authorize/[^/]*", (r, m) -> authorize(s, r));
        s.route("POST", null, "/oauth/token|/rest/oauth/access_token", (r, m) -> token(s, r));
        s.route("GET", "strava", "/api/v3/athlete", (r, m) -> bearer(s, r, "strava") ? Replacement.Res.ok(athlete()) : denied());
        s.route("POST", "strava", "/api/v3/uploads", (r, m) -> multipartUpload(s, r, "strava"));
        s.route("GET", "strava", "/api/v3/athletes/([^/]+)/routes", (r, m) -> !bearer(s, r, "strava") ? denied()
                : String.valueOf(ATHLETE_ID).equals(m.group(1)) ? Replacement.Res.ok(routes("strava")) : Replacement.Res.json(404, obj("message", "Record Not Found")));
        s.route("GET", "strava", "/api/v3/routes/([^/]+)/export_gpx", (r, m) -> bearer(s, r, "strava") ? gpx(m.group(1)) : denied());
        s.route("POST", "trainingpeaks", "/v3/file", (r, m) -> trainingPeaksUpload(s, r));
        s.route("GET", "trainingpeaks", "/v2/workouts/(\\d{4}-\\d{2}-\\d{2})/(\\d{4}-\\d{2}-\\d{2})", (r, m) -> bearer(s, r, "trainingpeaks")
                ? Replacement.Res.ok(workouts(LocalDate.parse(m.group(1)), LocalDate.parse(m.group(2)))) : denied());
        s.route("GET", "trainingpeaks", "/v2/workouts/wod/file/([^/]+)/?", (r, m) -> bearer(s, r, "trainingpeaks") ? workoutFile(r, m.group(1)) : denied());
        s.route("POST", "relive", "/v1/activities", (r, m) -> multipartUpload(s, r, "relive"));
        s.route("POST", "todaysplan", "/rest/files/upload", (r, m) -> multipartUpload(s, r, "todaysplan"));
        s.route("POST", "selfloops", "/restapi/public/activities/upload.json", (r, m) -> multipartUpload(s, r, "selfloops"));
        s.route("GET", "komoot", "/v007/users/([^/]+)/tours/?", (r, m) -> !bearer(s, r, "komoot") ? denied()
                : KOMOOT_USER.equals(m.group(1)) ? Replacement.Res.ok(tours()) : Replacement.Res.json(403, obj("error", "Forbidden")));
        s.route("GET", "komoot", "/v007/tours/([^/]+)\\.gpx", (r, m) -> bearer(s, r, "komoot") ? gpx(m.group(1)) : denied());
        s.route("GET", "ridewithgps", "/users/current\\.json", (r, m) -> rideWithGpsUser(s, r));
        s.route("GET", "ridewithgps", "/users/([^/]+)/routes\\.json", (r, m) -> bucket(s, "rwgpsIds").has(m.group(1))
                ? Replacement.Res.ok(obj("results", routes("ridewithgps"), "results_count", ROUTES.length))
                : Replacement.Res.json(404, obj("error", "User not found")));
        s.route("GET", "ridewithgps", "/routes/([^/.]+)\\.gpx", (r, m) -> gpx(m.group(1)));
    }

    // ---- helpers ----

    static String service(String host) {
        for (String[] sv : SERVICES) if (host != null && host.contains(sv[1])) return sv[0];
        return null;
    }

    static JsonObject bucket(Replacement s, String name) {
        return s.state.services.computeIfAbsent(name, k -> new JsonObject());
    }

    static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }

    static Replacement.Res denied() {
        return Replacement.Res.json(401, obj("message", "Authorization Error", "errors", new JsonObject[]{obj("resource", "Athlete", "code", "invalid")}));
    }

    /** Whether the request carries a live access token of the service. */
    static boolean bearer(Replacement s, Replacement.Req r, String service) {
        String auth = String.valueOf(r.header("Authorization"));
        JsonObject t = auth.startsWith("Bearer ") && bucket(s, "tokens").has(auth.substring(7))
                ? bucket(s, "tokens").getAsJsonObject(auth.substring(7)) : null;
        return t != null && service.equals(str(t, "service")) && t.get("expiresAt").getAsLong() > seconds();
    }

    static JsonObject athlete() {
        return obj("id", ATHLETE_ID, "username", KOMOOT_USER, "firstname", "Local", "lastname", "Rider", "sex", "M");
    }

    // ---- sign-in ----

    /** The sign-in page: the account is signed in already, so it returns at once with a code. */
    static Replacement.Res authorize(Replacement s, Replacement.Req r) {
        String service = service(r.host), redirect = r.q("redirect_uri");
        if (service == null) return Replacement.Res.error(404, "Not found");
        if (redirect == null || redirect.isEmpty()) return Replacement.Res.json(400, obj("error", "invalid_request", "message", "redirect_uri is required"));
        String code = id(20);
        bucket(s, "codes").addProperty(code, service);
        return Replacement.Res.redirect(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                + (r.q("state") != null ? "&state=" + enc(r.q("state")) : "") + (r.q("scope") != null ? "&scope=" + enc(r.q("scope")) : ""));
    }

    /** Trades a code (authorization_code) or a refresh token (refresh_token) for new tokens. */
    static Replacement.Res token(Replacement s, Replacement.Req r) {
        String service = service(r.host);
        if (service == null) return Replacement.Res.error(404, "Not found");
        Map<String, String> p = new LinkedHashMap<>(r.query);
        p.putAll(r.fields());
        String grant = String.valueOf(p.get("grant_type"));
        JsonObject from = bucket(s, grant.equals("refresh_token") ? "refresh" : "codes");
        String key = p.get(grant.equals("refresh_token") ? "refresh_token" : "code");
        if (!grant.equals("refresh_token") && !grant.equals("authorization_code")) {
            return Replacement.Res.json(400, obj("error", "unsupported_grant_type"));
        }
        if (key == null || !from.has(key) || !service.equals(from.get(key).getAsString())) {
            return Replacement.Res.json(400, obj("error", "invalid_grant", "message", "Bad Request"));
        }
        from.remove(key);
        String access = id(40), refresh = id(40);
        long expiresAt = seconds() + 21600;
        bucket(s, "tokens").add(access, obj("service", service, "expiresAt", expiresAt));
        bucket(s, "refresh").addProperty(refresh, service);
        JsonObject reply = obj("token_type", "Bearer", "access_token", access, "refresh_token", refresh,
                "expires_in", 21600, "expires_at", expiresAt);
        if (service.equals("strava") && grant.equals("authorization_code")) reply.add("athlete", athlete());
        if (service.equals("komoot")) reply.addProperty("username", KOMOOT_USER);
        return Replacement.Res.ok(reply);
    }

    // ---- uploads ----

    static Replacement.Res keepUpload(Replacement s, String service, byte[] fit, String name) {
        if (fit == null || Fit.read(fit) == null) return Replacement.Res.json(400, obj("error", "The file is not a FIT file.", "status", "There was an error processing your activity."));
        JsonObject uploads = bucket(s, "uploads");
        int n = uploads.has(service) ? uploads.get(service).getAsInt() + 1 : 1;
        uploads.addProperty(service, n);
        s.putFile("private/thirdparty/" + service + "/" + n + ".fit", fit);
        long id = ATHLETE_ID * 1000 + n;
        if (service.equals("strava")) {
            return Replacement.Res.json(201, obj("id", id, "id_str", String.valueOf(id), "external_id", name, "error", null,
                    "status", "Your activity is still being processed.", "activity_id", null));
        }
        return Replacement.Res.json(201, obj("id", id, "status", "uploaded", "filename", name));
    }

    static Replacement.Res multipartUpload(Replacement s, Replacement.Req r, String service) {
        if (!bearer(s, r, service)) return denied();
        Replacement.Part file = r.parts().get("file");
        Map<String, String> f = r.fields();
        if (service.equals("strava") && !String.valueOf(f.get("data_type")).startsWith("fit")) {
            return Replacement.Res.json(400, obj("message", "Bad Request", "errors", new JsonObject[]{obj("field", "data_type", "code", "invalid")}));
        }
        String name = f.getOrDefault("external_id", f.getOrDefault("filename", file == null ? null : file.filename));
        return keepUpload(s, service, file == null ? null : file.data, name);
    }

    static Replacement.Res trainingPeaksUpload(Replacement s, Replacement.Req r) {
        if (!bearer(s, r, "trainingpeaks")) return denied();
        JsonObject b = r.json();
        byte[] data;
        try {
            data = Base64.getDecoder().decode(String.valueOf(str(b, "Data")));
        } catch (IllegalArgumentException e) {
            data = null;
        }
        return keepUpload(s, "trainingpeaks", data, str(b, "Filename"));
    }

    // ---- routes ----

    static JsonArray routes(String service) {
        JsonArray list = new JsonArray();
        for (int k = 0; k < ROUTES.length; k++) {
            List<double[]> pts = points(k);
            double dist = 0, up = 0;
            for (int i = 1; i < pts.size(); i++) {
                dist += Maps.distance(pts.get(i - 1)[0], pts.get(i - 1)[1], pts.get(i)[0], pts.get(i)[1]);
                up += Math.max(0, pts.get(i)[2] - pts.get(i - 1)[2]);
            }
            long id = 900000 + k;
            JsonObject item = obj("id", id, "name", ROUTES[k][0], "distance", Math.round(dist), "elevation_gain", Math.round(up));
            if (service.equals("strava")) {
                item.addProperty("id_str", String.valueOf(id));
                item.addProperty("type", 1);
                item.addProperty("created_at", CHANGED + "Z");
                item.addProperty("updated_at", CHANGED + "Z");
            } else if (service.equals("komoot")) {
                item.addProperty("id", String.valueOf(id));
                item.addProperty("type", "tour_planned");
                item.addProperty("sport", "touringbicycle");
                item.addProperty("elevation_up", Math.round(up));
                item.addProperty("changed_at", CHANGED + ".000Z");
            } else {
                item.addProperty("created_at", CHANGED + "-00:00");
                item.addProperty("updated_at", CHANGED + "-00:00");
            }
            list.add(item);
        }
        return list;
    }

    static JsonObject tours() {
        JsonArray tours = routes("komoot");
        return obj("_embedded", obj("tours", tours), "page", obj("size", tours.size(), "totalElements", tours.size(), "totalPages", 1, "number", 0));
    }

    static List<double[]> points(int k) {
        List<double[]> way = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            Object[] place = Maps.PLACES[(Integer) ROUTES[k][i]];
            way.add(new double[]{(Double) place[2], (Double) place[3]});
        }
        return Maps.line(way);
    }

    static Replacement.Res gpx(String id) {
        int k = id.matches("\\d+") ? Integer.parseInt(id) - 900000 : -1;
        if (k < 0 || k >= ROUTES.length) return Replacement.Res.json(404, obj("message", "Record Not Found"));
        StringBuilder g = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<gpx version=\"1.1\" creator=\"local replacement\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n<trk><name>")
                .append(ROUTES[k][0].toString().replace("&", "&amp;").replace("'", "&apos;")).append("</name><trkseg>\n");
        for (double[] p : points(k)) {
            g.append(String.format(java.util.Locale.ROOT, "<trkpt lat=\"%.6f\" lon=\"%.6f\"><ele>%.1f</ele></trkpt>\n", p[0], p[1], p[2]));
        }
        return Replacement.Res.bytes(200, "application/gpx+xml", g.append("</trkseg></trk>\n</gpx>\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Ride with GPS sign-in: the first sign-in of an email registers it, later ones must repeat its password. */
    static Replacement.Res rideWithGpsUser(Replacement s, Replacement.Req r) {
        String email = r.q("email"), password = r.q("password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return Replacement.Res.json(401, obj("error", "Invalid email or password"));
        }
        JsonObject users = bucket(s, "rwgps");
        if (!users.has(email)) {
            String id = String.valueOf(1000000 + users.size());
            users.add(email, obj("id", id, "password", Cloud.sha256(password)));
            bucket(s, "rwgpsIds").addProperty(id, email);
        }
        JsonObject u = users.getAsJsonObject(email);
        if (!Cloud.sha256(password).equals(str(u, "password"))) return Replacement.Res.json(401, obj("error", "Invalid email or password"));
        return Replacement.Res.ok(obj("user", obj("id", Long.parseLong(str(u, "id")), "email", email, "auth_token", id(32))));
    }

    // ---- TrainingPeaks workouts: one planned every other day ----

    static JsonArray workouts(LocalDate from, LocalDate to) {
        JsonArray list = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to) && list.size() < 62; d = d.plusDays(1)) {
            if (d.toEpochDay() % 2 != 0) continue;
            list.add(obj("Id", d.toEpochDay(), "Title", "Tempo intervals", "WorkoutDay", d + "T00:00:00",
                    "LastModifiedDate", d.minusDays(1) + "T06:00:00", "TotalTimePlanned", 1.0,
                    "Structure", obj("PrimaryIntensityMetric", "percentOfFtp", "Structure", new JsonArray())));
        }
        return list;
    }

    static Replacement.Res workoutFile(Replacement.Req r, String id) {
        if (!id.matches("\\d+") || Long.parseLong(id) % 2 != 0) return Replacement.Res.json(404, obj("message", "Workout not found"));
        if ("zwo".equals(r.q("format"))) {
            StringBuilder x = new StringBuilder("<workout_file><author>local replacement</author><name>Tempo intervals</name><sportType>bike</sportType><workout>");
            List<int[]> flat = new ArrayList<>();
            for (int i = 0; i < TP_STEPS.length; i++) {
                if (TP_STEPS[i][0] >= 0) flat.add(TP_STEPS[i]);
                else for (int t = 1; t < TP_STEPS[i][2]; t++) flat.addAll(List.of(TP_STEPS).subList(TP_STEPS[i][1], i));
            }
            for (int[] st : flat) {
                String tag = st[3] == 2 ? "Warmup" : st[3] == 3 ? "Cooldown" : "SteadyState";
                x.append(String.format(java.util.Locale.ROOT, "<%s Duration=\"%d\" PowerLow=\"%.2f\" PowerHigh=\"%.2f\"/>", tag, st[0] * 60, st[1] / 100.0, st[2] / 100.0));
            }
            return Replacement.Res.bytes(200, "application/xml", x.append("</workout></workout_file>").toString().getBytes(StandardCharsets.UTF_8));
        }
        return Replacement.Res.bytes(200, "application/octet-stream", Fit.workout("Tempo intervals", TP_STEPS));
    }
}
