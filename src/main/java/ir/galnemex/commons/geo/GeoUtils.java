package ir.galnemex.commons.geo;

import ir.galnemex.geo.GeoPoint;

import java.util.List;

import net.sf.geographiclib.Geodesic;
import net.sf.geographiclib.GeodesicData;

public class GeoUtils {

    /**
     * A fraction up to 1e-5 outside [0,1] is tolerated and snapped. For example, 1.000004 becomes
     * 1 and 0.000004 becomes 0. Anything further out throws.
     */
    public static GeoPoint interpolate(GeoPoint start, GeoPoint end, double fraction) {
        if (fraction < -1e-5 || fraction > 1 + 1e-5) {
            throw new IllegalArgumentException("fraction must be in [0,1]");
        }
        if (fraction < 1e-5) {
            fraction = 0;
        }
        if (fraction > 1 - 1e-5) {
            fraction = 1;
        }
        GeodesicData geodesic = Geodesic.WGS84
                .Inverse(
                        start.getLatitude(), start.getLongitude(),
                        end.getLatitude(), end.getLongitude());
        GeodesicData destination = Geodesic.WGS84
                .Line(
                        geodesic.lat1,
                        geodesic.lon1,
                        geodesic.azi1)
                .Position(
                        geodesic.s12 * fraction);
        return new GeoPoint(
                destination.lon2,
                destination.lat2);
    }

    /**
     * length is the caller's total path length and is not recomputed. The target is fraction *
     * length, measured along consecutive geodesic segments.
     */
    public static GeoPoint pointAlongPath(List<GeoPoint> route, double length, double fraction) {
        if (route == null || route.size() < 2 || fraction < -1e-5 || fraction > 1 + 1e-5) {
            throw new IllegalArgumentException("invalid args for interpolate");
        }
        if (fraction < 1e-5) {
            return route.get(0);
        }
        if (fraction > 1 - 1e-5) {
            return route.get(
                    route.size() - 1);
        }
        double offsetFront = 0;
        double offsetBack;
        GeoPoint front = route.get(0);
        GeoPoint back;
        for (int i = 1; i < route.size(); i++) {
            back = route.get(i);
            double segmentLength = Geodesic.WGS84
                    .Inverse(
                            front.getLatitude(), front.getLongitude(),
                            back.getLatitude(), back.getLongitude())
                    .s12;
            offsetBack = offsetFront + segmentLength;
            // Example: segments 100 and 200, length 300, fraction 0.5. The target is 150, so the
            // second segment is used at (150 - 100) / 200 = 0.25.
            if (offsetBack >= fraction * length) {
                return interpolate(front, back, (fraction * length - offsetFront) / segmentLength);
            }
            offsetFront = offsetBack;
            front = back;
        }
        // Reached when the summed segment lengths stay below fraction * length, meaning the given
        // length exceeds the path.
        return null;
    }

    public static double bearing(GeoPoint from, GeoPoint to) {
        double b = Geodesic.WGS84
                .Inverse(
                        from.getLatitude(), from.getLongitude(),
                        to.getLatitude(), to.getLongitude())
                .azi1;
        // Shifts negative bearings up by 360 so the result is non-negative. For example, -90
        // becomes 270.
        if (b < 0) {
            b += 360;
        }
        return b;
    }
}
