/*
 * Keeps navigation values in SubjectHolder observables and a few plain fields, filled in bulk from
 * a NavigationState by updateFromRouteInfo or cleared by reset. The constructor resets first and
 * then subscribes applyRouteResult to routeResult, so a later postRouteResult refreshes the
 * attributes through that subscription. A separate routing2 RouteState engine is owned here and
 * reset together with this object. The state value is changed only by setState.
 */
package ir.galnemex.daal.components.directions;

import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.utils.data.rx.SubjectHolder;
import ir.galnemex.geo.GeoPoint;
import ir.galnemex.geo.Route;
import ir.galnemex.geo.RouteStep;
import ir.galnemex.geo.TrafficEvent;
import ir.galnemex.navigation.model.NavigationEvent;
import ir.galnemex.tracking.RouteTracker.MatchResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the current route and navigation values as observable holders. A route posted to
 * routeResult replaces routeAttributes with the first leg's restriction names.
 */
public class RouteState {

    /**
     * Engine object of the same simple name from routing2, cleared on each reset.
     */
    private final ir.galnemex.daal.components.routing2.RouteState routeEngine = new ir.galnemex.daal.components.routing2.RouteState();

    private final SubjectHolder<Float> progress = new SubjectHolder<>(0f);
    private final SubjectHolder<LatLng> destination = new SubjectHolder<>();
    private final SubjectHolder<NavigationEvent> navigationRoute = new SubjectHolder<>();
    private final SubjectHolder<Integer> durationSeconds = new SubjectHolder<>();
    private final SubjectHolder<Integer> distanceMeters = new SubjectHolder<>();
    private final SubjectHolder<Double> totalDistance = new SubjectHolder<>(0d);
    private final SubjectHolder<MatchResult> stopInfo = new SubjectHolder<>();

    /**
     * Starts at 0; reset leaves it unchanged, so it survives route clearing.
     */
    private final SubjectHolder<Integer> state = new SubjectHolder<>(0);
    private final SubjectHolder<Route> routeResult = new SubjectHolder<>();

    /**
     * Null until a ready NavigationState supplies a step map and again after reset, so callers
     * must handle null.
     */
    private Map<GeoPoint, NavigationEvent> alternativeRoutes = null;
    private final Map<String, String> routeAttributes = new HashMap<>();
    private RouteStep routeSummary = null;
    private List<TrafficEvent> steps = null;

    public RouteState() {
        reset();
        // The subscription is made after reset, so later resets post null, which applyRouteResult
        // ignores.
        routeResult.subscribe((route -> applyRouteResult(route)));
    }

    public SubjectHolder<Float> getProgress() {
        return progress;
    }

    public SubjectHolder<LatLng> getDestination() {
        return destination;
    }

    public SubjectHolder<NavigationEvent> getNavigationRoute() {
        return navigationRoute;
    }

    public SubjectHolder<Integer> getDurationSeconds() {
        return durationSeconds;
    }

    public SubjectHolder<Integer> getDistanceMeters() {
        return distanceMeters;
    }

    public SubjectHolder<Integer> getState() {
        return state;
    }

    public void setState(int routingState) {
        state.setValue(routingState);
    }

    public SubjectHolder<Route> getRouteResult() {
        return routeResult;
    }

    private void applyRouteResult(Route route) {
        // A null route or one with no first leg leaves the previous attributes in place.
        if (route != null && route.getFirstLeg() != null) {
            routeAttributes.clear();
            routeAttributes.putAll(route.getFirstLeg().getRestrictionNames());
        }
    }

    public String getRouteAttribute(String key) {
        return routeAttributes.get(key);
    }

    /**
     * Returns the live map, not a copy; its contents are replaced by the next route and emptied by
     * reset.
     */
    public Map<String, String> getRouteAttributes() {
        return routeAttributes;
    }

    public void postRouteResult(Route route) {
        routeResult.setValue(route);
    }

    public ir.galnemex.daal.components.routing2.RouteState getRouteEngine() {
        return routeEngine;
    }

    public Map<GeoPoint, NavigationEvent> getAlternativeRoutes() {
        return alternativeRoutes;
    }

    public SubjectHolder<MatchResult> getStopInfo() {
        return stopInfo;
    }

    public RouteStep getRouteSummary() {
        return routeSummary;
    }

    public List<TrafficEvent> getSteps() {
        return steps;
    }

    public SubjectHolder<Double> getTotalDistance() {
        return totalDistance;
    }

    public void updateFromRouteInfo(NavigationState routeInfo) {
        // A null or not-ready NavigationState clears everything through reset.
        if (routeInfo != null && routeInfo.isReady()) {
            final Float heading = routeInfo.getHeading();
            // Each nullable number from routeInfo is stored as 0 when absent, so observers never
            // see null for these values.
            progress.setValue(heading == null ? 0f : heading);
            navigationRoute.setValue(routeInfo.getCurrentStep());

            final Integer duration = routeInfo.getRemainingDuration();
            durationSeconds.setValue(duration == null ? 0 : duration);

            final Integer distance = routeInfo.getRemainingDistance();
            distanceMeters.setValue(distance == null ? 0 : distance);

            // These plain fields are assigned without notifying anyone, unlike the holders.
            alternativeRoutes = routeInfo.getStepMap();
            routeSummary = routeInfo.getManeuver();
            steps = routeInfo.getSteps();
            destination.setValue(routeInfo.getLocation());
            // stopInfo is not cleared by reset, so the last snap result stays after a reset.
            stopInfo.setValue(routeInfo.getSnapResult());
            final Double snapDistance = routeInfo.getSnapDistance();
            totalDistance.setValue(snapDistance == null ? 0d : snapDistance);
        } else {
            reset();
        }
    }

    public void reset() {
        routeEngine.reset();
        routeAttributes.clear();
        progress.setValue(0f);
        navigationRoute.setValue(null);
        durationSeconds.setValue(0);
        distanceMeters.setValue(0);
        routeResult.setValue(null);
        alternativeRoutes = null;
        routeSummary = null;
        steps = null;
        destination.setValue(null);
        totalDistance.setValue(0d);
    }

    /**
     * True when the current state equals any argument: with state 2, isInState(1, 2) is true; no
     * arguments or a null state give false.
     */
    public boolean isInState(int... s) {
        final Integer state = this.state.getValue();
        if (state == null) {
            return false;
        }
        for (int subState : s) {
            if (state == subState) {
                return true;
            }
        }
        return false;
    }
}
