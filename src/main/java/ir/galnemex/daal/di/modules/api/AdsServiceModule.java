/*
 * Lets Retrofit create a proxy implementing AdsService, bound to that Retrofit's base URL and
 * converters.
 */
package ir.galnemex.daal.di.modules.api;

import ir.galnemex.daal.api.service.AdsService;
import retrofit2.Retrofit;

public class AdsServiceModule {

    static AdsService createService(
            Retrofit retrofit
    ) {
        return retrofit.create(AdsService.class);
    }
}
