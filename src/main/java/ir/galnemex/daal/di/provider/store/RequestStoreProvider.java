/*
 * Dagger Factory for PoiManager. get() fetches a ConfigurationApiService from its Provider when
 * called and hands it through provideRequestStore to RequestStoreFactory, so each call yields a
 * separate PoiManager over the service it received.
 */
package ir.galnemex.daal.di.provider.store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.api.endpoints.ConfigurationApiService;
import ir.galnemex.daal.components.configuration.PoiManager;

public final class RequestStoreProvider implements Factory<PoiManager> {
    private final Provider<ConfigurationApiService> apiConfig;

    public RequestStoreProvider(Provider<ConfigurationApiService> apiConfig) {
        this.apiConfig = apiConfig;
    }

    @Override
    public PoiManager get() {
        return provideRequestStore(apiConfig.get());
    }

    public static RequestStoreProvider create(Provider<ConfigurationApiService> apiConfig) {
        return new RequestStoreProvider(apiConfig);
    }

    /**
     * Public and static, so a PoiManager can be built from a ready service without a Factory. A
     * null from RequestStoreFactory becomes a NullPointerException with the message below.
     */
    public static PoiManager provideRequestStore(ConfigurationApiService apiConfig) {
        return Preconditions.checkNotNull(RequestStoreFactory.createRequestStore(apiConfig), "Cannot return null from a non-@Nullable @Provides method");
    }
}
