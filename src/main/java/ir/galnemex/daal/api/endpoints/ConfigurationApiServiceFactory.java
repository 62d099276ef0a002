/*
 * Dagger factory that builds a fresh ConfigurationApiService on every get() or create() call. It
 * constructs the service with one DeviceKeys, then fills the inherited fetch service and settings,
 * and finally retrofitApi, through the injectors. Each provider is asked for a new value every
 * time.
 */
package ir.galnemex.daal.api.endpoints;

import dagger.internal.Factory;
import ir.galnemex.daal.api.service.ResourceService;
import ir.galnemex.daal.components.keys.DeviceKeys;
import javax.inject.Provider;

public final class ConfigurationApiServiceFactory implements Factory {
    private final Provider<DeviceKeys> configSettingsProvider;

    private final Provider<RemoteResourceService> remoteServiceProvider;

    /**
     * A second DeviceKeys provider that feeds the inherited settings field, while
     * configSettingsProvider feeds the constructor's private one; the two may supply different
     * objects.
     */
    private final Provider<DeviceKeys> settingsProvider;

    private final Provider<ResourceService> retrofitApiProvider;

    @Override
    public Object get() {
        return create();
    }

    public ConfigurationApiServiceFactory(
            final Provider<DeviceKeys> configSettingsProvider,
            final Provider<RemoteResourceService> remoteServiceProvider,
            final Provider<DeviceKeys> settingsProvider,
            final Provider<ResourceService> retrofitApiProvider) {
        this.configSettingsProvider = configSettingsProvider;
        this.remoteServiceProvider = remoteServiceProvider;
        this.settingsProvider = settingsProvider;
        this.retrofitApiProvider = retrofitApiProvider;
    }

    public ConfigurationApiService create() {
        final ConfigurationApiService instance = newInstance(
                configSettingsProvider.get());
        ApiServiceInjector.setApiService(instance, remoteServiceProvider.get());
        // This call also pushes these keys into ApiParams, so building a service changes that
        // shared state.
        ApiServiceInjector.setSettings(instance, settingsProvider.get());
        ConfigurationApiServiceInjector.setRetrofitApi(instance, retrofitApiProvider.get());
        return instance;
    }

    /**
     * Static entry point that stores the four providers without calling any of them yet.
     */
    public static ConfigurationApiServiceFactory create(
            final Provider<DeviceKeys> configSettingsProvider,
            final Provider<RemoteResourceService> remoteServiceProvider,
            final Provider<DeviceKeys> settingsProvider,
            final Provider<ResourceService> retrofitApiProvider) {
        return new ConfigurationApiServiceFactory(configSettingsProvider, remoteServiceProvider, settingsProvider, retrofitApiProvider);
    }

    public static ConfigurationApiService newInstance(
            final DeviceKeys configSettings) {
        return new ConfigurationApiService(configSettings);
    }
}
