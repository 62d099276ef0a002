/*
 * Dagger Factory for the configuration-package OfflineRegionManager. get() asks the stored
 * Provider for a ConfigurationApiService at call time and hands it to provideApiClient, which
 * delegates to ApiClientFactory, so every call builds a separate manager.
 */
package ir.galnemex.daal.di.provider.client;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.api.endpoints.ConfigurationApiService;
import ir.galnemex.daal.components.configuration.OfflineRegionManager;

public final class ApiClientProvider implements Factory<OfflineRegionManager> {
    private final Provider<ConfigurationApiService> apiConfig;

    public ApiClientProvider(Provider<ConfigurationApiService> apiConfig) {
        this.apiConfig = apiConfig;
    }

    @Override
    public OfflineRegionManager get() {
        return provideApiClient(apiConfig.get());
    }

    public static ApiClientProvider create(Provider<ConfigurationApiService> apiConfig) {
        return new ApiClientProvider(apiConfig);
    }

    /**
     * Callable without a Factory instance. If the factory method yields null, a
     * NullPointerException with the message below is thrown instead of returning it.
     */
    public static OfflineRegionManager provideApiClient(ConfigurationApiService apiConfig) {
        return Preconditions.checkNotNull(ApiClientFactory.createApiClient(apiConfig), "Cannot return null from a non-@Nullable @Provides method");
    }
}
