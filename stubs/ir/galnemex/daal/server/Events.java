// Server stand-in: part of the local replacement for the app's server (AuthHelper.BASE_URL).
// Traffic events: stored when reported, listed by distance, given feedback (liked) and deleted.
package ir.galnemex.daal.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Events in the app's TrafficEvent JSON; types from server-data/event_types.json. An event lasts
 * its type's ttlMinutes (0 = for good); one whose feedback sums to -3 or less is no longer listed.
 */
public class Events {
    static final int HIDE_AT = -3;

    static class Event {
        String uid, type, publisherUid, publisherTitle;
        double lat, lng;
        long publishDate;
        final List<JsonObject> feedback = new ArrayList<>();
        final Map<String, Integer> scoreByUser = new HashMap<>();

        int totalScore() {
            int total = 0;
            for (int s : scoreByUser.values()) total += s;
            return total;
        }
    }

    private final JsonArray types;
    private final Map<String, JsonObject> typeBySubtype = new HashMap<>();
    private final Map<String, Event> events = new LinkedHashMap<>();
    private final List<JsonObject> autoReports = new ArrayList<>();

    public Events(JsonArray types) {
        this.types = types;
        for (JsonElement t : types) {
            JsonObject type = t.getAsJsonObject();
            typeBySubtype.put(type.get("title").getAsString(), type);
            for (JsonElement s : type.getAsJsonArray("subtypes")) typeBySubtype.put(s.getAsString(), type);
        }
    }

    /** The app's Type list: title, subtypes, interactive. */
    public JsonArray types() {
        JsonArray out = new JsonArray();
        for (JsonElement t : types) {
            JsonObject type = t.getAsJsonObject(), o = new JsonObject();
            o.add("title", type.get("title"));
            o.add("subtypes", type.get("subtypes"));
            o.add("interactive", type.get("interactive"));
            out.add(o);
        }
        return out;
    }

    /**
     * Stores a reported event at its given location or else its newest reported location (the app
     * lists them newest first); null
     * when the type is unknown or there is no location.
     */
    public synchronized String report(JsonObject body, String userUid, String userTitle, long now) {
        String type = body.has("eventType") && !body.get("eventType").isJsonNull() ? body.get("eventType").getAsString() : null;
        if (type == null || !typeBySubtype.containsKey(type)) return null;
        double[] at = body.has("location") && body.get("location").isJsonObject() ? Geo.read(body.getAsJsonObject("location")) : null;
        if (at == null && body.has("lastlocations") && body.get("lastlocations").isJsonArray()) {
            JsonArray last = body.getAsJsonArray("lastlocations");
            if (last.size() > 0) at = Geo.read(last.get(0).getAsJsonObject());
        }
        if (at == null) return null;
        Event e = new Event();
        e.uid = UUID.randomUUID().toString();
        e.type = type;
        e.lat = at[0];
        e.lng = at[1];
        e.publishDate = now;
        e.publisherUid = userUid;
        e.publisherTitle = userTitle;
        events.put(e.uid, e);
        return e.uid;
    }

    private boolean alive(Event e, long now) {
        long ttl = typeBySubtype.get(e.type).has("ttlMinutes") ? typeBySubtype.get(e.type).get("ttlMinutes").getAsLong() : 0;
        return (ttl == 0 || now - e.publishDate <= ttl * 60000) && e.totalScore() > HIDE_AT;
    }

    /** Live events within radius metres, nearest first. */
    public synchronized JsonArray nearby(double lat, double lng, double radius, long now) {
        List<Object[]> found = new ArrayList<>();
        for (Event e : events.values()) {
            if (!alive(e, now)) continue;
            double d = Geo.distance(lat, lng, e.lat, e.lng);
            if (d <= radius) found.add(new Object[]{e, d});
        }
        found.sort(Comparator.comparingDouble(o -> (Double) o[1]));
        JsonArray out = new JsonArray();
        for (Object[] o : found) out.add(json((Event) o[0]));
        return out;
    }

    private JsonObject json(Event e) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", e.uid);
        o.add("location", Geo.point(e.lat, e.lng));
        o.addProperty("eventType", e.type);
        o.addProperty("publishDate", e.publishDate);
        JsonObject publisher = new JsonObject();
        publisher.addProperty("uid", e.publisherUid);
        publisher.addProperty("title", e.publisherTitle);
        o.add("publisher", publisher);
        o.addProperty("accused", e.totalScore() < 0);
        return o;
    }

    /** 404 unknown event, 400 not the publisher's, else deleted (200). */
    public synchronized int delete(String uid, String userUid) {
        Event e = events.get(uid);
        if (e == null) return 404;
        if (!e.publisherUid.equals(userUid)) return 400;
        events.remove(uid);
        return 200;
    }

    /**
     * Feedback (score +1 likes, -1 dislikes) once per user: 404 unknown event, 400 already given,
     * else 200. The event's publisher is returned through publisherOut for scoring.
     */
    public synchronized int feedback(String uid, JsonObject body, String userUid, String userTitle, long now, String[] publisherOut) {
        Event e = events.get(uid);
        if (e == null) return 404;
        if (e.scoreByUser.containsKey(userUid)) return 400;
        int score = body.has("score") && !body.get("score").isJsonNull() ? Integer.signum(body.get("score").getAsInt()) : 0;
        JsonObject f = new JsonObject();
        f.addProperty("uid", UUID.randomUUID().toString());
        f.addProperty("comment", body.has("comment") && !body.get("comment").isJsonNull() ? body.get("comment").getAsString() : "");
        f.addProperty("score", score);
        f.addProperty("publishDate", now);
        JsonObject publisher = new JsonObject();
        publisher.addProperty("uid", userUid);
        publisher.addProperty("title", userTitle);
        f.add("publisher", publisher);
        e.feedback.add(f);
        e.scoreByUser.put(userUid, score);
        publisherOut[0] = e.publisherUid;
        publisherOut[1] = String.valueOf(score);
        return 200;
    }

    /** The app's FeedbackEvents: items newest first and totalScore; null for an unknown event. */
    public synchronized JsonObject feedbackOf(String uid) {
        Event e = events.get(uid);
        if (e == null) return null;
        JsonArray items = new JsonArray();
        for (int i = e.feedback.size() - 1; i >= 0; i--) items.add(e.feedback.get(i));
        JsonObject o = new JsonObject();
        o.add("items", items);
        o.addProperty("totalScore", e.totalScore());
        return o;
    }

    /** An automatic report is kept; a valid one of a known type is stored as an event too. */
    public synchronized void autoReport(JsonObject body, String userUid, String userTitle, long now) {
        autoReports.add(body);
        report(body, userUid, userTitle, now);
    }

    /** An automatic validation counts as the user's like or dislike of the event. */
    public synchronized int validate(JsonObject body, String userUid, String userTitle, long now) {
        if (!body.has("uid")) return 400;
        JsonObject f = new JsonObject();
        f.addProperty("score", body.has("isValid") && body.get("isValid").getAsBoolean() ? 1 : -1);
        int code = feedback(body.get("uid").getAsString(), f, userUid, userTitle, now, new String[2]);
        return code == 400 ? 200 : code;
    }

    /**
     * Travel time of a stretch of road with the live events on it (within 30 m of its middle or
     * ends): traffic multiplies it by its type's delay factor, a crash adds its delay seconds.
     */
    public synchronized double delay(double[] a, double[] b, double seconds, long now) {
        double factor = 1, extra = 0;
        double[] mid = {(a[0] + b[0]) / 2, (a[1] + b[1]) / 2};
        double half = Geo.distance(a[0], a[1], b[0], b[1]) / 2;
        for (Event e : events.values()) {
            if (!alive(e, now)) continue;
            if (Geo.distance(mid[0], mid[1], e.lat, e.lng) > half + 30) continue;
            double t = Geo.projectFraction(e.lat, e.lng, a[0], a[1], b[0], b[1]);
            double px = a[0] + (b[0] - a[0]) * t, py = a[1] + (b[1] - a[1]) * t;
            if (Geo.distance(px, py, e.lat, e.lng) > 30) continue;
            JsonObject type = typeBySubtype.get(e.type);
            if (type.has("delay") && type.getAsJsonObject("delay").has(e.type))
                factor = Math.max(factor, type.getAsJsonObject("delay").get(e.type).getAsDouble());
            if (type.has("delaySeconds") && type.getAsJsonObject("delaySeconds").has(e.type))
                extra += type.getAsJsonObject("delaySeconds").get(e.type).getAsDouble();
        }
        return seconds * factor + extra;
    }

    /** Live events within 30 m of a polyline, for a route's events list. */
    public synchronized JsonArray along(List<double[]> points, long now) {
        JsonArray out = new JsonArray();
        for (Event e : events.values()) {
            if (!alive(e, now)) continue;
            for (int i = 1; i < points.size(); i++) {
                double[] a = points.get(i - 1), b = points.get(i);
                double t = Geo.projectFraction(e.lat, e.lng, a[0], a[1], b[0], b[1]);
                if (Geo.distance(a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t, e.lat, e.lng) <= 30) {
                    out.add(json(e));
                    break;
                }
            }
        }
        return out;
    }

    public synchronized List<JsonObject> autoReports() {
        return new ArrayList<>(autoReports);
    }
}
