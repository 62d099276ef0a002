/*
 * Builds a PermissionManager from a preferences helper, a context, an analytics tracker, a Play
 * services availability checker and an observable flag, for PlayServicesTrackerProvider to call.
 */
package ir.galnemex.daal.di.provider.analytics;

import android.content.Context;
import android.databinding.ObservableBoolean;

import com.google.android.gms.common.GoogleApiAvailability;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.permissions.PermissionManager;
import ir.galnemex.daal.helper.PreferencesHelper;

public class PlayServicesTrackerFactory {

    /**
     * Package-private, so only code in this package can call it; the five arguments go to the
     * constructor in the order received.
     */
    static PermissionManager createPlayServicesTracker(PreferencesHelper deviceHelper,
                                                       Context context,
                                                       AnalyticsTracker analyticsTracker,
                                                       GoogleApiAvailability api,
                                                       ObservableBoolean info) {
        return new PermissionManager(deviceHelper, context, analyticsTracker, api, info);
    }

}
