/*
 * Dagger factory for AuthApi. Each get builds a fresh instance through createInstance. It first
 * sets the base dependencies, RemoteResourceService and DeviceKeys, via ApiServiceInjector, then
 * the AuthService, TokenStore and UserStore via AuthApiInjector. Each of the five providers is
 * read once per instance.
 */
package ir.galnemex.daal.api.endpoints;

import dagger.internal.Factory;
import ir.galnemex.daal.api.service.AuthService;
import ir.galnemex.daal.components.keys.DeviceKeys;
import ir.galnemex.daal.components.account.TokenStore;
import ir.galnemex.daal.components.account.UserStore;

import javax.inject.Provider;

public final class AuthApiFactory implements Factory<AuthApi> {
    private final Provider<RemoteResourceService> moduleProvider;

    private final Provider<DeviceKeys> appComponentProvider;

    private final Provider<AuthService> serviceProvider;

    /**
     * refreshToken and logout clear whatever TokenStore and UserStore these providers supply.
     * Whether that affects state seen elsewhere in the app depends on how the providers are
     * scoped.
     */
    private final Provider<TokenStore> tokenStoreProvider;

    private final Provider<UserStore> sessionStoreProvider;

    public AuthApiFactory(Provider<RemoteResourceService> moduleProvider,
            Provider<DeviceKeys> appComponentProvider, Provider<AuthService> serviceProvider,
            Provider<TokenStore> tokenStoreProvider, Provider<UserStore> sessionStoreProvider) {
        this.moduleProvider = moduleProvider;
        this.appComponentProvider = appComponentProvider;
        this.serviceProvider = serviceProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public AuthApi get() {
        return createInstance();
    }

    /**
     * All five setters must run before the instance is used. Every AuthApi method reads service
     * immediately, and refreshToken, logout and the token exchange also touch the stores.
     */
    public AuthApi createInstance() {
        AuthApi instance = newInstance();
        ApiServiceInjector.setApiService(instance, moduleProvider.get());
        ApiServiceInjector.setSettings(instance, appComponentProvider.get());
        AuthApiInjector.injectService(instance, serviceProvider.get());
        AuthApiInjector.injectTokenStore(instance, tokenStoreProvider.get());
        AuthApiInjector.injectSessionStore(instance, sessionStoreProvider.get());
        return instance;
    }

    /**
     * Static equivalent of the constructor, taking the providers in the same order.
     */
    public static AuthApiFactory create(Provider<RemoteResourceService> moduleProvider,
            Provider<DeviceKeys> appComponentProvider, Provider<AuthService> serviceProvider,
            Provider<TokenStore> tokenStoreProvider, Provider<UserStore> sessionStoreProvider) {
        return new AuthApiFactory(moduleProvider, appComponentProvider, serviceProvider, tokenStoreProvider, sessionStoreProvider);
    }

    public static AuthApi newInstance() {
        return new AuthApi();
    }
}
