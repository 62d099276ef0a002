/*
 * Checks GeoCalculatorImpl on points made from app GeoPoints a thousandth of a degree apart near
 * 35.7 N, 51.4 E. It covers distances and azimuths to the north and to the east, the fraction at
 * which a nearby probe falls along a leg, and an interpolated midpoint converted back to a
 * GeoPoint.
 */
package ir.galnemex.matching;

import static org.junit.Assert.assertEquals;

import com.esri.core.geometry.Point;

import ir.galnemex.commons.geo.EsriPointConverter;
import ir.galnemex.geo.GeoPoint;
import ir.galnemex.matching.spatial.GeoCalculator;
import ir.galnemex.matching.spatial.GeoCalculatorImpl;

import org.junit.Test;

public class GeoCalculatorTest {

    @Test
    public void measuresConvertedAppPointsOnTheEllipsoid() {
        // App GeoPoints hold [lat, lng]; the converter makes esri points with x = lng, y = lat.
        Point start = EsriPointConverter.toEsriPoint(new GeoPoint(35.700, 51.400));
        Point north = EsriPointConverter.toEsriPoint(new GeoPoint(35.701, 51.400));
        Point east = EsriPointConverter.toEsriPoint(new GeoPoint(35.700, 51.401));
        GeoCalculator calculator = new GeoCalculatorImpl();

        // A thousandth of a degree of latitude is about 111 m. The same step in longitude shrinks
        // by the cosine of 35.7°, giving about 90.5 m.
        assertEquals(110.95, calculator.distance(start, north), 0.05);
        assertEquals(90.46, calculator.distance(start, east), 0.05);
        assertEquals(0, calculator.azimuth(start, north, 1), 1e-6);
        assertEquals(90, calculator.azimuth(start, east, 0), 0.01);
        assertEquals(0.5, calculator.intercept(start, north,
                EsriPointConverter.toEsriPoint(new GeoPoint(35.7005, 51.4001))), 1e-3);

        GeoPoint back = EsriPointConverter.fromEsriPoint(calculator.interpolate(start, north, 0.5));
        assertEquals(35.7005, back.getCoordinates().get(0), 1e-7);
        assertEquals(51.400, back.getCoordinates().get(1), 1e-9);
    }
}
