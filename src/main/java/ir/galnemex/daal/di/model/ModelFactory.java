/*
 * Turns a ConfigurationApiService into a CursorManager: get() pulls the service from its provider,
 * and proxyProvideModel delegates to ModelModule.createModel. A null from the module becomes a
 * NullPointerException carrying the message below. Since nothing is cached, every get() builds a
 * fresh CursorManager.
 */
package ir.galnemex.daal.di.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.api.endpoints.ConfigurationApiService;
import ir.galnemex.daal.components.configuration.CursorManager;

import javax.inject.Provider;

public final class ModelFactory implements Factory<CursorManager> {
    private final Provider<ConfigurationApiService> api;

    public ModelFactory(Provider<ConfigurationApiService> api) {
        this.api = api;
    }

    @Override
    public CursorManager get() {
        return proxyProvideModel(api.get());
    }

    public static ModelFactory create(Provider<ConfigurationApiService> api) {
        return new ModelFactory(api);
    }

    public static CursorManager proxyProvideModel(ConfigurationApiService api) {
        return Preconditions.checkNotNull(ModelModule.createModel(api),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
