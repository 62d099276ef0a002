// Server stand-in: part of the local replacement for the app's server (AuthHelper.BASE_URL).
// Geometry on the sphere for the stand-in's search, events and routing.
package ir.galnemex.daal.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Points are (lat, lng) in degrees. On the wire a point is the app's GeoPoint, whose coordinates
 * the app writes and reads as [lat, lng] (LocationConverter, RouteStep's polyline decoder).
 */
public final class Geo {
    private static final double EARTH_RADIUS = 6371008.8;

    private Geo() {
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Initial bearing in degrees, 0 = north, clockwise, in [0, 360). */
    public static double bearing(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lng2 - lng1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /** Signed turn from bearing b1 to bearing b2 in (-180, 180]; positive turns right. */
    public static double turn(double b1, double b2) {
        double d = (b2 - b1 + 540) % 360 - 180;
        return d == -180 ? 180 : d;
    }

    /**
     * Fraction t in [0, 1] of the point on segment a-b nearest to p, on a local flat projection
     * (fine for the short segments of a city network).
     */
    public static double projectFraction(double pLat, double pLng, double aLat, double aLng, double bLat, double bLng) {
        double k = Math.cos(Math.toRadians(aLat));
        double ax = aLng * k, ay = aLat, bx = bLng * k, by = bLat, px = pLng * k, py = pLat;
        double dx = bx - ax, dy = by - ay;
        double len2 = dx * dx + dy * dy;
        if (len2 == 0) return 0;
        double t = ((px - ax) * dx + (py - ay) * dy) / len2;
        return Math.max(0, Math.min(1, t));
    }

    /** The app's GeoPoint JSON: {"type":"point","coordinates":[lat,lng]}. */
    public static JsonObject point(double lat, double lng) {
        JsonObject o = new JsonObject();
        o.addProperty("type", "point");
        JsonArray c = new JsonArray();
        c.add(lat);
        c.add(lng);
        o.add("coordinates", c);
        return o;
    }

    /** [lat, lng] of a GeoPoint JSON object, or null when it has no two coordinates. */
    public static double[] read(JsonObject point) {
        if (point == null || !point.has("coordinates") || !point.get("coordinates").isJsonArray()) return null;
        JsonArray c = point.getAsJsonArray("coordinates");
        if (c.size() < 2) return null;
        return new double[]{c.get(0).getAsDouble(), c.get(1).getAsDouble()};
    }

    /** Encoded polyline (precision 1e5), latitude then longitude of each point, as RouteStep decodes it. */
    public static String encodePolyline(java.util.List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    /** Points of an encoded polyline, [lat, lng] each. */
    public static java.util.List<double[]> decodePolyline(String encoded) {
        java.util.List<double[]> points = new java.util.ArrayList<>();
        int index = 0;
        long lat = 0, lng = 0;
        while (index < encoded.length()) {
            long[] v = new long[2];
            for (int k = 0; k < 2; k++) {
                long result = 0;
                int shift = 0, b;
                do {
                    b = encoded.charAt(index++) - 63;
                    result |= (long) (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                v[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += v[0];
            lng += v[1];
            points.add(new double[]{lat / 1e5, lng / 1e5});
        }
        return points;
    }

    private static void encodeValue(long v, StringBuilder out) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
