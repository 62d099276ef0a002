/*
 * Wraps GoogleApiAvailability.getInstance() so the dependency graph can inject the library's
 * shared availability checker.
 */
package ir.galnemex.daal.di.apiavailability;

import com.google.android.gms.common.GoogleApiAvailability;

public class ApiAvailabilityModule {

    static GoogleApiAvailability provideApiAvailability() {
        return GoogleApiAvailability.getInstance();
    }
}
