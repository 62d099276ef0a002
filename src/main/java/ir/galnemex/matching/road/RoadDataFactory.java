package ir.galnemex.matching.road;

import ir.galnemex.geo.Route;
import ir.galnemex.matching.spatial.GeoCalculatorImpl;

/**
 * Makes the road data of a route; it still has to be loaded.
 */
public class RoadDataFactory {

    public static RoadData create(Route route) {
        return new RoadData(route, new GeoCalculatorImpl());
    }
}
