/*
 * Converts positions between GeoPoint and the Esri geometry Point in both directions; each method
 * maps null to null, so callers can pass an absent position straight through.
 */
package ir.galnemex.commons.geo;

import com.esri.core.geometry.Point;

import ir.galnemex.geo.GeoPoint;

public class EsriPointConverter {

    public static Point toEsriPoint(GeoPoint point) {
        return point == null ?
                null :
                new Point(
                        point.getLatitude(),
                        point.getLongitude());
    }

    public static GeoPoint fromEsriPoint(Point position) {
        return position == null ?
                null :
                new GeoPoint(
                        position.getY(),
                        position.getX());
    }

}
