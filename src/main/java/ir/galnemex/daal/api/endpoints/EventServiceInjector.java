/*
 * Setters for EventService's two protected interface fields; the factory calls both, and each one
 * writes only its own field.
 */
package ir.galnemex.daal.api.endpoints;

public final class EventServiceInjector {

    public static void setSecondaryApi(
            final EventService instance,
            final ir.galnemex.daal.api.service.EventService listener) {
        instance.secondaryApi = listener;
    }

    public static void setFeedbackApi(
            final EventService instance,
            final ir.galnemex.daal.api.service.EventService listener) {
        instance.feedbackApi = listener;
    }

}
