/*
 * Builds a DeviceKeys from a preferences helper, a OneSignal manager and a context;
 * AnalyticsReporterFactory calls it and rejects a null result.
 */
package ir.galnemex.daal.di.provider.analytics2;

import android.content.Context;

import ir.galnemex.daal.components.analytics.OneSignalManager;
import ir.galnemex.daal.components.keys.DeviceKeys;
import ir.galnemex.daal.helper.PreferencesHelper;

public class AnalyticsModule {

    static DeviceKeys createAnalyticsReporter(PreferencesHelper helper, OneSignalManager tracker, Context context) {
        return new DeviceKeys(helper, tracker, context);
    }

}
