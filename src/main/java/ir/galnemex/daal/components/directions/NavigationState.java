/*
 * Holds the latest navigation snapshot, which MovingTracker writes on its worker thread and other
 * threads read; every field is volatile, so readers see the newest reference without locking.
 * Route-derived getters return null until a route is set, and isReady reports whether heading,
 * location and route are all present.
 */
package ir.galnemex.daal.components.directions;

import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.geo.GeoPoint;
import ir.galnemex.geo.RouteStep;
import ir.galnemex.geo.TrafficEvent;
import ir.galnemex.navigation.model.NavigationEvent;
import ir.galnemex.navigation.model.NavigationRoute;
import ir.galnemex.tracking.RouteTracker.MatchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NavigationState {

    private volatile Float heading;

    private volatile LatLng location;

    private volatile NavigationRoute route;

    /**
     * Starts empty, but setSteps stores whatever reference it is given, null included.
     */
    private volatile List<TrafficEvent> steps = new ArrayList<>();

    private volatile MatchResult snapResult;

    public Float getHeading() {
        return heading;
    }

    public void setHeading(Float heading) {
        this.heading = heading;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public void setRoute(NavigationRoute route) {
        this.route = route;
    }


    public void setSteps(List<TrafficEvent> steps) {
        this.steps = steps;
    }

    public boolean isReady() {
        return heading != null && location != null && route != null;
    }

    /**
     * Null before the first route; otherwise the event the route reports as current.
     */
    public NavigationEvent getCurrentStep() {
        if (route == null) {
            return null;
        }
        return route.getCurrentEvent();
    }

    public Integer getRemainingDistance() {
        if (route == null) {
            return null;
        }
        // Truncates toward zero: 1234.9 becomes 1234.
        return ((Double)route.getRemainingDistance()).intValue();
    }

    public Integer getRemainingDuration() {
        if (route == null) {
            return null;
        }
        // The cast also truncates, so 59.7 becomes 59.
        return (int)route.getRemainingDuration();
    }

    public Map<GeoPoint, NavigationEvent> getStepMap() {
        if (route == null) {
            return null;
        }
        return route.getEventMap();
    }

    public List<TrafficEvent> getSteps() {
        return steps;
    }

    public RouteStep getManeuver() {
        if (route == null) {
            return null;
        }
        return route.getManeuver();
    }

    public Double getSnapDistance() {
        if (route == null) {
            return null;
        }
        return route.getSpeedLimit();
    }

    public MatchResult getSnapResult() {
        return snapResult;
    }

    public void setSnapResult(MatchResult snapResult) {
        this.snapResult = snapResult;
    }
}
