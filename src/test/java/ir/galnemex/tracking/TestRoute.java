/*
 * Builds Route objects for tests by writing a route as a JSON string and parsing it with Gson, so
 * that geometry can be given as plain lat/lng arrays. Each step's points become an encoded
 * polyline. The step distance and duration are fixed values and do not follow the geometry.
 */
package ir.galnemex.tracking;

import com.google.gson.Gson;

import ir.galnemex.geo.Route;

/**
 * A two-step route in the app's GeoPoint order (coordinates = [lat, lng]): HEAD north along
 * lng 51.4 from lat 35.700 to 35.705, then TURN_RIGHT east along lat 35.705 to lng 51.406.
 */
public class TestRoute {

    public static final double[][] NORTH = {{35.700, 51.400}, {35.701, 51.400}, {35.702, 51.400},
            {35.703, 51.400}, {35.704, 51.400}, {35.705, 51.400}};
    public static final double[][] EAST = {{35.705, 51.400}, {35.705, 51.402}, {35.705, 51.404},
            {35.705, 51.406}};

    public static Route create() {
        return create(new String[]{"HEAD", "TURN_RIGHT"}, NORTH, EAST);
    }

    /** One step per point list, each with the command of the same index. */
    public static Route create(String[] commands, double[][]... steps) {
        StringBuilder json = new StringBuilder("{legs:[{steps:[");
        for (int i = 0; i < steps.length; i++) {
            // Every step gets distance 500 and duration 60 whatever its length. commands needs an
            // entry for each step, or this throws ArrayIndexOutOfBoundsException.
            json.append(i == 0 ? "" : ",").append(step(steps[i], commands[i], 500, 60));
        }
        double[][] last = steps[steps.length - 1];
        json.append("], start_location:").append(point(steps[0][0])).append(", end_location:")
                .append(point(last[last.length - 1])).append("}]}");
        return new Gson().fromJson(json.toString(), Route.class);
    }

    private static String step(double[][] points, String command, int distance, int duration) {
        // Encoded characters range from 63 to 126 and so can include a backslash. Backslashes are
        // doubled here so that the JSON string keeps them.
        return "{polyline:'" + encode(points).replace("\\", "\\\\").replace("'", "\\'") + "', maneuver:{command:'"
                + command + "', maneuver:'" + command + "'}, distance:" + distance + ", duration:" + duration
                + ", durationInTraffic:" + duration + ", start_location:" + point(points[0])
                + ", end_location:" + point(points[points.length - 1]) + "}";
    }

    private static String point(double[] latLng) {
        return "{type:'point', coordinates:[" + latLng[0] + "," + latLng[1] + "]}";
    }

    /** Encoded polyline, latitude then longitude of each point, as RouteStep decodes it. */
    private static String encode(double[][] points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            // Coordinates are rounded to 1e-5 degrees, and each point is written as its difference
            // from the previous point; the first point is measured from zero.
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long v, StringBuilder out) {
        // The value is doubled, and bit-inverted if negative, so the lowest bit carries the sign.
        // Five-bit groups then go out lowest first, each but the last flagged with 0x20, and each
        // shifted by 63. For example, +0.001° is 100, doubled to 200 = 6·32 + 8, which is written
        // as 'g' (8+32+63) then 'E' (6+63).
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
