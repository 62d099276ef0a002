package ir.galnemex.matching.road;

import com.esri.core.geometry.Point;

/**
 * One straight piece of the route, between two consecutive points of a step.
 */
public class RoadEdge {

    private final RouteLocation routeLocation;
    private final Point start;
    private final Point end;
    private final double length;
    /**
     * Distance along the route from its start to this edge's start, in metres.
     */
    private final double routeOffset;

    public RoadEdge(RouteLocation routeLocation, Point start, Point end, double length, double routeOffset) {
        this.routeLocation = routeLocation;
        this.start = start;
        this.end = end;
        this.length = length;
        this.routeOffset = routeOffset;
    }

    public RouteLocation getRouteLocation() {
        return routeLocation;
    }

    public Point getStart() {
        return start;
    }

    public Point getEnd() {
        return end;
    }

    public double getLength() {
        return length;
    }

    public double getRouteOffset() {
        return routeOffset;
    }
}
