/*
 * Gives an AboutFragment its AnalyticsTracker by writing the fragment's protected analytics field
 * directly, from outside the fragment.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.about;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;

public final class AboutAnalyticsInjector {
    public static void injectAnalytics(AboutFragment instance, AnalyticsTracker analyticsTracker) {
        instance.analytics = analyticsTracker;
    }
}
