/*
 * Wraps the given AmplitudeClient in a new AmplitudeLogger. There is no null check on the
 * argument; the factory checks only the returned logger.
 */
package ir.galnemex.daal.di.analytics;

import com.amplitude.api.AmplitudeClient;

import ir.galnemex.daal.components.analytics.AmplitudeLogger;

public class AnalyticsModule {

    static AmplitudeLogger createAmplitudeAnalytics(
            AmplitudeClient amplitude
    ) {
        return new AmplitudeLogger(
                amplitude
        );
    }

}
