/*
 * Turns seven collaborators into an AdsManager by calling its constructor with the arguments in
 * the order they were received, so every call yields a new object. provideLocationTracker is
 * package-private, and LocationProviderFactory.provideInstance calls it from this package.
 */
package ir.galnemex.daal.di.modules.ads;

import ir.galnemex.daal.api.endpoints.AdsApi;
import ir.galnemex.daal.components.ads.AdsManager;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.bookmarks.FavoriteStore;
import ir.galnemex.daal.components.keys.DeviceKeys;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.routing2.NavigationManager;
import ir.galnemex.daal.models.location.history.LastLocation;

public class LocationProviders {

    static AdsManager provideLocationTracker(ActivityLocationSelector locationProvider, NavigationManager preferencesProvider, AdsApi apiProvider, LastLocation lastLocationProvider, FavoriteStore eventBusProvider, AnalyticsTracker analyticsProvider, DeviceKeys configProvider) {
        return new AdsManager(locationProvider, preferencesProvider, apiProvider, lastLocationProvider, eventBusProvider, analyticsProvider, configProvider);
    }

}
