/*
 * Sets ScoreApi's protected ScoreService field; ScoreApiFactory calls it after the base
 * dependencies are set.
 */
package ir.galnemex.daal.api.endpoints;

import ir.galnemex.daal.api.service.ScoreService;

public final class ScoreApiInjector {

    public static void injectService(ScoreApi instance, ScoreService scoreService) {
        instance.service = scoreService;
    }
}
