/*
 * Receives a loaded list of EdgeInfo or an integer error code.
 */
package ir.galnemex.daal.components.directions;

import ir.galnemex.geo.EdgeInfo;

import java.util.List;

public interface RouteRequestCallback {
    void onRoutesLoaded(List<EdgeInfo> list);

    void onError(int message);

}
