// Server stand-in: part of the local replacement for the app's server (AuthHelper.BASE_URL).
// Scores, levels, rankings and achievements computed from the activity users report.
package ir.galnemex.daal.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every activity is kept with its time; points = count x the type's points (scoring.json).
 * Rankings sum the points of the week, the month (30 days) or all time. Levels of type "point"
 * go by points, levels of type "rank" by being in the top hitPercent of all users.
 */
public class Scores {
    static final long DAY = 24L * 3600 * 1000;

    static class Activity {
        final String user, type;
        final int count;
        final long time;

        Activity(String user, String type, int count, long time) {
            this.user = user;
            this.type = type;
            this.count = count;
            this.time = time;
        }
    }

    private final JsonObject scoring;
    private final List<Activity> activities = new ArrayList<>();

    public Scores(JsonObject scoring) {
        this.scoring = scoring;
    }

    /** False for an unknown type or a count below 1. */
    public synchronized boolean add(String user, String type, int count, long now) {
        if (type == null || count < 1 || !scoring.getAsJsonObject("activityPoints").has(type)) return false;
        activities.add(new Activity(user, type, count, now));
        return true;
    }

    private int points(Activity a) {
        return a.count * scoring.getAsJsonObject("activityPoints").get(a.type).getAsInt();
    }

    /** Points of every user with activity since the given time. */
    private Map<String, Integer> totals(long since) {
        Map<String, Integer> totals = new HashMap<>();
        for (Activity a : activities) if (a.time >= since) totals.merge(a.user, points(a), Integer::sum);
        return totals;
    }

    public synchronized int points(String user) {
        Integer p = totals(0).get(user);
        return p == null ? 0 : p;
    }

    /** The app's Score: totalPoints, currentLevelKey, levels. */
    public synchronized JsonObject score(String user) {
        int points = points(user);
        JsonArray levels = scoring.getAsJsonArray("levels");
        String current = null;
        for (JsonElement l : levels) {
            JsonObject level = l.getAsJsonObject();
            if (!"point".equals(level.get("type").getAsString())) continue;
            current = level.get("key").getAsString();
            if (level.has("upperBoundPoint") && points < level.get("upperBoundPoint").getAsInt()) break;
        }
        // Rank levels are reached past the last point level, by standing among all users.
        boolean pastPointLevels = true;
        for (JsonElement l : levels) {
            JsonObject level = l.getAsJsonObject();
            if ("point".equals(level.get("type").getAsString()) && level.has("upperBoundPoint")
                    && points < level.get("upperBoundPoint").getAsInt()) pastPointLevels = false;
        }
        if (pastPointLevels) {
            double share = topShare(user);
            for (JsonElement l : levels) {
                JsonObject level = l.getAsJsonObject();
                if ("rank".equals(level.get("type").getAsString()) && share * 100 <= level.get("hitPercent").getAsInt())
                    current = level.get("key").getAsString();
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalPoints", points);
        o.addProperty("currentLevelKey", current);
        o.add("levels", levels);
        return o;
    }

    /** The user's place among all users with points as a share: 1st of 10 gives 0.1. */
    private double topShare(String user) {
        Map<String, Integer> totals = totals(0);
        if (!totals.containsKey(user)) return 1;
        int mine = totals.get(user), better = 0;
        for (int p : totals.values()) if (p > mine) better++;
        return (better + 1) / (double) totals.size();
    }

    /** The app's UserRank list, most points first; null for an unknown type. */
    public synchronized JsonArray ranking(String type, long now, Map<String, String> titles) {
        long since;
        if ("weekly".equals(type)) since = now - 7 * DAY;
        else if ("monthly".equals(type)) since = now - 30 * DAY;
        else if ("total".equals(type)) since = 0;
        else return null;
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(totals(since).entrySet());
        entries.sort((x, y) -> y.getValue() != x.getValue().intValue() ? y.getValue() - x.getValue() : x.getKey().compareTo(y.getKey()));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : entries) {
            JsonObject user = new JsonObject();
            user.addProperty("uid", e.getKey());
            user.addProperty("title", titles.get(e.getKey()));
            JsonObject rank = new JsonObject();
            rank.add("user", user);
            rank.addProperty("points", e.getValue());
            out.add(rank);
        }
        return out;
    }

    /** The app's Achievements: every available one and the keys the user has reached. */
    public synchronized JsonObject achievements(String user) {
        Map<String, Integer> counts = new HashMap<>();
        for (Activity a : activities) if (a.user.equals(user)) counts.merge(a.type, a.count, Integer::sum);
        JsonArray available = new JsonArray(), achieved = new JsonArray();
        for (JsonElement e : scoring.getAsJsonArray("achievements")) {
            JsonObject def = e.getAsJsonObject(), a = new JsonObject();
            a.add("key", def.get("key"));
            a.add("title", def.get("title"));
            a.add("points", def.get("points"));
            available.add(a);
            Integer have = counts.get(def.get("activity").getAsString());
            if (have != null && have >= def.get("count").getAsInt()) achieved.add(def.get("key"));
        }
        JsonObject o = new JsonObject();
        o.add("available", available);
        o.add("achieved", achieved);
        return o;
    }
}
