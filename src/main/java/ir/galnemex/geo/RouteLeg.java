/*
 * Leg of a route that adds ordered RouteStep objects, an end address and restriction strings to
 * the distance, duration and endpoints from TravelSummary. Steps are keyed by their edges string:
 * getStepNames lists these keys in order, and getStep finds a step through a lazily built map.
 * matchesSteps compares two legs starting from their final steps.
 */
package ir.galnemex.geo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Route leg data with its steps and restrictions
 */
public class RouteLeg extends TravelSummary {
    @Expose
    @SerializedName("steps")
    private List<RouteStep> steps;

    @Expose
    @SerializedName("end_address")
    private String endAddress;

    @Expose
    @SerializedName("duration_in_traffic")
    private long durationInTraffic;

    @Expose
    @SerializedName("start_restriction")
    private String startRestriction;

    @Expose
    @SerializedName("end_restriction")
    private String endRestriction;

    @Expose
    @SerializedName("leg_restriction")
    private String legRestriction;

    @Expose
    @SerializedName("restrictionNames")
    private Map<String, String> restrictionNames;
    /**
     * Cache from edges string to step with no Expose annotation, filled on the first getStep call;
     * when two steps share an edges string, the later one replaces the earlier.
     */
    private Map<String, RouteStep> stepsByName;

    public List<RouteStep> getSteps() {
        return steps;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public long getDurationInTraffic() {
        return durationInTraffic;
    }

    public String getStartRestriction() {
        return startRestriction;
    }

    public String getEndRestriction() {
        return endRestriction;
    }

    public String getLegRestriction() {
        return legRestriction;
    }

    public Map<String, String> getRestrictionNames() {
        return restrictionNames;
    }

    private Map<String, RouteStep> getStepsByName() {
        if (stepsByName == null) {
            stepsByName = new HashMap<>();
            for (RouteStep step : steps)
                stepsByName.put(step.getEdges(), step);
        }
        return stepsByName;
    }

    public boolean matchesSteps(RouteLeg otherLeg) {
        ListIterator<RouteStep> itThis = this.getSteps().listIterator(this.steps.size());
        ListIterator<RouteStep> itOther = otherLeg.getSteps().listIterator(otherLeg.getSteps().size());

        while (true) {
            // This leg ran out first, so every step checked matched a trailing step of the other
            // leg; an empty leg therefore matches any leg.
            if (!itThis.hasPrevious())
                return true;

            if (!itOther.hasPrevious())
                return false;

            RouteStep thisStep = itThis.previous();
            RouteStep otherStep = itOther.previous();

            // Every step except this leg's first needs an identical polyline, while the first step
            // only needs its trailing points to match. For example, with this [A,B,C] and other
            // [X,Y,B,C], C and B are compared by polyline and A is compared with Y by points.
            if (itThis.hasPrevious()) {
                if (!thisStep.getPolyline().equals(otherStep.getPolyline()))
                    return false;
            } else {
                if (!thisStep.matchesPoints(otherStep))
                    return false;
            }
        }
    }

    public List<String> getStepNames() {
        List<String> stepNames = new ArrayList<>();

        for (RouteStep step : steps) {
            stepNames.add(step.getEdges());
        }

        return stepNames;
    }

    public RouteStep getStep(String edges) {
        return getStepsByName().get(edges);
    }
}
