/*
 * Setters for UserService's protected userApi and sessionStore fields, called by
 * UserServiceFactory right after construction; each writes only its own field.
 */
package ir.galnemex.daal.api.endpoints;

import ir.galnemex.daal.components.account.TokenStore;

public final class UserServiceInjector {

    public static void setSessionStore(
            final UserService instance,
            final TokenStore listener) {
        instance.sessionStore = listener;
    }

    public static void setUserApi(
            final UserService instance,
            final ir.galnemex.daal.api.service.UserService listener) {
        instance.userApi = listener;
    }

}
