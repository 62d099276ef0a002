/*
 * Screen-side contract for routing: implementations render route, navigation and snap data, show
 * status and text messages, start, stop and clear navigation, move the camera, and build a map
 * overlay for a Route.
 */
package ir.galnemex.daal.components.directions;

import ir.galnemex.daal.components.map.overlay.RouteOverlay;
import ir.galnemex.geo.Route;
import ir.galnemex.navigation.model.NavigationEvent;
import ir.galnemex.tracking.RouteTracker.MatchResult;

public interface RouteView {

    void showRouteInfo(NavigationState routeInfo);

    void showNavigationRoute(NavigationEvent routeEvent);

    void stopNavigation();

    void showStatusCode(int statusResId);

    void showMessage(String message);

    void clearRoute();

    void startNavigation();

    void showMatchResult(MatchResult matchResult);

    void moveCameraTo(double latitude, double longtude);

    RouteOverlay createRouteOverlay(Route route);
}
