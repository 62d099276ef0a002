/*
 * Writes an AutoFeedbackService directly into an AutoFeedbackApi's service field, replacing any
 * earlier value.
 */
package ir.galnemex.daal.api.endpoints;

import ir.galnemex.daal.api.service.AutoFeedbackService;

public final class ApiAgentInjector {

    public static void setListener(
            final AutoFeedbackApi instance,
            final AutoFeedbackService listener) {
        instance.service = listener;
    }

}
