// Server stand-in: part of the local replacement for the app's server (AuthHelper.BASE_URL).
// Routing over the small road network in server-data/roads.json, in the shape DirectionsResponse reads.
package ir.galnemex.daal.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.UUID;

/**
 * Routes are the fastest path (Dijkstra on travel time) between the points on the network nearest
 * to the source and the destination. Consecutive edges of one street make one step; each step after
 * the first starts with the maneuver that turns into it.
 */
public class RoadNetwork {

    /** One directed edge between two nodes. */
    public static class Edge {
        final String id;
        final int from, to;
        final String street;
        final double speedKmh;
        final double length;
        final List<String> tags;

        Edge(String id, int from, int to, String street, double speedKmh, double length, List<String> tags) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.street = street;
            this.speedKmh = speedKmh;
            this.length = length;
            this.tags = tags;
        }

        double seconds() {
            return length / (speedKmh / 3.6);
        }
    }

    /** A restriction zone: a polygon the plan may forbid (dr.json). */
    public static class Zone {
        final String name, type;
        final List<double[]> ring;

        Zone(String name, String type, List<double[]> ring) {
            this.name = name;
            this.type = type;
            this.ring = ring;
        }

        boolean contains(double lat, double lng) {
            boolean in = false;
            for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
                double[] a = ring.get(i), b = ring.get(j);
                if ((a[0] > lat) != (b[0] > lat) && lng < (b[1] - a[1]) * (lat - a[0]) / (b[0] - a[0]) + a[1]) in = !in;
            }
            return in;
        }
    }

    /** Extra travel time of an edge, from the traffic events near it. */
    public interface TrafficModel {
        double durationInTraffic(Edge edge, double[] from, double[] to, double seconds);
    }

    private final List<double[]> nodes = new ArrayList<>();
    private final List<String> nodeNames = new ArrayList<>();
    private final List<Edge> edges = new ArrayList<>();
    private final Map<String, Edge> edgesById = new HashMap<>();
    private final List<Zone> zones = new ArrayList<>();
    private final Map<String, String> maneuverTexts = new HashMap<>();
    private TrafficModel traffic = (edge, a, b, seconds) -> seconds;

    public RoadNetwork(JsonObject roads, JsonArray restrictions, JsonObject maneuvers) {
        Map<String, Integer> index = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : roads.getAsJsonObject("nodes").entrySet()) {
            JsonArray p = e.getValue().getAsJsonArray();
            index.put(e.getKey(), nodes.size());
            nodeNames.add(e.getKey());
            nodes.add(new double[]{p.get(0).getAsDouble(), p.get(1).getAsDouble()});
        }
        for (JsonElement r : roads.getAsJsonArray("roads")) {
            JsonObject road = r.getAsJsonObject();
            String name = road.get("name").getAsString();
            double speed = road.get("speed").getAsDouble();
            boolean oneway = road.has("oneway") && road.get("oneway").getAsBoolean();
            List<String> tags = new ArrayList<>();
            if (road.has("tags")) for (JsonElement t : road.getAsJsonArray("tags")) tags.add(t.getAsString());
            JsonArray ns = road.getAsJsonArray("nodes");
            for (int i = 0; i + 1 < ns.size(); i++) {
                int a = index.get(ns.get(i).getAsString()), b = index.get(ns.get(i + 1).getAsString());
                double len = Geo.distance(nodes.get(a)[0], nodes.get(a)[1], nodes.get(b)[0], nodes.get(b)[1]);
                addEdge(new Edge(nodeNames.get(a) + "-" + nodeNames.get(b), a, b, name, speed, len, tags));
                if (!oneway)
                    addEdge(new Edge(nodeNames.get(b) + "-" + nodeNames.get(a), b, a, name, speed, len, tags));
            }
        }
        if (restrictions != null) {
            for (JsonElement z : restrictions) {
                JsonObject zone = z.getAsJsonObject();
                zones.add(new Zone(zone.get("name").getAsString(), zone.get("type").getAsString(),
                        Geo.decodePolyline(zone.get("polygon").getAsString())));
            }
        }
        if (maneuvers != null) {
            for (Map.Entry<String, JsonElement> e : maneuvers.entrySet())
                if (!e.getKey().startsWith("_")) maneuverTexts.put(e.getKey(), e.getValue().getAsString());
        }
    }

    private void addEdge(Edge edge) {
        edges.add(edge);
        edgesById.put(edge.id, edge);
    }

    public void setTrafficModel(TrafficModel traffic) {
        this.traffic = traffic;
    }

    /** The place where a point joins the network: an edge and the fraction along it. */
    static class Snap {
        final Edge edge;
        final double t;
        final double[] point;

        Snap(Edge edge, double t, double[] point) {
            this.edge = edge;
            this.t = t;
            this.point = point;
        }
    }

    /**
     * The nearest points on the edges (both ways of a two-way road are as near), best first; with
     * a heading, an edge's turn away from it counts as distance, so a driver is not routed
     * against its way.
     */
    List<Snap> snaps(double lat, double lng, Double heading) {
        List<Snap> all = new ArrayList<>();
        List<Double> scores = new ArrayList<>();
        double bestScore = Double.MAX_VALUE;
        for (Edge e : edges) {
            double[] a = nodes.get(e.from), b = nodes.get(e.to);
            double t = Geo.projectFraction(lat, lng, a[0], a[1], b[0], b[1]);
            double[] p = {a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t};
            double score = Geo.distance(lat, lng, p[0], p[1]);
            if (heading != null)
                score += Math.abs(Geo.turn(heading, Geo.bearing(a[0], a[1], b[0], b[1]))) / 4;
            all.add(new Snap(e, t, p));
            scores.add(score);
            bestScore = Math.min(bestScore, score);
        }
        List<Snap> near = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) if (scores.get(i) <= bestScore + 1) near.add(all.get(i));
        final List<Snap> order = all;
        near.sort((x, y) -> Double.compare(scores.get(order.indexOf(x)), scores.get(order.indexOf(y))));
        return near;
    }

    /** Cost of a path as fastestPath weighs it. */
    double cost(List<Piece> pieces, Set<String> forbiddenZoneTypes, Set<String> penalised) {
        double total = 0;
        for (Piece p : pieces) total += weight(p.edge, forbiddenZoneTypes, penalised) * p.length / p.edge.length;
        return total;
    }

    /** The cheapest path over every pair of near snaps of the two points. */
    List<Piece> bestPath(List<Snap> from, List<Snap> to, Set<String> forbiddenZoneTypes, Set<String> penalised) {
        List<Piece> best = null;
        double bestCost = Double.MAX_VALUE;
        for (Snap s : from) {
            for (Snap d : to) {
                List<Piece> path = fastestPath(s, d, forbiddenZoneTypes, penalised);
                if (path == null) continue;
                double c = cost(path, forbiddenZoneTypes, penalised);
                if (c < bestCost) {
                    bestCost = c;
                    best = path;
                }
            }
        }
        return best;
    }

    /** One piece of a path: part (or all) of an edge. */
    static class Piece {
        final Edge edge;
        final double[] from, to;
        final double length;

        Piece(Edge edge, double[] from, double[] to, double length) {
            this.edge = edge;
            this.from = from;
            this.to = to;
            this.length = length;
        }

        double seconds() {
            return length / (edge.speedKmh / 3.6);
        }
    }

    /**
     * Fastest path from src to dst; edges in the zones the plan forbids cost a hundred times
     * their time (so they are left out wherever another way exists); penalised edges (for an
     * alternative) cost three times. Returns null when dst can't be reached.
     */
    List<Piece> fastestPath(Snap src, Snap dst, Set<String> forbiddenZoneTypes, Set<String> penalised) {
        int n = nodes.size();
        double[] cost = new double[n + 1];
        Arrays.fill(cost, Double.MAX_VALUE);
        Edge[] via = new Edge[n + 1];
        // Node n is the source point; it reaches the end of its edge (and, on the same edge, dst).
        PriorityQueue<double[]> queue = new PriorityQueue<>((x, y) -> Double.compare(x[1], y[1]));
        cost[src.edge.to] = weight(src.edge, forbiddenZoneTypes, penalised) * (1 - src.t);
        queue.add(new double[]{src.edge.to, cost[src.edge.to]});
        double bestDirect = Double.MAX_VALUE;
        if (dst.edge == src.edge && dst.t >= src.t)
            bestDirect = weight(src.edge, forbiddenZoneTypes, penalised) * (dst.t - src.t);
        while (!queue.isEmpty()) {
            double[] top = queue.poll();
            int u = (int) top[0];
            if (top[1] > cost[u]) continue;
            for (Edge e : edges) {
                if (e.from != u) continue;
                double c = cost[u] + weight(e, forbiddenZoneTypes, penalised);
                if (c < cost[e.to]) {
                    cost[e.to] = c;
                    via[e.to] = e;
                    queue.add(new double[]{e.to, c});
                }
            }
        }
        double viaNetwork = cost[dst.edge.from] == Double.MAX_VALUE ? Double.MAX_VALUE
                : cost[dst.edge.from] + weight(dst.edge, forbiddenZoneTypes, penalised) * dst.t;
        List<Piece> pieces = new ArrayList<>();
        if (bestDirect <= viaNetwork) {
            if (bestDirect == Double.MAX_VALUE) return null;
            pieces.add(piece(src.edge, src.point, dst.point));
            return pieces;
        }
        // Walk back from the start of dst's edge to the end of src's edge.
        List<Edge> middle = new ArrayList<>();
        int at = dst.edge.from;
        while (at != src.edge.to) {
            Edge e = via[at];
            middle.add(e);
            at = e.from;
        }
        Collections.reverse(middle);
        pieces.add(piece(src.edge, src.point, nodes.get(src.edge.to)));
        for (Edge e : middle) pieces.add(new Piece(e, nodes.get(e.from), nodes.get(e.to), e.length));
        pieces.add(piece(dst.edge, nodes.get(dst.edge.from), dst.point));
        pieces.removeIf(p -> p.length < 0.5);
        return pieces;
    }

    private Piece piece(Edge e, double[] from, double[] to) {
        return new Piece(e, from, to, Geo.distance(from[0], from[1], to[0], to[1]));
    }

    private double weight(Edge e, Set<String> forbiddenZoneTypes, Set<String> penalised) {
        double w = traffic.durationInTraffic(e, nodes.get(e.from), nodes.get(e.to), e.seconds());
        if (penalised != null && penalised.contains(e.id)) w *= 3;
        if (!forbiddenZoneTypes.isEmpty()) {
            double[] a = nodes.get(e.from), b = nodes.get(e.to);
            for (Zone z : zones)
                if (forbiddenZoneTypes.contains(z.type) && z.contains((a[0] + b[0]) / 2, (a[1] + b[1]) / 2)) w *= 100;
        }
        return w;
    }

    /** Zone types a plan forbids: "normal" may enter none, "even_odd" may not enter "traffic". */
    static Set<String> forbiddenBy(String plan) {
        Set<String> forbidden = new HashSet<>();
        if ("normal".equals(plan)) {
            forbidden.add("traffic");
            forbidden.add("even_odd");
        } else if ("even_odd".equals(plan)) {
            forbidden.add("traffic");
        }
        return forbidden;
    }

    /**
     * The directions response: {"routes":[...]} with the fastest route first and, when alt, one
     * alternative that differs from it. Null when the destination can't be reached.
     */
    public JsonObject directions(double[] src, Double heading, double[] dst, boolean alt, String plan) {
        List<Snap> s = snaps(src[0], src[1], heading);
        List<Snap> d = snaps(dst[0], dst[1], null);
        Set<String> forbidden = forbiddenBy(plan);
        List<Piece> best = bestPath(s, d, forbidden, null);
        if (best == null) return null;
        JsonArray routes = new JsonArray();
        routes.add(route(best, src, dst));
        if (alt) {
            Set<String> used = new HashSet<>();
            for (Piece p : best) used.add(p.edge.id);
            List<Piece> other = bestPath(s, d, forbidden, used);
            if (other != null && !edgeIds(other).equals(edgeIds(best))) routes.add(route(other, src, dst));
        }
        JsonObject response = new JsonObject();
        response.add("routes", routes);
        return response;
    }

    private static List<String> edgeIds(List<Piece> pieces) {
        List<String> ids = new ArrayList<>();
        for (Piece p : pieces) ids.add(p.edge.id);
        return ids;
    }

    /** Current travel time in seconds of a step's edges ("a0-b0,b0-c0"), from the traffic model. */
    public long durationInTraffic(String stepEdges) {
        double total = 0;
        for (String id : stepEdges.split(",")) {
            Edge e = edgesById.get(id);
            if (e == null) continue;
            total += traffic.durationInTraffic(e, nodes.get(e.from), nodes.get(e.to), e.seconds());
        }
        return Math.round(total);
    }

    private JsonObject route(List<Piece> pieces, double[] src, double[] dst) {
        JsonArray steps = new JsonArray();
        double legDistance = 0, legDuration = 0, legTraffic = 0;
        Map<String, Double> streetLengths = new HashMap<>();
        int i = 0;
        Piece previous = null;
        while (i < pieces.size()) {
            int j = i;
            // A step runs along one street until it turns off it or turns sharply on it.
            while (j + 1 < pieces.size() && pieces.get(j + 1).edge.street.equals(pieces.get(i).edge.street)
                    && Math.abs(Geo.turn(bearing(pieces.get(j)), bearing(pieces.get(j + 1)))) < 60) j++;
            List<Piece> run = pieces.subList(i, j + 1);
            JsonObject step = step(run, previous);
            steps.add(step);
            legDistance += step.get("distance").getAsLong();
            legDuration += step.get("duration").getAsLong();
            legTraffic += step.get("durationInTraffic").getAsLong();
            for (Piece p : run) streetLengths.merge(p.edge.street, p.length, Double::sum);
            previous = run.get(run.size() - 1);
            i = j + 1;
        }
        double[] start = pieces.get(0).from, end = pieces.get(pieces.size() - 1).to;
        JsonObject leg = new JsonObject();
        leg.add("start_location", Geo.point(start[0], start[1]));
        leg.add("end_location", Geo.point(end[0], end[1]));
        leg.addProperty("distance", Math.round(legDistance));
        leg.addProperty("duration", Math.round(legDuration));
        leg.addProperty("duration_in_traffic", Math.round(legTraffic));
        leg.addProperty("end_address", pieces.get(pieces.size() - 1).edge.street);
        leg.add("steps", steps);
        JsonObject names = new JsonObject();
        leg.addProperty("start_restriction", zoneTypeAt(start, names));
        leg.addProperty("end_restriction", zoneTypeAt(end, names));
        leg.addProperty("leg_restriction", crossedZoneType(pieces, names, start, end));
        leg.add("restrictionNames", names);
        JsonObject route = new JsonObject();
        route.addProperty("uid", UUID.randomUUID().toString());
        String main = Collections.max(streetLengths.entrySet(), Map.Entry.comparingByValue()).getKey();
        route.addProperty("summary", main);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        route.add("legs", legs);
        route.add("events", new JsonArray());
        return route;
    }

    /**
     * "traffic" beats "even_odd" beats "normal", over the route's ends and the middle of each
     * stretch (a route that starts or ends in a zone is in it); names maps each zone type met to its name.
     */
    private String crossedZoneType(List<Piece> pieces, JsonObject names, double[]... ends) {
        List<double[]> points = new ArrayList<>(Arrays.asList(ends));
        for (Piece p : pieces) {
            points.add(new double[]{(p.from[0] + p.to[0]) / 2, (p.from[1] + p.to[1]) / 2});
        }
        String worst = "normal";
        for (double[] point : points) {
            String t = zoneTypeAt(point, names);
            if ("traffic".equals(t) || ("even_odd".equals(t) && "normal".equals(worst))) worst = t;
        }
        return worst;
    }

    private String zoneTypeAt(double[] p, JsonObject names) {
        String found = "normal";
        for (Zone z : zones) {
            if (!z.contains(p[0], p[1])) continue;
            names.addProperty(z.type, z.name);
            if ("traffic".equals(z.type) || "normal".equals(found)) found = z.type;
        }
        return found;
    }

    private JsonObject step(List<Piece> run, Piece previous) {
        List<double[]> points = new ArrayList<>();
        points.add(run.get(0).from);
        double distance = 0, duration = 0, inTraffic = 0;
        StringBuilder ids = new StringBuilder();
        for (Piece p : run) {
            points.add(p.to);
            distance += p.length;
            duration += p.seconds();
            inTraffic += traffic.durationInTraffic(p.edge, p.from, p.to, p.seconds());
            if (ids.length() > 0) ids.append(',');
            ids.append(p.edge.id);
        }
        Edge edge = run.get(0).edge;
        String command = "HEAD";
        if (previous != null) command = command(Geo.turn(bearing(previous), bearing(run.get(0))));
        JsonObject maneuver = new JsonObject();
        maneuver.addProperty("command", command);
        String text = maneuverTexts.get(command);
        maneuver.addProperty("maneuver", text == null ? command : String.format(text, edge.street));
        JsonObject metadata = new JsonObject();
        metadata.addProperty("streetName", edge.street);
        maneuver.add("metadata", metadata);

        JsonObject step = new JsonObject();
        step.add("start_location", Geo.point(points.get(0)[0], points.get(0)[1]));
        double[] last = points.get(points.size() - 1);
        step.add("end_location", Geo.point(last[0], last[1]));
        step.addProperty("distance", Math.round(distance));
        step.addProperty("duration", Math.round(duration));
        step.addProperty("durationInTraffic", Math.round(inTraffic));
        step.addProperty("polyline", Geo.encodePolyline(points));
        step.addProperty("edges", ids.toString());
        step.add("maneuver", maneuver);
        JsonArray tags = new JsonArray();
        for (String t : edge.tags) tags.add(t);
        step.add("tags", tags);
        JsonArray limits = new JsonArray();
        JsonObject limit = new JsonObject();
        limit.addProperty("fraction", 1.0);
        limit.addProperty("speedLimit", Math.round(edge.speedKmh / 3.6)); // whole m/s, which the app turns into km/h
        limits.add(limit);
        step.add("fractionSpeedLimits", limits);
        return step;
    }

    private static double bearing(Piece p) {
        return Geo.bearing(p.from[0], p.from[1], p.to[0], p.to[1]);
    }

    /** Maneuver command for a turn of the given signed angle (positive = right). */
    static String command(double turn) {
        double a = Math.abs(turn);
        String side = turn > 0 ? "RIGHT" : "LEFT";
        if (a < 20) return "STRAIGHT";
        if (a < 60) return "TURN_SLIGHT_" + side;
        if (a < 135) return "TURN_" + side;
        if (a < 170) return "TURN_SHARP_" + side;
        return "UTURN";
    }

    /** A point a fraction of the way along a step's polyline (by length). */
    public static double[] alongStep(JsonObject step, double fraction) {
        List<double[]> pts = Geo.decodePolyline(step.get("polyline").getAsString());
        double total = 0;
        for (int i = 1; i < pts.size(); i++) total += Geo.distance(pts.get(i - 1)[0], pts.get(i - 1)[1], pts.get(i)[0], pts.get(i)[1]);
        double want = Math.max(0, Math.min(1, fraction)) * total;
        for (int i = 1; i < pts.size(); i++) {
            double[] a = pts.get(i - 1), b = pts.get(i);
            double len = Geo.distance(a[0], a[1], b[0], b[1]);
            if (want <= len && len > 0) {
                double t = want / len;
                return new double[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t};
            }
            want -= len;
        }
        return pts.get(pts.size() - 1);
    }

    /** Bearing of the step's polyline at its end, to keep a rerouted driver's heading. */
    public static double endHeading(JsonObject step) {
        List<double[]> pts = Geo.decodePolyline(step.get("polyline").getAsString());
        double[] a = pts.get(pts.size() - 2), b = pts.get(pts.size() - 1);
        return Geo.bearing(a[0], a[1], b[0], b[1]);
    }
}
