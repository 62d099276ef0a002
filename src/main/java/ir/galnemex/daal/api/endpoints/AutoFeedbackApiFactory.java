/*
 * Dagger factory for AutoFeedbackApi. get builds a new instance through createInstance. That
 * method sets the RemoteResourceService and DeviceKeys through ApiServiceInjector, then passes the
 * AutoFeedbackService to ApiAgentInjector.setListener. Each provider is read once per created
 * instance.
 */
package ir.galnemex.daal.api.endpoints;

import dagger.internal.Factory;
import ir.galnemex.daal.api.service.AutoFeedbackService;
import ir.galnemex.daal.components.keys.DeviceKeys;

import javax.inject.Provider;

public final class AutoFeedbackApiFactory implements Factory<AutoFeedbackApi> {
    private final Provider<RemoteResourceService> moduleProvider;

    private final Provider<DeviceKeys> appComponentProvider;

    private final Provider<AutoFeedbackService> serviceProvider;

    public AutoFeedbackApiFactory(Provider<RemoteResourceService> moduleProvider,
            Provider<DeviceKeys> appComponentProvider,
            Provider<AutoFeedbackService> serviceProvider) {
        this.moduleProvider = moduleProvider;
        this.appComponentProvider = appComponentProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public AutoFeedbackApi get() {
        return createInstance();
    }

    /**
     * An instance from newInstance alone has none of these three dependencies set. All three calls
     * must run before sendReport or validateReport is used.
     */
    public AutoFeedbackApi createInstance() {
        AutoFeedbackApi instance = newInstance();
        ApiServiceInjector.setApiService(instance, moduleProvider.get());
        ApiServiceInjector.setSettings(instance, appComponentProvider.get());
        ApiAgentInjector.setListener(instance, serviceProvider.get());
        return instance;
    }

    /**
     * Static equivalent of the constructor, taking the providers in the same order.
     */
    public static AutoFeedbackApiFactory create(Provider<RemoteResourceService> moduleProvider,
            Provider<DeviceKeys> appComponentProvider,
            Provider<AutoFeedbackService> serviceProvider) {
        return new AutoFeedbackApiFactory(moduleProvider, appComponentProvider, serviceProvider);
    }

    public static AutoFeedbackApi newInstance() {
        return new AutoFeedbackApi();
    }
}
