/*
 * Dagger factory for PlacesApi. get builds a fresh instance through createInstance. That method
 * sets the RemoteResourceService and DeviceKeys via ApiServiceInjector, then the GeoService via
 * PlacesApiInjector. Each provider is read once per instance.
 */
package ir.galnemex.daal.api.endpoints;

import dagger.internal.Factory;
import ir.galnemex.daal.api.service.GeoService;
import ir.galnemex.daal.components.keys.DeviceKeys;

import javax.inject.Provider;

public final class PlacesApiFactory implements Factory<PlacesApi> {
    private final Provider<RemoteResourceService> moduleProvider;

    private final Provider<DeviceKeys> appComponentProvider;

    private final Provider<GeoService> serviceProvider;

    public PlacesApiFactory(Provider<RemoteResourceService> moduleProvider,
            Provider<DeviceKeys> appComponentProvider, Provider<GeoService> serviceProvider) {
        this.moduleProvider = moduleProvider;
        this.appComponentProvider = appComponentProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public PlacesApi get() {
        return createInstance();
    }

    /**
     * The service must be injected before any lookup runs. An instance from newInstance alone
     * fails on its first call.
     */
    public PlacesApi createInstance() {
        PlacesApi instance = newInstance();
        ApiServiceInjector.setApiService(instance, moduleProvider.get());
        ApiServiceInjector.setSettings(instance, appComponentProvider.get());
        PlacesApiInjector.injectService(instance, serviceProvider.get());
        return instance;
    }

    /**
     * Static equivalent of the constructor, taking the providers in the same order.
     */
    public static PlacesApiFactory create(Provider<RemoteResourceService> moduleProvider,
            Provider<DeviceKeys> appComponentProvider, Provider<GeoService> serviceProvider) {
        return new PlacesApiFactory(moduleProvider, appComponentProvider, serviceProvider);
    }

    public static PlacesApi newInstance() {
        return new PlacesApi();
    }
}
