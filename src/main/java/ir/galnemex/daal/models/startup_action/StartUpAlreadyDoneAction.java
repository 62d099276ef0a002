/*
 * Immutable pair of an action id and a count, both set once in the constructor with no setters.
 */
package ir.galnemex.daal.models.startup_action;

public class StartUpAlreadyDoneAction {
    private int actionId;
    private int count;

    public StartUpAlreadyDoneAction(int actionId, int count) {
        this.actionId = actionId;
        this.count = count;
    }

    public int getActionId() {
        return actionId;
    }

    public int getCount() {
        return count;
    }
}
