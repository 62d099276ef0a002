/*
 * Sets the container fragment's analytics tracker by direct field access, which needs the field to
 * be non-private.
 */
package ir.galnemex.daal.views.scoreboard.fragments;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;

public final class ScoreBoardContainerInjector {
    public static void injectAnalytics(ScoreBoardContainerFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
