/*
 * Sets the me fragment's score API and analytics tracker by direct field access. The api must be
 * set before the view is created, since onViewCreated requests the score.
 */
package ir.galnemex.daal.views.scoreboard.fragments;

import ir.galnemex.daal.api.endpoints.ScoreApi;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;

public final class ScoreBoardMeInjector {
    public static void injectApi(ScoreBoardMeFragment instance, ScoreApi api) {
        instance.api = api;
    }

    public static void injectAnalytics(ScoreBoardMeFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
