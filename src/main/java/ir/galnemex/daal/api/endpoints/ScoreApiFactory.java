/*
 * Dagger factory for ScoreApi. get builds a fresh instance through createInstance. That method
 * sets the RemoteResourceService and DeviceKeys via ApiServiceInjector, then the ScoreService via
 * ScoreApiInjector. Each provider is read once per instance.
 */
package ir.galnemex.daal.api.endpoints;

import dagger.internal.Factory;
import ir.galnemex.daal.api.service.ScoreService;
import ir.galnemex.daal.components.keys.DeviceKeys;

import javax.inject.Provider;

public final class ScoreApiFactory implements Factory<ScoreApi> {
    private final Provider<RemoteResourceService> moduleProvider;

    private final Provider<DeviceKeys> appComponentProvider;

    private final Provider<ScoreService> serviceProvider;

    public ScoreApiFactory(Provider<RemoteResourceService> moduleProvider,
            Provider<DeviceKeys> appComponentProvider, Provider<ScoreService> serviceProvider) {
        this.moduleProvider = moduleProvider;
        this.appComponentProvider = appComponentProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ScoreApi get() {
        return createInstance();
    }

    /**
     * Every ScoreApi method reads service immediately. All three setters must therefore run before
     * the instance is handed out.
     */
    public ScoreApi createInstance() {
        ScoreApi instance = newInstance();
        ApiServiceInjector.setApiService(instance, moduleProvider.get());
        ApiServiceInjector.setSettings(instance, appComponentProvider.get());
        ScoreApiInjector.injectService(instance, serviceProvider.get());
        return instance;
    }

    /**
     * Static equivalent of the constructor, taking the providers in the same order.
     */
    public static ScoreApiFactory create(Provider<RemoteResourceService> moduleProvider,
            Provider<DeviceKeys> appComponentProvider, Provider<ScoreService> serviceProvider) {
        return new ScoreApiFactory(moduleProvider, appComponentProvider, serviceProvider);
    }

    public static ScoreApi newInstance() {
        return new ScoreApi();
    }
}
