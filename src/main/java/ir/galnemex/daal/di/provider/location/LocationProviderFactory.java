/*
 * Supplies EventTypeCache. get() fetches an EventService from its provider, passes it to
 * LocationModule.createLocationProvider and null-checks the result. Each call constructs a new
 * cache, since nothing here keeps one.
 */
package ir.galnemex.daal.di.provider.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.api.endpoints.EventService;
import ir.galnemex.daal.components.event.EventTypeCache;
import javax.inject.Provider;

public final class LocationProviderFactory implements Factory<EventTypeCache> {

    private final Provider<EventService> apiProvider;

    public LocationProviderFactory(Provider<EventService> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public EventTypeCache get() {
        return provideLocationProvider();
    }

    public static LocationProviderFactory create(Provider<EventService> apiProvider) {
        return new LocationProviderFactory(apiProvider);
    }

    public EventTypeCache provideLocationProvider() {
        return provideNonNullLocationProvider(apiProvider.get());
    }

    /**
     * Static variant for callers that already hold an EventService; the null check cannot fail
     * after a constructor call.
     */
    public static EventTypeCache provideNonNullLocationProvider(EventService api) {
        return Preconditions.checkNotNull(LocationModule.createLocationProvider(api), "Cannot return null from a non-@Nullable @Provides method");
    }
}
