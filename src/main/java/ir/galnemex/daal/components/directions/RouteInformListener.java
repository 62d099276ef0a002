/*
 * Callback told whether the route was deviated from.
 */
package ir.galnemex.daal.components.directions;

public interface RouteInformListener {
    void onRouteInform(boolean deviated);
}
