package ir.galnemex.navigation.model;

import ir.galnemex.geo.GeoPoint;
import ir.galnemex.geo.RouteStep;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The navigator's state for the current position: upcoming instructions keyed by their turn point,
 * the next instruction, what remains of the route, the current step and its speed limit.
 */
public class NavigationRoute {

    private Map<GeoPoint, NavigationEvent> upcomingInstructions = new LinkedHashMap<>();
    private NavigationEvent nextInstruction;
    private double remainingDistance;
    private double remainingDuration;
    private RouteStep currentStep;
    private double speedLimit;

    public void setUpcomingInstructions(Map<GeoPoint, NavigationEvent> upcomingInstructions) {
        this.upcomingInstructions = upcomingInstructions;
    }

    /**
     * Upcoming instructions in route order.
     */
    public Map<GeoPoint, NavigationEvent> getEventMap() {
        return upcomingInstructions;
    }

    public void setNextInstruction(NavigationEvent nextInstruction) {
        this.nextInstruction = nextInstruction;
    }

    public NavigationEvent getCurrentEvent() {
        return nextInstruction;
    }

    /**
     * The first upcoming instruction of a later step than event's; null when there is none.
     */
    public NavigationEvent findInstructionAfter(NavigationEvent event) {
        for (NavigationEvent upcoming : upcomingInstructions.values()) {
            if (upcoming.getIndex() > event.getIndex()) {
                return upcoming;
            }
        }
        return null;
    }

    public double getRemainingDistance() {
        return remainingDistance;
    }

    public void setRemainingDistance(double remainingDistance) {
        this.remainingDistance = remainingDistance;
    }

    public double getRemainingDuration() {
        return remainingDuration;
    }

    public void setRemainingDuration(double remainingDuration) {
        this.remainingDuration = remainingDuration;
    }

    public void setCurrentStep(RouteStep currentStep) {
        this.currentStep = currentStep;
    }

    /**
     * The route step being driven.
     */
    public RouteStep getManeuver() {
        return currentStep;
    }

    public void setSpeedLimit(double speedLimit) {
        this.speedLimit = speedLimit;
    }

    /**
     * Speed limit at the current position of the step, 0 when unknown.
     */
    public double getSpeedLimit() {
        return speedLimit;
    }
}
