package ir.galnemex.daal.models.startup_action;

/**
 * One thing to do once at start-up: its id and how it is run.
 */
public class StartUpAction {
    private int id;
    private int type;

    public StartUpAction(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
