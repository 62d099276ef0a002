/*
 * Callback offered an alternative route with a distance and report position.
 */
package ir.galnemex.daal.components.directions;

import ir.galnemex.geo.Route;

public interface AlternativeRouteListener {
    void offerAlternativeRoute(Route alternativeRoute, long distance, int reportPosition);
}
