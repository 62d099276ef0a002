/*
 * Dagger factory building a new UserService per get() or create() call. It then injects the fetch
 * service, device keys, the user interface and the token store in that order. A fresh value is
 * taken from each provider on every build.
 */
package ir.galnemex.daal.api.endpoints;

import dagger.internal.Factory;
import ir.galnemex.daal.components.keys.DeviceKeys;
import ir.galnemex.daal.components.account.TokenStore;
import javax.inject.Provider;

public final class UserServiceFactory implements Factory {
    private final Provider<RemoteResourceService> remoteServiceProvider;

    private final Provider<DeviceKeys> settingsProvider;

    private final Provider<ir.galnemex.daal.api.service.UserService> userApiProvider;

    private final Provider<TokenStore> sessionStoreProvider;

    @Override
    public Object get() {
        // Each call returns a separate instance; nothing is cached.
        return create();
    }

    public UserServiceFactory(
            final Provider<RemoteResourceService> remoteServiceProvider,
            final Provider<DeviceKeys> settingsProvider,
            final Provider<ir.galnemex.daal.api.service.UserService> userApiProvider,
            final Provider<TokenStore> sessionStoreProvider) {
        this.remoteServiceProvider = remoteServiceProvider;
        this.settingsProvider = settingsProvider;
        this.userApiProvider = userApiProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    public UserService create() {
        final UserService instance = newInstance();
        ApiServiceInjector.setApiService(instance, remoteServiceProvider.get());
        // Also forwards these keys to ApiParams, so each build changes that shared value.
        ApiServiceInjector.setSettings(instance, settingsProvider.get());
        UserServiceInjector.setUserApi(instance, userApiProvider.get());
        UserServiceInjector.setSessionStore(instance, sessionStoreProvider.get());
        return instance;
    }

    /**
     * Static entry point that only stores the four providers; none is called until create().
     */
    public static UserServiceFactory create(
            final Provider<RemoteResourceService> remoteServiceProvider,
            final Provider<DeviceKeys> settingsProvider,
            final Provider<ir.galnemex.daal.api.service.UserService> userApiProvider,
            final Provider<TokenStore> sessionStoreProvider) {
        return new UserServiceFactory(remoteServiceProvider, settingsProvider, userApiProvider, sessionStoreProvider);
    }

    /**
     * Fields stay null until the injectors run, so a request on a bare instance throws
     * NullPointerException.
     */
    public static UserService newInstance() {
        return new UserService();
    }
}
