package ir.galnemex.matching.road;

/**
 * How far a vehicle drives between two positions on the route. The route is driven forwards only;
 * a position up to BACKWARD_TOLERANCE metres behind the previous one is GPS noise around a vehicle
 * standing still, and a position further back cannot be reached.
 */
public class MatchingPolicy {

    static final double BACKWARD_TOLERANCE = 15;

    /**
     * The path from source to target, or null when target cannot be reached from source.
     */
    public RoadPath route(MatchedPosition source, MatchedPosition target) {
        double length = target.getRouteDistance() - source.getRouteDistance();
        if (length < -BACKWARD_TOLERANCE) {
            return null;
        }
        return new RoadPath(source, target, Math.max(0, length));
    }
}
