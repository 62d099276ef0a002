/*
 * Has Retrofit create a ResourceService proxy; repeated calls give distinct proxy objects.
 */
package ir.galnemex.daal.di.modules.api;

import ir.galnemex.daal.api.service.ResourceService;
import retrofit2.Retrofit;

public class ResourceServiceModule {

    static ResourceService createService(
            Retrofit retrofit
    ) {
        return retrofit.create(ResourceService.class);
    }
}
