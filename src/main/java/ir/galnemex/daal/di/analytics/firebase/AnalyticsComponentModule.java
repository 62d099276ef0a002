/*
 * Constructs an AnalyticsTracker from the Amplitude client, Firebase analytics, the Amplitude
 * logger, the Application and the OneSignal manager, passing them in that fixed order. Each call
 * makes a new tracker, and no argument is checked for null here.
 */
package ir.galnemex.daal.di.analytics.firebase;

import android.app.Application;

import com.amplitude.api.AmplitudeClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import ir.galnemex.daal.components.analytics.AmplitudeLogger;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.analytics.OneSignalManager;

public class AnalyticsComponentModule {

    static AnalyticsTracker createAnalyticsManager(
            AmplitudeClient amplitude,
            FirebaseAnalytics firebaseAnalytics,
            AmplitudeLogger amplitudeLogger,
            Application application,
            OneSignalManager oneSignalManager
    ) {
        return new AnalyticsTracker(
                amplitude,
                firebaseAnalytics,
                amplitudeLogger,
                application,
                oneSignalManager
        );
    }

}
