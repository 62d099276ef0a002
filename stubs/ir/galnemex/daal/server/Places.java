// Server stand-in: part of the local replacement for the app's server (AuthHelper.BASE_URL).
// Place search by text and nearby search by distance and type over server-data/places.json.
package ir.galnemex.daal.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** Answers are lists of the app's NearbyPlace: {"place": Place, "distance": metres}. */
public class Places {
    static final int MAX_RESULTS = 20;

    static class Place {
        final String id, name, description, type;
        final double lat, lng;

        Place(JsonObject o) {
            id = o.get("id").getAsString();
            name = o.get("name").getAsString();
            description = o.has("description") ? o.get("description").getAsString() : "";
            type = o.get("type").getAsString();
            lat = o.get("lat").getAsDouble();
            lng = o.get("lng").getAsDouble();
        }
    }

    private final List<Place> places = new ArrayList<>();

    public Places(JsonArray data) {
        for (JsonElement e : data) places.add(new Place(e.getAsJsonObject()));
    }

    /** Persian and Arabic forms of the same letters compare equal; case and spacing don't matter. */
    static String normalize(String s) {
        return s.toLowerCase(Locale.ROOT).replace('\u064A', '\u06CC').replace('\u0643', '\u06A9')
                .replace('\u200C', ' ').replaceAll("\\s+", " ").trim();
    }

    /**
     * Places whose name or description holds every word of the query: names that start with the
     * query first, then names that hold it, then the rest; nearer first within each group.
     */
    public JsonArray search(String query, double lat, double lng) {
        String q = normalize(query == null ? "" : query);
        List<Object[]> found = new ArrayList<>();
        if (!q.isEmpty()) {
            for (Place p : places) {
                String name = normalize(p.name), text = name + " " + normalize(p.description);
                boolean all = true;
                for (String word : q.split(" ")) all &= text.contains(word);
                if (!all) continue;
                int rank = name.startsWith(q) ? 0 : name.contains(q) ? 1 : 2;
                found.add(new Object[]{p, rank, Geo.distance(lat, lng, p.lat, p.lng)});
            }
        }
        found.sort(Comparator.<Object[]>comparingInt(o -> (Integer) o[1]).thenComparingDouble(o -> (Double) o[2]));
        return answer(found);
    }

    /** Places of the type within radius metres, nearest first. */
    public JsonArray nearby(String type, double lat, double lng, double radius) {
        List<Object[]> found = new ArrayList<>();
        for (Place p : places) {
            if (type != null && !type.isEmpty() && !type.equalsIgnoreCase(p.type)) continue;
            double d = Geo.distance(lat, lng, p.lat, p.lng);
            if (d <= radius) found.add(new Object[]{p, 0, d});
        }
        found.sort(Comparator.comparingDouble(o -> (Double) o[2]));
        return answer(found);
    }

    /** Name of the place nearest to a point, within 150 m, else null. */
    public String nameNear(double lat, double lng) {
        Place best = null;
        double bestDistance = 150;
        for (Place p : places) {
            double d = Geo.distance(lat, lng, p.lat, p.lng);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best == null ? null : best.name;
    }

    private static JsonArray answer(List<Object[]> found) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < found.size() && i < MAX_RESULTS; i++) {
            Place p = (Place) found.get(i)[0];
            JsonObject place = new JsonObject();
            place.addProperty("place", p.id);
            place.addProperty("name", p.name);
            place.addProperty("description", p.description);
            place.add("point", Geo.point(p.lat, p.lng));
            JsonObject nearby = new JsonObject();
            nearby.add("place", place);
            nearby.addProperty("distance", Math.round((Double) found.get(i)[2] * 10) / 10.0);
            out.add(nearby);
        }
        return out;
    }
}
