/*
 * Asks Retrofit for a proxy implementing AuthService; every call creates another proxy.
 */
package ir.galnemex.daal.di.modules.api;

import ir.galnemex.daal.api.service.AuthService;
import retrofit2.Retrofit;

public class AuthServiceModule {

    static AuthService createService(
            Retrofit retrofit
    ) {
        return retrofit.create(AuthService.class);
    }
}
