/*
 * Checked exception thrown by Navigator.applyEdgeUpdates that carries the edge key which matched
 * no route step.
 */
package ir.galnemex.navigation;

public class StepNotFoundException extends Exception {

    private String stepKey;

    public StepNotFoundException(String message, String stepKey) {
        super(message);
        this.stepKey = stepKey;
    }

}
