/*
 * Builds AdsManager objects for the dependency graph from seven Providers, one for each AdsManager
 * constructor argument. The constructor or create only stores the Providers. Each get or provide
 * call resolves all seven and passes the values to provideInstance. provideInstance delegates to
 * LocationProviders.provideLocationTracker and rejects a null result. Callers that already hold
 * the seven values can call the static provideInstance directly and skip the Providers.
 */
package ir.galnemex.daal.di.modules.ads;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.api.endpoints.AdsApi;
import ir.galnemex.daal.components.ads.AdsManager;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.bookmarks.FavoriteStore;
import ir.galnemex.daal.components.keys.DeviceKeys;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.routing2.NavigationManager;
import ir.galnemex.daal.models.location.history.LastLocation;

public final class LocationProviderFactory implements Factory {
    /**
     * Field names and types do not line up: preferencesProvider supplies a NavigationManager,
     * eventBusProvider a FavoriteStore and configProvider a DeviceKeys. The type parameter, not
     * the name, fixes which AdsManager argument each one feeds.
     */
    private final Provider<ActivityLocationSelector> locationProvider;

    private final Provider<NavigationManager> preferencesProvider;

    private final Provider<AdsApi> apiProvider;

    private final Provider<LastLocation> lastLocationProvider;

    private final Provider<FavoriteStore> eventBusProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<DeviceKeys> configProvider;

    public LocationProviderFactory(Provider<ActivityLocationSelector> locationProviderProvider,
            Provider<NavigationManager> preferencesProviderProvider,
            Provider<AdsApi> apiProviderProvider,
            Provider<LastLocation> lastLocationProvider,
            Provider<FavoriteStore> eventBusProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<DeviceKeys> configProvider) {
        // The Providers are kept unresolved, so building the factory creates no dependency. A null
        // Provider fails only later, when provide calls get on it.
        this.locationProvider = locationProviderProvider;
        this.preferencesProvider = preferencesProviderProvider;
        this.apiProvider = apiProviderProvider;
        this.lastLocationProvider = lastLocationProvider;
        this.eventBusProvider = eventBusProvider;
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
    }

    /**
     * Factory is implemented as a raw type, so get can only return Object; provide is the typed
     * entry point behind it.
     */
    @Override
    public Object get() {
        return provide();
    }

    public AdsManager provide() {
        // The Providers are resolved left to right on every call. If one throws, the later ones
        // are not asked. Each Provider decides whether it returns a shared or a fresh value.
        return provideInstance(locationProvider.get(), preferencesProvider.get(), apiProvider.get(),
                lastLocationProvider.get(), eventBusProvider.get(), analyticsProvider.get(), configProvider.get());
    }

    public static LocationProviderFactory create(
            Provider<ActivityLocationSelector> locationProviderProvider,
            Provider<NavigationManager> preferencesProviderProvider,
            Provider<AdsApi> apiProviderProvider,
            Provider<LastLocation> lastLocationProvider,
            Provider<FavoriteStore> eventBusProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<DeviceKeys> configProvider) {
        return new LocationProviderFactory(locationProviderProvider, preferencesProviderProvider,
                apiProviderProvider, lastLocationProvider, eventBusProvider, analyticsProvider,
                configProvider);
    }

    public static AdsManager provideInstance(
            ActivityLocationSelector locationProvider, NavigationManager preferencesProvider,
            AdsApi apiProvider, LastLocation lastLocationProvider,
            FavoriteStore eventBusProvider, AnalyticsTracker analyticsProvider,
            DeviceKeys configProvider) {
        // checkNotNull throws NullPointerException with this message if provideLocationTracker
        // returns null; otherwise it returns the value unchanged.
        return Preconditions.checkNotNull(LocationProviders.provideLocationTracker(locationProvider,
                preferencesProvider, apiProvider, lastLocationProvider,
                eventBusProvider, analyticsProvider, configProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
