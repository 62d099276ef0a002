/*
 * Supplies EventMarkers, which has the most dependencies of the types built in these files. get()
 * pulls an EventService, an EventTypeCache, a LastLocation, a UserStore and an AnalyticsTracker
 * from five providers. It passes them to LocationModule.createLocationTracker, which hands them to
 * the EventMarkers constructor in the same order. Nothing is cached, so each get() builds a new
 * EventMarkers and calls all five providers again.
 */
package ir.galnemex.daal.di.provider.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.api.endpoints.EventService;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.event.EventMarkers;
import ir.galnemex.daal.components.event.EventTypeCache;
import ir.galnemex.daal.components.account.UserStore;
import ir.galnemex.daal.models.location.history.LastLocation;
import javax.inject.Provider;

public final class LocationTrackerFactory implements Factory<EventMarkers> {

    private final Provider<EventService> apiProvider;
    private final Provider<EventTypeCache> locationProviderField;
    private final Provider<LastLocation> lastLocationProvider;
    private final Provider<UserStore> settingsProvider;
    private final Provider<AnalyticsTracker> loggerProvider;

    public LocationTrackerFactory(Provider<EventService> apiProvider,
                                  Provider<EventTypeCache> locationProviderField, Provider<LastLocation> lastLocationProvider,
                                  Provider<UserStore> settingsProvider, Provider<AnalyticsTracker> loggerProvider) {
        this.apiProvider = apiProvider;
        this.locationProviderField = locationProviderField;
        this.lastLocationProvider = lastLocationProvider;
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public EventMarkers get() {
        return provideLocationTracker();
    }

    public static LocationTrackerFactory create(Provider<EventService> apiProvider,
                                           Provider<EventTypeCache> locationProviderField, Provider<LastLocation> lastLocationProvider,
                                           Provider<UserStore> settingsProvider, Provider<AnalyticsTracker> loggerProvider) {
        // create takes its arguments in the same order as the constructor, so the static entry
        // point and new produce identical factories.
        return new LocationTrackerFactory(apiProvider, locationProviderField,
                lastLocationProvider, settingsProvider, loggerProvider);
    }

    public EventMarkers provideLocationTracker() {
        // The providers are called left to right in constructor order. If one throws, the later
        // ones are not queried and no EventMarkers is built.
        return provideNonNullLocationTracker(apiProvider.get(), locationProviderField.get(),
                lastLocationProvider.get(), settingsProvider.get(), loggerProvider.get());
    }

    public static EventMarkers provideNonNullLocationTracker(EventService api,
                                                             EventTypeCache locationProvider, LastLocation lastLocationCache,
                                                             UserStore userStore, AnalyticsTracker analyticsTracker) {
        // The parameter names differ from the factory's fields, but only position matters: the
        // third argument is the last-location value and the fifth is the tracker.
        return Preconditions.checkNotNull(LocationModule.createLocationTracker(api, locationProvider,
                lastLocationCache, userStore, analyticsTracker),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
