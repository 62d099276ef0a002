/*
 * Sets the level fragment's score API by direct field access.
 */
package ir.galnemex.daal.views.scoreboard.fragments;

import ir.galnemex.daal.api.endpoints.ScoreApi;

public final class ScoreBoardLevelInjector {
    public static void injectApi(ScoreBoardLevelFragment instance, ScoreApi api) {
        instance.api = api;
    }
}
