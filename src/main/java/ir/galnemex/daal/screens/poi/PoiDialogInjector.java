/*
 * Static setters that assign PoiDialogFragment's two dependencies by direct field access. They
 * must run before onCreateView, which reads poiRepository to fill the list.
 */
package ir.galnemex.daal.screens.poi;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.configuration.PoiManager;

public final class PoiDialogInjector {

    public static void injectPoiRepository(
            PoiDialogFragment poiDialogFragment, PoiManager poiManager) {
        poiDialogFragment.poiRepository = poiManager;
    }

    public static void injectAnalyticsTracker(
            PoiDialogFragment poiDialogFragment, AnalyticsTracker analyticsTracker) {
        poiDialogFragment.analyticsTracker = analyticsTracker;
    }
}
