/*
 * Wraps the given ConfigurationApiService in a new CursorManager for ModelFactory to supply.
 */
package ir.galnemex.daal.di.model;

import ir.galnemex.daal.api.endpoints.ConfigurationApiService;
import ir.galnemex.daal.components.configuration.CursorManager;

public class ModelModule {
    static CursorManager createModel(ConfigurationApiService api) {
        return new CursorManager(api);
    }
}
