/*
 * Writes the given GoogleApiAvailability into a GooglePlayServicesPage, whose onResume reads it.
 */
package ir.galnemex.daal.views.settings;

import com.google.android.gms.common.GoogleApiAvailability;

public final class GooglePlayServicesPageInjector {
    public static void injectGoogleApiAvailability(GooglePlayServicesPage instance, GoogleApiAvailability googleApiAvailability) {
        instance.googleApiAvailability = googleApiAvailability;
    }
}
