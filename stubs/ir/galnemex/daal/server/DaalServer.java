// Server stand-in: a small working replacement for the app's server, AuthHelper.BASE_URL
// (the Retrofit services in ir.galnemex.daal.api.service and the static files under LBS/static/).
// It runs on this machine (the JDK's com.sun.net.httpserver) over its own data in stubs/server-data
// and calls no other host. Start: main() (README) or DaalServer.start(); point the app at it with
// -Ddaal.server.url=<url()>.
package ir.galnemex.daal.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Every call of the app's services, by method and path. The {token} path segment is the app's
 * fixed API key and is not checked; a user is named by the Authorization header (after sign-in),
 * else by the device key (dk) of the request.
 */
public class DaalServer {
    private static final String API = "/LBS/api/v1/api-token/[^/]+/";

    private interface Handler {
        void handle(Request request) throws IOException;
    }

    private final List<Object[]> compiled = new ArrayList<>();
    private final File dataDir;
    private HttpServer http;
    private String baseUrl;

    private final Places places;
    private final RoadNetwork network;
    private final Events events;
    private final Scores scores;
    private final Accounts accounts = new Accounts();
    private final JsonObject appConfig;
    private final JsonObject ads;
    private final Map<String, Object[]> routeBySession = new HashMap<>();
    private final Map<String, List<JsonObject>> locationLogs = new LinkedHashMap<>();
    private final List<JsonObject> received = Collections.synchronizedList(new ArrayList<>());
    /** The device checks passed, as check + "|" + dk. */
    private final Set<String> passed = new HashSet<>();
    private final Map<String, Long> expectedAnswers = new HashMap<>();
    private final Random random = new Random();

    public DaalServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        places = new Places(read("places.json").getAsJsonArray());
        events = new Events(read("event_types.json").getAsJsonArray());
        scores = new Scores(read("scoring.json").getAsJsonObject());
        network = new RoadNetwork(read("roads.json").getAsJsonObject(), read("static/dr.json").getAsJsonArray(),
                read("maneuvers.json").getAsJsonObject());
        network.setTrafficModel((edge, a, b, seconds) -> events.delay(a, b, seconds, now()));
        appConfig = read("app_config.json").getAsJsonObject();
        ads = read("ads.json").getAsJsonObject();
        defineRoutes();
    }

    /** Starts on a free port of this machine's loopback address, data from daal.server.data. */
    public static DaalServer start() throws IOException {
        DaalServer server = new DaalServer(new File(System.getProperty("daal.server.data", "stubs/server-data")));
        server.listen(Integer.getInteger("daal.server.port", 0));
        return server;
    }

    /** Runs until stopped; prints the URL to give the app as -Ddaal.server.url. */
    public static void main(String[] args) throws IOException {
        DaalServer server = start();
        System.out.println("Daal server stand-in: " + server.url());
        System.out.println("Run the app with -Ddaal.server.url=" + server.url());
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        baseUrl = "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    /** The base URL, with a trailing slash, as AuthHelper.BASE_URL holds it. */
    public String url() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /** The OTP last sent to a phone (the stand-in prints it; tests read it here). */
    public String lastOtp(String phone) {
        return accounts.lastOtp(phone);
    }

    /** Location logs received, by the sid they came with. */
    public synchronized Map<String, List<JsonObject>> locationLogs() {
        return new LinkedHashMap<>(locationLogs);
    }

    /** Every other report kept as received: search, routing status, ad and app feedback. */
    public List<JsonObject> received() {
        return new ArrayList<>(received);
    }

    private long now() {
        return System.currentTimeMillis();
    }

    private JsonElement read(String name) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
    }

    // ---- requests ----

    private static class Request {
        final HttpExchange exchange;
        final Map<String, String> query;
        final Matcher path;
        byte[] body;

        Request(HttpExchange exchange, Matcher path) {
            this.exchange = exchange;
            this.path = path;
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
        }

        String q(String name) {
            return query.get(name);
        }

        double d(String name) {
            return Double.parseDouble(query.get(name));
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String text() throws IOException {
            if (body == null) {
                try (InputStream in = exchange.getRequestBody()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    body = out.toByteArray();
                }
            }
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonElement json() throws IOException {
            return new JsonParser().parse(text());
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    private void on(String method, String pathRegex, Handler handler) {
        compiled.add(new Object[]{method, Pattern.compile(pathRegex), handler});
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (deviceChecked(exchange, path)) return;
            boolean pathKnown = false;
            for (Object[] route : compiled) {
                Matcher m = ((Pattern) route[1]).matcher(path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!route[0].equals(exchange.getRequestMethod())) continue;
                try {
                    ((Handler) route[2]).handle(new Request(exchange, m));
                } catch (RuntimeException e) {
                    // A missing or malformed parameter or body.
                    send(exchange, 400, message(String.valueOf(e.getMessage())));
                }
                return;
            }
            send(exchange, pathKnown ? 405 : 404, message("no such call"));
        } finally {
            exchange.close();
        }
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static void send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        sendBytes(exchange, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private void ok(Request r, JsonElement body) throws IOException {
        send(r.exchange, 200, body);
    }

    private void status(Request r, int code) throws IOException {
        send(r.exchange, code, null);
    }

    /** The user's uid from the Authorization header, else "device:" + dk. */
    private String who(Request r) {
        JsonObject user = accounts.user(r.header("Authorization"));
        if (user != null) return user.get("uid").getAsString();
        return "device:" + (r.q("dk") == null ? "unknown" : r.q("dk"));
    }

    private String title(String uid) {
        return accounts.titles().get(uid);
    }

    private void keep(String kind, Request r) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("kind", kind);
        o.addProperty("user", who(r));
        o.add("body", r.json());
        received.add(o);
    }

    // ---- the calls ----

    private void defineRoutes() {
        // Sign-in (stand-in: the OTP is printed) and the user profile.
        on("POST", API + "device_user/login", r -> {
            JsonObject body = r.json().getAsJsonObject();
            if (!body.has("phoneNumber") || body.get("phoneNumber").getAsString().trim().isEmpty()) {
                status(r, 400);
                return;
            }
            accounts.sendOtp(body.get("phoneNumber").getAsString().trim());
            status(r, 200);
        });
        on("POST", "/LBS/j_spring_otptoken_security_check", r -> {
            Map<String, String> form = parseForm(r.text());
            String phone = form.get("j_phoneNumber");
            String code = accounts.checkOtp(phone == null ? null : phone.trim(), form.get("j_optToken"));
            if (code == null) {
                status(r, 401);
                return;
            }
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            ok(r, o);
        });
        on("POST", "/LBS/oauth/token", r -> {
            JsonObject token;
            if ("authorization_code".equals(r.q("grant_type"))) token = accounts.exchange(r.q("code"));
            else if ("refresh_token".equals(r.q("grant_type"))) token = accounts.refresh(r.q("refresh_token"));
            else token = null;
            if (token == null) send(r.exchange, 401, message("invalid grant"));
            else ok(r, token);
        });
        on("POST", API + "device_user/logout", r -> status(r, accounts.logout(r.header("Authorization")) ? 200 : 403));
        on("GET", API + "device/invitation", r -> {
            String uid = who(r);
            JsonObject o = new JsonObject();
            o.addProperty("sharableText", "دال را نصب کنید و کد دعوت " + Integer.toHexString(uid.hashCode()) + " را وارد کنید: " + baseUrl);
            ok(r, o);
        });
        on("GET", API + "device_user", r -> {
            JsonObject user = accounts.user(r.header("Authorization"));
            if (user == null) status(r, 401);
            else ok(r, user);
        });
        on("POST", API + "device_user", r -> {
            JsonObject user = accounts.user(r.header("Authorization"));
            if (user == null) status(r, 401);
            else status(r, accounts.save(user, r.json().getAsJsonObject()));
        });
        on("GET", API + "device_user/check", r -> {
            String name = r.q("u");
            if (name == null || name.trim().isEmpty()) status(r, 400);
            else status(r, accounts.usernameFree(name.trim(), accounts.user(r.header("Authorization"))) ? 200 : 409);
        });

        // Places.
        on("GET", API + "geo/place", r -> ok(r, places.search(r.q("query"), r.d("cur_lat"), r.d("cur_lon"))));
        on("GET", API + "geo/nearby", r -> ok(r, places.nearby(r.q("type"), r.d("cur_lat"), r.d("cur_lon"),
                r.q("radius") == null ? 5000 : r.d("radius"))));
        on("POST", API + "geo/search_feedback", r -> {
            keep("search_feedback", r);
            scores.add(who(r), "search_feedback", 1, now());
            status(r, 200);
        });

        // Routing.
        on("GET", API + "geo/direction", r -> {
            double[] src = {r.d("src_lat"), r.d("src_lon")};
            double[] dst = {r.d("dst_lat"), r.d("dst_lon")};
            route(r, src, heading(r, src), dst, "true".equals(r.q("alt")), r.q("plan"));
        });
        on("GET", API + "geo/direction/update", r -> {
            Object[] last;
            synchronized (this) {
                last = routeBySession.get(session(r));
            }
            if (last == null || r.q("step_index") == null) {
                status(r, 404);
                return;
            }
            JsonArray steps = ((JsonObject) last[0]).getAsJsonArray("legs").get(0).getAsJsonObject().getAsJsonArray("steps");
            int index = Math.min(Integer.parseInt(r.q("step_index")), steps.size() - 1);
            JsonObject step = steps.get(index).getAsJsonObject();
            double fraction = r.q("step_frac") == null ? 0 : r.d("step_frac");
            double[] from = RoadNetwork.alongStep(step, fraction);
            double[] dst = r.q("dst_lat") != null ? new double[]{r.d("dst_lat"), r.d("dst_lon")} : (double[]) last[1];
            route(r, from, RoadNetwork.endHeading(step), dst, false, r.q("plan") != null ? r.q("plan") : (String) last[2]);
        });
        on("GET", API + "geo/direction/duration", r -> {
            Object[] last;
            synchronized (this) {
                last = routeBySession.get(session(r));
            }
            JsonArray out = new JsonArray();
            if (last != null) {
                for (JsonElement s : ((JsonObject) last[0]).getAsJsonArray("legs").get(0).getAsJsonObject().getAsJsonArray("steps"))
                    out.add(edgeInfo(s.getAsJsonObject().get("edges").getAsString()));
            }
            ok(r, out);
        });
        on("POST", API + "geo/direction/inform", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement uid : r.json().getAsJsonArray()) out.add(edgeInfo(uid.getAsString()));
            ok(r, out);
        });
        on("POST", API + "geo/direction/log_status", r -> {
            keep("routing_status", r);
            status(r, 200);
        });
        on("POST", API + "log/location", r -> {
            JsonArray logs = r.json().getAsJsonArray();
            String sid = r.q("sid") == null ? "" : r.q("sid");
            synchronized (this) {
                List<JsonObject> list = locationLogs.computeIfAbsent(sid, k -> new ArrayList<>());
                for (JsonElement e : logs) list.add(e.getAsJsonObject());
            }
            status(r, 200);
        });
        on("GET", "/LBS/api/v2/app_config", r -> ok(r, appConfig));

        // Traffic events.
        on("GET", API + "event/nearby", r -> ok(r, events.nearby(r.d("lat"), r.d("lon"), r.d("rad"), now())));
        on("GET", API + "event/types", r -> ok(r, events.types()));
        on("POST", API + "event", r -> {
            String user = who(r);
            String uid = events.report(r.json().getAsJsonObject(), user, title(user), now());
            if (uid == null) {
                status(r, 400);
                return;
            }
            scores.add(user, "event_report", 1, now());
            status(r, 200);
        });
        on("DELETE", API + "event/([^/]+)", r -> status(r, events.delete(r.path.group(1), who(r))));
        on("POST", API + "event/feedback/([^/]+)", r -> {
            String user = who(r);
            String[] publisher = new String[2];
            int code = events.feedback(r.path.group(1), r.json().getAsJsonObject(), user, title(user), now(), publisher);
            if (code == 200) {
                scores.add(user, "event_feedback", 1, now());
                if ("1".equals(publisher[1])) scores.add(publisher[0], "event_liked", 1, now());
            }
            status(r, code);
        });
        on("GET", API + "event/feedback/([^/]+)", r -> {
            JsonObject feedback = events.feedbackOf(r.path.group(1));
            if (feedback == null) status(r, 404);
            else ok(r, feedback);
        });
        on("POST", API + "autofeedback/report", r -> {
            String user = who(r);
            events.autoReport(r.json().getAsJsonObject(), user, title(user), now());
            status(r, 200);
        });
        on("POST", API + "autofeedback/validate", r -> {
            String user = who(r);
            status(r, events.validate(r.json().getAsJsonObject(), user, title(user), now()));
        });

        // Scores.
        on("GET", API + "score", r -> ok(r, scores.score(who(r))));
        on("POST", API + "score/activity", r -> {
            JsonObject a = r.json().getAsJsonObject();
            boolean added = scores.add(who(r), a.has("type") ? a.get("type").getAsString() : null,
                    a.has("count") ? a.get("count").getAsInt() : 0, now());
            status(r, added ? 200 : 400);
        });
        on("GET", API + "score/ranking", r -> {
            JsonArray ranking = scores.ranking(r.q("type"), now(), accounts.titles());
            if (ranking == null) status(r, 400);
            else ok(r, ranking);
        });
        on("GET", API + "score/achievements", r -> ok(r, scores.achievements(who(r))));

        // Ads are not rebuilt: the pins of ads.json within its radius of the point asked about, the
        // takeover of the nearest of them, a brand from its list.
        on("GET", API + "ads/takeover", r -> {
            JsonArray pins = pinsNear(r.d("lat"), r.d("lon"));
            if (pins.size() == 0 || !pins.get(0).getAsJsonObject().has("takeover")) status(r, 204);
            else ok(r, pins.get(0).getAsJsonObject().get("takeover"));
        });
        on("GET", "/LBS/api/v2/api-token/[^/]+/ads/pin/nearby", r -> {
            JsonObject o = new JsonObject();
            o.add("items", pinsNear(r.d("lat"), r.d("lon")));
            ok(r, o);
        });
        on("POST", API + "ads/report", r -> {
            keep("ad_report", r);
            status(r, 200);
        });
        on("GET", API + "ads/brand/([^/]+)", r -> {
            for (JsonElement b : ads.getAsJsonArray("brands")) {
                if (b.getAsJsonObject().get("uid").getAsString().equals(r.path.group(1))) {
                    ok(r, new JsonParser().parse(b.toString().replace("{base}", baseUrl)));
                    return;
                }
            }
            status(r, 404);
        });

        // The device checks' own pages: the validator page (WVC) and the script challenge (JSPW).
        on("GET", "/LBS/check/wvc", r -> {
            synchronized (this) {
                passed.add("433:WVC|" + r.q("dk"));
            }
            sendBytes(r.exchange, 200, "text/html; charset=utf-8",
                    "<html><head><title>undefined</title></head><body></body></html>".getBytes(StandardCharsets.UTF_8));
        });
        on("GET", "/LBS/check/challenge", r -> {
            long seed = 1 + random.nextInt(1000000);
            synchronized (this) {
                expectedAnswers.put(r.q("dk") + "|" + seed, powAnswer(seed));
            }
            String script = "var s = " + seed + "; for (var i = 0; i < 2000; i++) s = (s * 48271 + i) % 2147483647; '"
                    + baseUrl + "LBS/check/answer?dk=" + URLEncoder.encode(r.q("dk"), "UTF-8") + "&c=" + seed + "&a=' + s";
            ok(r, new JsonPrimitive(script));
        });
        on("GET", "/LBS/check/answer", r -> {
            boolean right;
            synchronized (this) {
                Long expected = expectedAnswers.remove(r.q("dk") + "|" + r.q("c"));
                right = expected != null && r.q("a") != null && r.q("a").equals(String.valueOf(expected));
                if (right) passed.add("433:JSPW|" + r.q("dk"));
            }
            if (right) ok(r, new JsonPrimitive(""));
            else send(r.exchange, 403, message("wrong answer"));
        });

        // Static files: the JSON the app configures itself from, POI icons, cursors, voices.
        on("GET", "/LBS/static/(.+)", r -> staticFile(r, r.path.group(1)));
    }

    /** The pins of ads.json within its radius of the point, nearest first. */
    private JsonArray pinsNear(double lat, double lng) {
        List<Object[]> near = new ArrayList<>();
        for (JsonElement p : ads.getAsJsonArray("pins")) {
            double[] at = Geo.read(p.getAsJsonObject().getAsJsonObject("location"));
            double d = Geo.distance(lat, lng, at[0], at[1]);
            if (d <= ads.get("radius").getAsDouble()) near.add(new Object[]{d, p});
        }
        near.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
        JsonArray out = new JsonArray();
        for (Object[] n : near) out.add(new JsonParser().parse(n[1].toString().replace("{base}", baseUrl)));
        return out;
    }

    /**
     * With daal.server.deviceCheck set (432, 433:WVC, 433:JSPW or 434; read on each call), an API
     * call of a device (dk) that has not passed the check is answered with it: 432 (proxy), 433
     * naming the validator page or the script challenge, or 434 with a message. "@" and a path's end
     * (433:JSPW@geo/place) limit it to those calls. Passing is loading the validator page or
     * answering the challenge right; 432 and 434 can't be passed.
     */
    private boolean deviceChecked(HttpExchange exchange, String path) throws IOException {
        String deviceCheck = System.getProperty("daal.server.deviceCheck");
        String dk = parseForm(exchange.getRequestURI().getRawQuery()).get("dk");
        if (deviceCheck == null || dk == null || !path.startsWith("/LBS/api/")) return false;
        String[] check = deviceCheck.split("@");
        if (check.length > 1 && !path.endsWith("/" + check[1])) return false;
        synchronized (this) {
            if (passed.contains(check[0] + "|" + dk)) return false;
        }
        JsonObject body = message("دسترسی این دستگاه به سرور بسته شده است");
        if (check[0].startsWith("433:")) {
            body = new JsonObject();
            body.addProperty("type", check[0].substring(4));
            body.addProperty("url", baseUrl + "LBS/check/" + ("WVC".equals(check[0].substring(4)) ? "wvc" : "challenge")
                    + "?dk=" + URLEncoder.encode(dk, "UTF-8"));
        }
        send(exchange, Integer.parseInt(check[0].substring(0, 3)), body);
        return true;
    }

    /** What the challenge script of this seed computes. */
    static long powAnswer(long s) {
        for (int i = 0; i < 2000; i++) s = (s * 48271 + i) % 2147483647;
        return s;
    }

    private String session(Request r) {
        return r.q("dk") + "|" + r.q("session_id");
    }

    /**
     * The driver's heading from the recent points (src_lats/src_lons, oldest to newest or the
     * other way round; the newest is src_lat/src_lon), or null with fewer than two.
     */
    private static Double heading(Request r, double[] src) {
        if (r.q("src_lats") == null || r.q("src_lons") == null) return null;
        String[] lats = r.q("src_lats").split(","), lons = r.q("src_lons").split(",");
        int n = Math.min(lats.length, lons.length);
        if (n < 2) return null;
        int newest = Double.parseDouble(lats[0]) == src[0] && Double.parseDouble(lons[0]) == src[1] ? 0 : n - 1;
        int before = newest == 0 ? 1 : n - 2;
        double lat0 = Double.parseDouble(lats[before]), lng0 = Double.parseDouble(lons[before]);
        double lat1 = Double.parseDouble(lats[newest]), lng1 = Double.parseDouble(lons[newest]);
        if (Geo.distance(lat0, lng0, lat1, lng1) < 3) return null;
        return Geo.bearing(lat0, lng0, lat1, lng1);
    }

    private void route(Request r, double[] src, Double heading, double[] dst, boolean alt, String plan) throws IOException {
        JsonObject response = network.directions(src, heading, dst, alt, plan);
        if (response == null) {
            send(r.exchange, 404, message("no route"));
            return;
        }
        for (JsonElement route : response.getAsJsonArray("routes")) {
            List<double[]> points = new ArrayList<>();
            JsonObject leg = route.getAsJsonObject().getAsJsonArray("legs").get(0).getAsJsonObject();
            for (JsonElement s : leg.getAsJsonArray("steps"))
                points.addAll(Geo.decodePolyline(s.getAsJsonObject().get("polyline").getAsString()));
            route.getAsJsonObject().add("events", events.along(points, now()));
            String place = places.nameNear(dst[0], dst[1]);
            if (place != null) leg.addProperty("end_address", place);
        }
        synchronized (this) {
            routeBySession.put(session(r), new Object[]{response.getAsJsonArray("routes").get(0).getAsJsonObject(), dst, plan});
        }
        ok(r, response);
    }

    private JsonObject edgeInfo(String edges) {
        JsonObject o = new JsonObject();
        o.addProperty("edges", edges);
        o.addProperty("durationInTraffic", network.durationInTraffic(edges));
        return o;
    }

    private void staticFile(Request r, String relative) throws IOException {
        File root = new File(dataDir, "static").getCanonicalFile();
        File file = new File(root, relative).getCanonicalFile();
        if (!file.toPath().startsWith(root.toPath())) {
            status(r, 404);
            return;
        }
        if (!file.isFile() && relative.endsWith(".zip")) {
            File dir = new File(root, relative.substring(0, relative.length() - 4)).getCanonicalFile();
            if (dir.toPath().startsWith(root.toPath()) && dir.isDirectory()) {
                sendBytes(r.exchange, 200, "application/zip", zip(dir));
                return;
            }
        }
        if (!file.isFile()) {
            status(r, 404);
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        String name = file.getName();
        if (name.endsWith(".json")) {
            bytes = new String(bytes, StandardCharsets.UTF_8).replace("{base}", baseUrl).getBytes(StandardCharsets.UTF_8);
            sendBytes(r.exchange, 200, "application/json; charset=utf-8", bytes);
        } else {
            sendBytes(r.exchange, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav" : "application/octet-stream", bytes);
        }
    }

    /** The files of a directory (voice clips, say) as one zip. */
    private static byte[] zip(File dir) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            File[] files = dir.listFiles();
            if (files != null) {
                java.util.Arrays.sort(files);
                for (File f : files) {
                    if (!f.isFile()) continue;
                    zip.putNextEntry(new ZipEntry(f.getName()));
                    zip.write(Files.readAllBytes(f.toPath()));
                    zip.closeEntry();
                }
            }
        }
        return out.toByteArray();
    }
}
