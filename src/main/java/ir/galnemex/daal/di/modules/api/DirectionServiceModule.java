/*
 * Has Retrofit implement DirectionService as a proxy, using that instance's settings for every
 * request.
 */
package ir.galnemex.daal.di.modules.api;

import ir.galnemex.daal.api.service.DirectionService;
import retrofit2.Retrofit;

public class DirectionServiceModule {

    static DirectionService createService(
            Retrofit retrofit
    ) {
        return retrofit.create(DirectionService.class);
    }
}
