/*
 * Lets Retrofit build a RawService proxy using the given instance's base URL and converters.
 */
package ir.galnemex.daal.di.modules.api;

import ir.galnemex.daal.api.service.RawService;
import retrofit2.Retrofit;

public class RawServiceModule {

    static RawService createService(
            Retrofit retrofit
    ) {
        return retrofit.create(RawService.class);
    }
}
