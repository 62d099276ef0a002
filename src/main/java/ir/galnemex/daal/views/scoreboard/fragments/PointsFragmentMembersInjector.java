/*
 * Writes the given ScoreApi into a PointsFragment's api field.
 */
package ir.galnemex.daal.views.scoreboard.fragments;

import ir.galnemex.daal.api.endpoints.ScoreApi;

public final class PointsFragmentMembersInjector {
    public static void injectApi(PointsFragment instance, ScoreApi api) {
        instance.api = api;
    }
}
