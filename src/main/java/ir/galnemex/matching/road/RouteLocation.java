package ir.galnemex.matching.road;

/**
 * Where a road edge lies in the route: segmentIndex is the route step, stepIndex the index within
 * that step of the edge's start point (the order Navigator.update takes them in).
 */
public class RouteLocation {

    private final int segmentIndex;
    private final int stepIndex;

    public RouteLocation(int segmentIndex, int stepIndex) {
        this.segmentIndex = segmentIndex;
        this.stepIndex = stepIndex;
    }

    public int getSegmentIndex() {
        return segmentIndex;
    }

    public int getStepIndex() {
        return stepIndex;
    }
}
