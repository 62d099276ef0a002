/*
 * Builds a PoiManager around a ConfigurationApiService; package-private, so only same-package code
 * such as RequestStoreProvider can call it.
 */
package ir.galnemex.daal.di.provider.store;

import ir.galnemex.daal.api.endpoints.ConfigurationApiService;
import ir.galnemex.daal.components.configuration.PoiManager;

public class RequestStoreFactory {

    static PoiManager createRequestStore(ConfigurationApiService api) {
        return new PoiManager(api);
    }

}
