/*
 * Callback for reached steps, with a DirectionsResponse, and step index changes.
 */
package ir.galnemex.daal.components.directions;

import ir.galnemex.geo.DirectionsResponse;

public interface RouteStepListener {

    void onStepReached(DirectionsResponse response);

    void onStepIndexChanged(int index);
}
