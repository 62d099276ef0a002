/*
 * Builds the configuration-package OfflineRegionManager around a ConfigurationApiService, for
 * ApiClientProvider to call.
 */
package ir.galnemex.daal.di.provider.client;

import ir.galnemex.daal.api.endpoints.ConfigurationApiService;
import ir.galnemex.daal.components.configuration.OfflineRegionManager;

public class ApiClientFactory {

    static OfflineRegionManager createApiClient(ConfigurationApiService api) {
        return new OfflineRegionManager(api);
    }

}
