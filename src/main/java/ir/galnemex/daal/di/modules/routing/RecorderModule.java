/*
 * Holds the construction logic for the routing and navigation managers that ControllerFactory and
 * RecorderFactory call into; each method creates a new object per call and keeps no state.
 */
package ir.galnemex.daal.di.modules.routing;

import android.databinding.ObservableInt;

import ir.galnemex.daal.components.sound.SoundAlerts;
import ir.galnemex.daal.components.sound.SoundPlayer;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.bookmarks.HistoryStore;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.directions.SynchronizedInt;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.routing2.NavigationManager;
import ir.galnemex.daal.components.routing2.RoutingManager;
import ir.galnemex.daal.models.location.history.LastLocation;

public class RecorderModule {
    /**
     * Passes its four arguments to the RoutingManager constructor unchanged and in the same order.
     */
    static RoutingManager createRoutingManager(ActivityLocationSelector locationSelector, SynchronizedInt status,
                                               ObservableInt layer, RouteState routeState){
        return new RoutingManager(locationSelector, status, layer, routeState);
    }


    static NavigationManager createNavigationManager(HistoryStore historyStore, SoundPlayer soundPlayer,
                                                     RoutingManager routingManager, LastLocation lastLocation,
                                                     ActivityLocationSelector locationSelector,
                                                     AnalyticsTracker analytics, RouteState routeState,
                                                     SoundAlerts soundAlerts){
        // The constructor takes the location selector before the last location, the reverse of
        // this method's parameter list, so keep both mappings aligned when adding or reordering
        // parameters.
        return new NavigationManager(historyStore, soundPlayer, routingManager, locationSelector, lastLocation,
                analytics, routeState, soundAlerts);
    }
}
