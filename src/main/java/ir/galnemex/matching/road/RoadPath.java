package ir.galnemex.matching.road;

/**
 * The way along the route from one matched position to another.
 */
public class RoadPath {

    private final MatchedPosition source;
    private final MatchedPosition target;
    private final double length;

    public RoadPath(MatchedPosition source, MatchedPosition target, double length) {
        this.source = source;
        this.target = target;
        this.length = length;
    }

    public MatchedPosition getSource() {
        return source;
    }

    public MatchedPosition getTarget() {
        return target;
    }

    /**
     * In metres.
     */
    public double getLength() {
        return length;
    }
}
