/*
 * Returns a Retrofit proxy for AutoFeedbackService, configured by the Retrofit instance passed in.
 */
package ir.galnemex.daal.di.modules.api;

import ir.galnemex.daal.api.service.AutoFeedbackService;
import retrofit2.Retrofit;

public class AutoFeedbackServiceModule {

    static AutoFeedbackService createService(
            Retrofit retrofit
    ) {
        return retrofit.create(AutoFeedbackService.class);
    }
}
