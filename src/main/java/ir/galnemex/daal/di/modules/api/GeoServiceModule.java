/*
 * Returns a Retrofit proxy implementing GeoService, tied to that Retrofit's configuration.
 */
package ir.galnemex.daal.di.modules.api;

import ir.galnemex.daal.api.service.GeoService;
import retrofit2.Retrofit;

public class GeoServiceModule {

    static GeoService createService(
            Retrofit retrofit
    ) {
        return retrofit.create(GeoService.class);
    }
}
