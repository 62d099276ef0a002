/*
 * Lets RoutesViewModel reach its hosting screen to show or close routes, show toasts, start a
 * route request, format route texts, open the plan picker and read string resources.
 * RoutesDialogFragment implements it and registers it through the view model's bind.
 */
package ir.galnemex.daal.screens.dashboard.dialog.routes;

import ir.galnemex.daal.components.directions.RouteProgressListener;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.geo.Route;

import java.util.List;

interface RoutesCallback {

    void showRoutes(List<Route> routes);

    void close();

    void showToast(int message);

    void requestRoute(RouteProgressListener routeProgressListener, List<LatLng> points, String planType);

    String getDurationText(Route route);

    String getDistanceText(Route route);

    String getViaText(Route route);

    void showPlans(String plan);

    String getString(int id, String... parts);

    String getString(int id);
}
