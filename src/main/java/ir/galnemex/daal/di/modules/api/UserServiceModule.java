/*
 * Lets Retrofit implement UserService as a proxy bound to that instance's settings.
 */
package ir.galnemex.daal.di.modules.api;

import ir.galnemex.daal.api.service.UserService;
import retrofit2.Retrofit;

public class UserServiceModule {

    static UserService createService(
            Retrofit retrofit
    ) {
        return retrofit.create(UserService.class);
    }
}
