/*
 * Sets the ranking fragment's score API by direct field access.
 */
package ir.galnemex.daal.views.scoreboard.fragments;

import ir.galnemex.daal.api.endpoints.ScoreApi;

public final class ScoreBoardEveryoneInjector {
    public static void injectApi(ScoreBoardEveryoneFragment instance, ScoreApi api) {
        instance.api = api;
    }
}
