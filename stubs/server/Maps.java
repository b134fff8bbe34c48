/*
 * Part of the small working replacement for local runs: the map services the app calls. Elevation
 * for posted points and static map images (a replacement of the app's cloud), and route planning,
 * map matching and place search (a replacement of the third-party services). Heights come from a
 * smooth made-up terrain, routes run straight between the posted points, and places come from the
 * small list held here.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static server.Replacement.obj;

final class Maps {
    /** name, address, latitude, longitude */
    static final Object[][] PLACES = {
            {"Taipei 101", "No. 7, Section 5, Xinyi Road, Xinyi District, Taipei City, Taiwan", 25.0339, 121.5645},
            {"Yangmingshan National Park", "Beitou District, Taipei City, Taiwan", 25.1556, 121.5470},
            {"Sun Moon Lake", "Yuchi Township, Nantou County, Taiwan", 23.8570, 120.9150},
            {"Wuling Pass", "Heping District, Taichung City, Taiwan", 24.1372, 121.2783},
            {"Taroko Gorge", "Xiulin Township, Hualien County, Taiwan", 24.1580, 121.6220},
            {"Mont Ventoux", "84410 Bedoin, France", 44.1741, 5.2789},
            {"Alpe d'Huez", "38750 Huez, France", 45.0921, 6.0700},
            {"Col du Galibier", "05220 Valloire, France", 45.0640, 6.4078},
            {"Stelvio Pass", "23032 Bormio, Province of Sondrio, Italy", 46.5286, 10.4531},
            {"Eiffel Tower", "Champ de Mars, 75007 Paris, France", 48.8584, 2.2945},
            {"Tower Bridge", "Tower Bridge Road, London SE1 2UP, United Kingdom", 51.5055, -0.0754},
            {"Brandenburg Gate", "Pariser Platz, 10117 Berlin, Germany", 52.5163, 13.3777},
            {"Golden Gate Bridge", "Golden Gate Bridge, San Francisco, CA, USA", 37.8199, -122.4783},
            {"Central Park", "New York, NY, USA", 40.7829, -73.9654},
    };

    private Maps() {}

    static void register(Replacement s) {
        s.route("POST", null, "/elevations", Maps::elevations);
        s.route("GET", null, "/styles/[^/]+/static/[^/]+/(\\d+)x(\\d+)\\.png", Maps::staticMap);
        s.route("GET", null, "/api/1/route", Maps::route);
        s.route("POST", null, "/api/1/match", Maps::match);
        s.route("GET", null, "/maps/api/place/textsearch/json", Maps::textSearch);
        s.route("POST", null, "/climbs", Maps::climbs);
    }

    static int height(double lat, double lng) {
        double h = 320 + 260 * Math.sin(Math.toRadians(lat) * 3400) * Math.cos(Math.toRadians(lng) * 2600)
                + 90 * Math.sin(Math.toRadians(lat * 12000 + lng * 9000));
        return (int) Math.round(Math.max(0, h));
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- elevation: {"latlngs": [[lat, lng] or {lat, lng}, ...]} -> {"elevations": [m, ...]} ----

    static Replacement.Res elevations(Replacement.Req r, Matcher m) {
        JsonElement pts = r.json().get("latlngs");
        if (pts == null || !pts.isJsonArray()) return Replacement.Res.error(400, "latlngs must be an array");
        JsonArray out = new JsonArray();
        for (JsonElement p : pts.getAsJsonArray()) {
            double[] ll = latLng(p);
            if (ll == null) return Replacement.Res.error(400, "Invalid point: " + p);
            out.add(height(ll[0], ll[1]));
        }
        return Replacement.Res.ok(obj("elevations", out));
    }

    private static double[] latLng(JsonElement p) {
        if (p.isJsonArray() && p.getAsJsonArray().size() >= 2) {
            return new double[]{p.getAsJsonArray().get(0).getAsDouble(), p.getAsJsonArray().get(1).getAsDouble()};
        }
        if (p.isJsonObject() && p.getAsJsonObject().has("lat")) {
            JsonObject o = p.getAsJsonObject();
            return new double[]{o.get("lat").getAsDouble(), o.has("lng") ? o.get("lng").getAsDouble() : o.get("lon").getAsDouble()};
        }
        return null;
    }

    // ---- static map: path=|lng,lat|lng,lat|... drawn as a line on a plain PNG ----

    static Replacement.Res staticMap(Replacement.Req r, Matcher m) throws Exception {
        int w = Math.min(1280, Integer.parseInt(m.group(1))), h = Math.min(1280, Integer.parseInt(m.group(2)));
        List<double[]> pts = new ArrayList<>();
        for (String pair : String.valueOf(r.q("path")).split("\\|")) {
            String[] xy = pair.split(",");
            if (xy.length == 2) pts.add(new double[]{Double.parseDouble(xy[0].trim()), Double.parseDouble(xy[1].trim())});
        }
        int[] px = new int[w * h];
        Arrays.fill(px, 0xE8E4D8);
        if (!pts.isEmpty()) {
            double minX = pts.stream().mapToDouble(p -> p[0]).min().getAsDouble(), maxX = pts.stream().mapToDouble(p -> p[0]).max().getAsDouble();
            double minY = pts.stream().mapToDouble(p -> p[1]).min().getAsDouble(), maxY = pts.stream().mapToDouble(p -> p[1]).max().getAsDouble();
            double scale = Math.min((w * 0.8) / Math.max(maxX - minX, 1e-9), (h * 0.8) / Math.max(maxY - minY, 1e-9));
            int lw = Math.max(1, Integer.parseInt(r.query.getOrDefault("width", "3")));
            int color = "red".equals(r.q("stroke")) ? 0xE53935 : "green".equals(r.q("stroke")) ? 0x43A047 : 0x1E63D6;
            double[] prev = null;
            for (double[] p : pts) {
                double[] c = {w / 2.0 + (p[0] - (minX + maxX) / 2) * scale, h / 2.0 - (p[1] - (minY + maxY) / 2) * scale};
                double[] a = prev == null ? c : prev;
                int steps = (int) Math.max(1, Math.hypot(c[0] - a[0], c[1] - a[1]));
                for (int i = 0; i <= steps; i++) {
                    int cx = (int) (a[0] + (c[0] - a[0]) * i / steps), cy = (int) (a[1] + (c[1] - a[1]) * i / steps);
                    for (int dy = -lw / 2; dy <= lw / 2; dy++) {
                        for (int dx = -lw / 2; dx <= lw / 2; dx++) {
                            int x = cx + dx, y = cy + dy;
                            if (x >= 0 && y >= 0 && x < w && y < h) px[y * w + x] = color;
                        }
                    }
                }
                prev = c;
            }
        }
        return Replacement.Res.bytes(200, "image/png", png(w, h, px));
    }

    static byte[] png(int w, int h, int[] rgb) throws Exception {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    int c = rgb[y * w + x];
                    z.write(c >> 16);
                    z.write(c >> 8);
                    z.write(c);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.writeBytes(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        out.writeBytes(type.getBytes());
        out.writeBytes(data);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    // ---- route planning and map matching, answered in the routing service's form ----

    static Replacement.Res route(Replacement.Req r, Matcher m) {
        List<double[]> way = new ArrayList<>();
        for (String p : r.qAll("point")) {
            String[] ll = p.split(",");
            way.add(new double[]{Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim())});
        }
        return plan(r, way);
    }

    static Replacement.Res match(Replacement.Req r, Matcher m) {
        List<double[]> way = new ArrayList<>();
        Matcher pt = Pattern.compile("<trkpt\\s+lat=\"([-0-9.]+)\"\\s+lon=\"([-0-9.]+)\"").matcher(r.text());
        while (pt.find()) way.add(new double[]{Double.parseDouble(pt.group(1)), Double.parseDouble(pt.group(2))});
        return plan(r, way);
    }

    private static Replacement.Res plan(Replacement.Req r, List<double[]> way) {
        if (way.size() < 2) {
            return Replacement.Res.json(400, obj("message", "At least 2 points have to be specified, but was:" + way.size()));
        }
        boolean ele = !"false".equals(r.q("elevation"));
        String vehicle = r.query.getOrDefault("vehicle", "bike");
        double speed = vehicle.contains("foot") || vehicle.contains("hike") ? 1.4 : vehicle.contains("mtb") ? 4.5
                : vehicle.contains("racing") ? 7.0 : 5.5;
        List<double[]> pts = line(way);
        JsonArray instructions = new JsonArray();
        double total = 0, up = 0, down = 0;
        double prevBearing = Double.NaN;
        for (int leg = 0, startIdx = 0; leg + 1 < way.size(); leg++) {
            double[] a = way.get(leg), b = way.get(leg + 1);
            double d = distance(a[0], a[1], b[0], b[1]);
            int endIdx = startIdx + steps(d);
            double bearing = Math.toDegrees(Math.atan2(b[1] - a[1], b[0] - a[0]));
            double turn = Double.isNaN(prevBearing) ? 0 : ((bearing - prevBearing + 540) % 360) - 180;
            int sign = Math.abs(turn) < 15 ? 0 : Math.abs(turn) < 45 ? 1 : Math.abs(turn) < 120 ? 2 : 3;
            if (turn < 0) sign = -sign;
            String[] words = {"Continue", "Keep right", "Turn right", "Turn sharp right"};
            String text = sign >= 0 ? words[sign] : words[-sign].replace("right", "left");
            instructions.add(obj("text", text, "street_name", "", "sign", sign, "interval", new int[]{startIdx, endIdx},
                    "distance", Math.round(d * 10) / 10.0, "time", Math.round(d / speed * 1000), "heading", Math.round((bearing + 360) % 360)));
            prevBearing = bearing;
            total += d;
            startIdx = endIdx;
        }
        for (int i = 1; i < pts.size(); i++) {
            double dh = pts.get(i)[2] - pts.get(i - 1)[2];
            if (dh > 0) up += dh; else down -= dh;
        }
        instructions.add(obj("text", "Arrive at destination", "street_name", "", "sign", 4,
                "interval", new int[]{pts.size() - 1, pts.size() - 1}, "distance", 0, "time", 0));
        double[] box = {180, 90, -180, -90};
        for (double[] p : pts) {
            box[0] = Math.min(box[0], p[1]);
            box[1] = Math.min(box[1], p[0]);
            box[2] = Math.max(box[2], p[1]);
            box[3] = Math.max(box[3], p[0]);
        }
        JsonObject path = obj("distance", Math.round(total * 1000) / 1000.0, "weight", total, "time", Math.round(total / speed * 1000),
                "transfers", 0, "points_encoded", true, "bbox", box, "points", encode(pts, ele),
                "instructions", instructions, "ascend", Math.round(up * 10) / 10.0, "descend", Math.round(down * 10) / 10.0,
                "snapped_waypoints", encode(way, false));
        return Replacement.Res.ok(obj("hints", new JsonObject(), "info", obj("copyrights", new String[]{"local replacement"}, "took", 0),
                "paths", new JsonObject[]{path}));
    }

    private static int steps(double meters) {
        return (int) Math.max(1, Math.ceil(meters / 200));
    }

    /** Straight lines between the waypoints, a point at least every 200 m: {lat, lng, height}. */
    static List<double[]> line(List<double[]> way) {
        List<double[]> pts = new ArrayList<>();
        pts.add(new double[]{way.get(0)[0], way.get(0)[1], height(way.get(0)[0], way.get(0)[1])});
        for (int leg = 0; leg + 1 < way.size(); leg++) {
            double[] a = way.get(leg), b = way.get(leg + 1);
            int n = steps(distance(a[0], a[1], b[0], b[1]));
            for (int i = 1; i <= n; i++) {
                double lat = a[0] + (b[0] - a[0]) * i / n, lng = a[1] + (b[1] - a[1]) * i / n;
                pts.add(new double[]{lat, lng, height(lat, lng)});
            }
        }
        return pts;
    }

    // ---- climbs of a profile: {"points": [[distance m, altitude m], ...]} ----

    /**
     * A climb runs from a low point to the next high point at least 20 m above it, at 3 % or more
     * on average, where no drop of more than 10 m comes between; the grade marks every 3 % step
     * of the grade over stretches of 100 m or more.
     */
    static Replacement.Res climbs(Replacement.Req r, Matcher m) {
        JsonElement pts = r.json().get("points");
        if (pts == null || !pts.isJsonArray()) return Replacement.Res.error(400, "points must be an array");
        int n = pts.getAsJsonArray().size();
        double[] d = new double[n], h = new double[n];
        for (int i = 0; i < n; i++) {
            JsonArray p = pts.getAsJsonArray().get(i).getAsJsonArray();
            d[i] = p.get(0).getAsDouble();
            h[i] = p.get(1).getAsDouble();
        }
        JsonArray climbs = new JsonArray();
        int low = 0, high = 0;
        for (int i = 1; i <= n; i++) {
            if (i < n && h[i] <= h[low] && high == low) {
                low = high = i;
            } else if (i < n && h[i] >= h[high]) {
                high = i;
            } else if (i == n || h[high] - h[i] > 10) {
                double rise = h[high] - h[low], run = d[high] - d[low];
                if (rise >= 20 && run > 0 && rise / run >= 0.03) climbs.add(pair(low, high));
                if (i < n) low = high = i;
            }
        }
        List<Integer> slopes = new ArrayList<>();
        int from = 0, lastBucket = Integer.MIN_VALUE;
        for (int i = 1; i < n; i++) {
            if (d[i] - d[from] < 100) continue;
            int bucket = (int) Math.floor((h[i] - h[from]) / (d[i] - d[from]) * 100 / 3);
            if (bucket != lastBucket) slopes.add(from);
            lastBucket = bucket;
            from = i;
        }
        return Replacement.Res.ok(obj("climb_indexes", climbs, "slope_indexes", slopes));
    }

    private static JsonArray pair(int a, int b) {
        JsonArray pair = new JsonArray();
        pair.add((double) a);
        pair.add((double) b);
        return pair;
    }

    /** The encoded polyline of the routing service: lat and lng times 1e5, elevation times 100. */
    static String encode(List<double[]> pts, boolean ele) {
        StringBuilder sb = new StringBuilder();
        long pLat = 0, pLng = 0, pEle = 0;
        for (double[] p : pts) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            put(sb, lat - pLat);
            put(sb, lng - pLng);
            pLat = lat;
            pLng = lng;
            if (ele) {
                long e = Math.round(p[2] * 100);
                put(sb, e - pEle);
                pEle = e;
            }
        }
        return sb.toString();
    }

    private static void put(StringBuilder sb, long v) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    // ---- place search over the list above, nearest first ----

    static Replacement.Res textSearch(Replacement.Req r, Matcher m) {
        String[] words = String.valueOf(r.q("query")).toLowerCase(Locale.ROOT).trim().split("\\s+");
        String[] loc = r.query.getOrDefault("location", "0,0").split(",");
        double lat = Double.parseDouble(loc[0]), lng = Double.parseDouble(loc[1]);
        List<Object[]> hits = new ArrayList<>();
        for (Object[] p : PLACES) {
            String text = (p[0] + " " + p[1]).toLowerCase(Locale.ROOT);
            if (Arrays.stream(words).allMatch(text::contains)) hits.add(p);
        }
        hits.sort(Comparator.comparingDouble(p -> distance(lat, lng, (Double) p[2], (Double) p[3])));
        JsonArray results = new JsonArray();
        for (Object[] p : hits) {
            results.add(obj("name", p[0], "formatted_address", p[1], "geometry", obj("location", obj("lat", p[2], "lng", p[3])),
                    "place_id", "place-" + Arrays.asList(PLACES).indexOf(p), "types", new String[]{"point_of_interest"}));
        }
        return Replacement.Res.ok(obj("html_attributions", new JsonArray(), "results", results, "status", hits.isEmpty() ? "ZERO_RESULTS" : "OK"));
    }
}
