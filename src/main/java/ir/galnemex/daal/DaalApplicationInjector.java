/*
 * Static setters that store each Dagger-provided dependency into the matching protected field of a
 * DaalApplication. Being in the same package lets them reach those fields. No argument is checked.
 * DaalApplication reads the stored values after super.onCreate() and in its activity callbacks.
 */
package ir.galnemex.daal;

import android.databinding.ObservableInt;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.backstack.ScreenStack;
import ir.galnemex.daal.components.migration.SavedLocationsMigrator;
import ir.galnemex.daal.service.ServiceManager;

public final class DaalApplicationInjector {

    public static void injectStartupTasks(DaalApplication instance, SavedLocationsMigrator startupTasks) {
        instance.startupTasks = startupTasks;
    }

    public static void injectAnalytics(DaalApplication instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectScreenTracker(DaalApplication instance, ScreenStack screenTracker) {
        instance.screenTracker = screenTracker;
    }

    public static void injectServiceStarter(DaalApplication instance, ServiceManager serviceStarter) {
        instance.serviceStarter = serviceStarter;
    }

    public static void injectSessionState(DaalApplication instance, ObservableInt sessionState) {
        instance.sessionState = sessionState;
    }
}
