package ir.galnemex.matching.spatial;

import com.esri.core.geometry.Point;

/**
 * Geodesic measures between points built by EsriPointConverter (x = longitude, y = latitude).
 * Distances are in metres, azimuths in degrees clockwise from north in [0, 360).
 */
public interface GeoCalculator {

    double distance(Point a, Point b);

    /**
     * Azimuth of the geodesic from a to b at the given fraction of its length: 0 gives the
     * direction leaving a, 1 the direction arriving at b.
     */
    double azimuth(Point a, Point b, double fraction);

    /**
     * The point at the given fraction of the geodesic from a to b.
     */
    Point interpolate(Point a, Point b, double fraction);

    /**
     * Fraction in [0, 1] of the point on segment a-b closest to c.
     */
    double intercept(Point a, Point b, Point c);
}
