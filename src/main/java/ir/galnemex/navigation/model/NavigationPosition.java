package ir.galnemex.navigation.model;

/**
 * A place on the route: the step, the index of the segment's start point within the step, and the
 * part of that segment already covered, in [0, 1].
 */
public class NavigationPosition {

    private final int stepIndex;
    private int edgeIndex;
    private double fraction;

    public NavigationPosition(int stepIndex, int edgeIndex, double fraction) {
        this.stepIndex = stepIndex;
        this.edgeIndex = edgeIndex;
        this.fraction = fraction;
    }

    public int getStepIndex() {
        return stepIndex;
    }

    public int getEdgeIndex() {
        return edgeIndex;
    }

    public void setEdgeIndex(int edgeIndex) {
        this.edgeIndex = edgeIndex;
    }

    public double getFraction() {
        return fraction;
    }

    public void setFraction(double fraction) {
        this.fraction = fraction;
    }
}
