package ir.galnemex.daal.components.map.marker;

import ir.galratix.map.DaalMap;
import ir.galratix.map.navigation.FlatMarker;
import ir.galnemex.daal.components.map.follow.FollowController;

/**
 * Follows the location marker drawn on a route. The marker stays its caller's, who
 * removes it after remove().
 */
public class RouteMarkerOverlay extends FollowController {

    public RouteMarkerOverlay(DaalMap map, FlatMarker marker) {
        super(map);
    }
}
