/*
 * Builds the event components. One is an EventTypeCache wrapping the EventService. The other is an
 * EventMarkers that takes the same service type, that cache, the last location, the user store and
 * the analytics tracker. Each method is called by its matching factory.
 */
package ir.galnemex.daal.di.provider.location;

import ir.galnemex.daal.api.endpoints.EventService;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.event.EventMarkers;
import ir.galnemex.daal.components.event.EventTypeCache;
import ir.galnemex.daal.components.account.UserStore;
import ir.galnemex.daal.models.location.history.LastLocation;

public class LocationModule {

    static EventTypeCache createLocationProvider(EventService api) {
        return new EventTypeCache(api);
    }

    static EventMarkers createLocationTracker(EventService api, EventTypeCache locationProvider,
                                              LastLocation history, UserStore settings, AnalyticsTracker logger){
        return new EventMarkers(api, locationProvider, history, settings, logger );
    }

}
