/*
 * Picks display text for a navigation event: arrival text first, then description, else an empty
 * string, so callers never receive null.
 */
package ir.galnemex.daal.components.directions;

import ir.galnemex.navigation.model.NavigationEvent;

public class StepTextResolver {

    public static String getStepText(NavigationEvent navigationEvent) {
        if (navigationEvent == null) {
            return "";
        }
        String arrivalText = navigationEvent.getArrivalText();
        String originalDescription = navigationEvent.getDescription();
        if (arrivalText != null)
            return arrivalText;
        if (originalDescription != null)
            return originalDescription;
        return "";
    }

}
