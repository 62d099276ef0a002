package ir.galnemex.matching.road;

import com.esri.core.geometry.Point;

/**
 * A position on a road edge: offset is the covered part of the edge, in [0, 1]; heading is the
 * direction of travel there, in degrees from north.
 */
public class MatchedPosition {

    private final RoadEdge edge;
    private final double offset;
    private final Point point;
    private final Double heading;

    public MatchedPosition(RoadEdge edge, double offset, Point point, Double heading) {
        this.edge = edge;
        this.offset = offset;
        this.point = point;
        this.heading = heading;
    }

    public RoadEdge getEdge() {
        return edge;
    }

    public double getOffset() {
        return offset;
    }

    public Point getPoint() {
        return point;
    }

    public Double getHeading() {
        return heading;
    }

    /**
     * Distance along the route from its start to this position, in metres.
     */
    public double getRouteDistance() {
        return edge.getRouteOffset() + offset * edge.getLength();
    }
}
