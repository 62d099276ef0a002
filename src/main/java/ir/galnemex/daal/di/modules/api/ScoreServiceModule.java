/*
 * Returns a ScoreService proxy built by the given Retrofit from its configuration.
 */
package ir.galnemex.daal.di.modules.api;

import ir.galnemex.daal.api.service.ScoreService;
import retrofit2.Retrofit;

public class ScoreServiceModule {

    static ScoreService createService(
            Retrofit retrofit
    ) {
        return retrofit.create(ScoreService.class);
    }
}
