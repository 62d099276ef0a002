package ir.galnemex.commons.geo;

import static org.junit.Assert.assertEquals;

import ir.galnemex.geo.GeoPoint;

import org.junit.Test;

public class GeoUtilsTest {

    // GeoPoint takes (longitude, latitude).
    private static final GeoPoint TEHRAN = new GeoPoint(51.4, 35.7);

    @Test
    public void bearingIsMeasuredFromNorthOnTheEllipsoid() {
        assertEquals(0.0, GeoUtils.bearing(TEHRAN, new GeoPoint(51.4, 36.7)), 0.01);
        assertEquals(90.0, GeoUtils.bearing(TEHRAN, new GeoPoint(51.5, 35.7)), 0.1);
        assertEquals(270.0, GeoUtils.bearing(TEHRAN, new GeoPoint(51.3, 35.7)), 0.1);
    }

    @Test
    public void interpolateWalksAlongTheGeodesic() {
        GeoPoint middle = GeoUtils.interpolate(TEHRAN, new GeoPoint(51.4, 36.7), 0.5);
        assertEquals(51.4, middle.getLongitude(), 1e-6);
        assertEquals(36.2, middle.getLatitude(), 1e-3);
    }
}
