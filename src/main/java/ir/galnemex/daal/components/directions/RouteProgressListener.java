/*
 * Callback interface receiving onDistanceUpdated with two ints, and recalculated routes with mode,
 * polyline, position and DirectionsResponse.
 */
package ir.galnemex.daal.components.directions;

import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.geo.DirectionsResponse;

import java.util.List;

public interface RouteProgressListener {
    void onDistanceUpdated(int end, int remainderDuration);
    void onRouteRecalculated(int mode, List<LatLng> roadLatLng, LatLng pointPosition, DirectionsResponse json);
}
