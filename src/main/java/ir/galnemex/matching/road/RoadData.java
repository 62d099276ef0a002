/*
 * Turns the first leg of a route into one flat list of straight edges, each holding its step
 * index, its point index within the step and its distance from the start of the leg. getEdges()
 * returns an empty list until load() runs, and again after release().
 */
package ir.galnemex.matching.road;

import com.esri.core.geometry.Point;

import ir.galnemex.commons.geo.EsriPointConverter;
import ir.galnemex.geo.GeoPoint;
import ir.galnemex.geo.Route;
import ir.galnemex.geo.RouteStep;
import ir.galnemex.matching.spatial.GeoCalculator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The road network a route is matched against: the edges of its first leg, in driving order.
 * load() builds them; release() drops them.
 */
public class RoadData {

    private final Route route;
    private final GeoCalculator calculator;
    private List<RoadEdge> edges = Collections.emptyList();

    RoadData(Route route, GeoCalculator calculator) {
        this.route = route;
        this.calculator = calculator;
    }

    public void load() {
        List<RoadEdge> loaded = new ArrayList<>();
        // Running total of edge lengths, and each edge gets the total before it. For example,
        // edges of 100 m and 40 m start at 0 and 100.
        double offset = 0;
        List<RouteStep> steps = route.getFirstLeg().getSteps();
        for (int stepIndex = 0; stepIndex < steps.size(); stepIndex++) {
            List<GeoPoint> points = steps.get(stepIndex).getPoints();
            // A step with fewer than two points adds no edge.
            for (int i = 0; i + 1 < points.size(); i++) {
                Point start = EsriPointConverter.toEsriPoint(points.get(i));
                Point end = EsriPointConverter.toEsriPoint(points.get(i + 1));
                double length = calculator.distance(start, end);
                loaded.add(new RoadEdge(new RouteLocation(stepIndex, i), start, end, length, offset));
                offset += length;
            }
        }
        edges = loaded;
    }

    public void release() {
        edges = Collections.emptyList();
    }

    public List<RoadEdge> getEdges() {
        return edges;
    }
}
