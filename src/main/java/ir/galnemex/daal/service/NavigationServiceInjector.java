/*
 * Sets NavigationService's protected serviceState, which the service writes as it starts and
 * stops.
 */
package ir.galnemex.daal.service;

import android.databinding.ObservableInt;

public final class NavigationServiceInjector {

    public static void injectServiceState(NavigationService service, ObservableInt serviceState) {
        service.serviceState = serviceState;
    }
}
