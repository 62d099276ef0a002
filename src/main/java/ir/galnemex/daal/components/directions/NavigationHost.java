/*
 * Callback interface a navigation host implements: notification and speech strings, a
 * recalculation request, and building a RouteOverlay from a Route.
 */
package ir.galnemex.daal.components.directions;

import ir.galnemex.daal.components.map.overlay.RouteOverlay;
import ir.galnemex.geo.Route;

public interface NavigationHost {

    void onNotify(String journeyStatus);

    void onSpeak(String prefix);

    void onRecalculate();

    RouteOverlay buildEngine(Route request);

}
