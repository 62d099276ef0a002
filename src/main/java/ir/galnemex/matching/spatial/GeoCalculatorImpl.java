/*
 * Solves the inverse geodesic problem on WGS84 between the two points for distance, azimuth and
 * interpolation. For azimuth and interpolation it then walks a geodesic line from a by the
 * requested fraction of its length. Only intercept uses a flat projection instead. Points are read
 * as x = longitude, y = latitude.
 */
package ir.galnemex.matching.spatial;

import com.esri.core.geometry.Point;

import net.sf.geographiclib.Geodesic;
import net.sf.geographiclib.GeodesicData;

/**
 * GeoCalculator on the WGS84 ellipsoid (GeographicLib).
 */
public class GeoCalculatorImpl implements GeoCalculator {

    @Override
    public double distance(Point a, Point b) {
        return inverse(a, b).s12;
    }

    @Override
    public double azimuth(Point a, Point b, double fraction) {
        GeodesicData line = inverse(a, b);
        double azimuth = Geodesic.WGS84.Line(line.lat1, line.lon1, line.azi1)
                .Position(line.s12 * fraction).azi2;
        // GeographicLib returns azimuths in the range -180 to 180, and adding 360 to negative ones
        // maps them into [0, 360). For example, -90 becomes 270.
        return azimuth < 0 ? azimuth + 360 : azimuth;
    }

    @Override
    public Point interpolate(Point a, Point b, double fraction) {
        GeodesicData line = inverse(a, b);
        GeodesicData position = Geodesic.WGS84.Line(line.lat1, line.lon1, line.azi1)
                .Position(line.s12 * fraction);
        return new Point(position.lon2, position.lat2);
    }

    @Override
    public double intercept(Point a, Point b, Point c) {
        // Flat projection around a, with longitude scaled by the cosine of the latitude; exact
        // enough at the length of one road segment.
        double scale = Math.cos(Math.toRadians(a.getY()));
        double bx = (b.getX() - a.getX()) * scale, by = b.getY() - a.getY();
        double cx = (c.getX() - a.getX()) * scale, cy = c.getY() - a.getY();
        double length = bx * bx + by * by;
        // When a and b coincide, returns 0 instead of dividing by zero.
        if (length == 0) {
            return 0;
        }
        double fraction = (cx * bx + cy * by) / length;
        // Clamps a projection beyond either end to that end, so 1.3 becomes 1.
        return Math.max(0, Math.min(1, fraction));
    }

    private static GeodesicData inverse(Point a, Point b) {
        return Geodesic.WGS84.Inverse(a.getY(), a.getX(), b.getY(), b.getX());
    }
}
