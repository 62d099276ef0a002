/*
 * Dagger factory for AdsApi. get delegates to createInstance, which builds a bare AdsApi and fills
 * its dependencies in a fixed order. First come the RemoteResourceService and DeviceKeys through
 * ApiServiceInjector, then the AdsService through AdsApiInjector. Each provider is read once per
 * created instance, so whether instances share dependencies depends on how those providers are
 * scoped.
 */
package ir.galnemex.daal.api.endpoints;

import dagger.internal.Factory;
import ir.galnemex.daal.api.service.AdsService;
import ir.galnemex.daal.components.keys.DeviceKeys;

import javax.inject.Provider;

public final class AdsApiFactory implements Factory<AdsApi> {
    private final Provider<RemoteResourceService> moduleProvider;

    private final Provider<DeviceKeys> appComponentProvider;

    private final Provider<AdsService> serviceProvider;

    public AdsApiFactory(Provider<RemoteResourceService> moduleProvider,
            Provider<DeviceKeys> appComponentProvider, Provider<AdsService> serviceProvider) {
        this.moduleProvider = moduleProvider;
        this.appComponentProvider = appComponentProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public AdsApi get() {
        return createInstance();
    }

    /**
     * newInstance returns an object whose dependencies are all unset. It can be used only after
     * all three setters below have run, so code that creates AdsApi directly must repeat them.
     */
    public AdsApi createInstance() {
        AdsApi instance = newInstance();
        ApiServiceInjector.setApiService(instance, moduleProvider.get());
        ApiServiceInjector.setSettings(instance, appComponentProvider.get());
        AdsApiInjector.injectService(instance, serviceProvider.get());
        return instance;
    }

    /**
     * Static equivalent of the constructor, taking the providers in the same order.
     */
    public static AdsApiFactory create(Provider<RemoteResourceService> moduleProvider,
            Provider<DeviceKeys> appComponentProvider, Provider<AdsService> serviceProvider) {
        return new AdsApiFactory(moduleProvider, appComponentProvider, serviceProvider);
    }

    public static AdsApi newInstance() {
        return new AdsApi();
    }
}
