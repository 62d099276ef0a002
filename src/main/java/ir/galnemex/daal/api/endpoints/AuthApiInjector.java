/*
 * Assigns AuthApi's three protected injected fields from outside the instance.
 * AuthApiFactory.createInstance calls all three right after construction. Each setter simply
 * overwrites its field, so calling one again replaces that dependency.
 */
package ir.galnemex.daal.api.endpoints;

import ir.galnemex.daal.api.service.AuthService;
import ir.galnemex.daal.components.account.TokenStore;
import ir.galnemex.daal.components.account.UserStore;

public final class AuthApiInjector {

    public static void injectTokenStore(AuthApi instance, TokenStore tokenStore) {
        instance.tokenStore = tokenStore;
    }

    public static void injectService(AuthApi instance, AuthService authService) {
        instance.service = authService;
    }

    public static void injectSessionStore(AuthApi instance, UserStore sessionStore) {
        instance.sessionStore = sessionStore;
    }
}
