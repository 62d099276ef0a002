package ir.galnemex.matching.matcher;

import ir.galnemex.matching.road.RoadPath;
import ir.galnemex.sequence.Transition;

/**
 * The move between the matched positions of two samples: the path driven and the time it took,
 * in seconds.
 */
public class MatchTransition extends Transition {

    private final RoadPath route;
    private final Double duration;

    public MatchTransition(Double probability, RoadPath route, Double duration) {
        super(probability);
        this.route = route;
        this.duration = duration;
    }

    public RoadPath getRoute() {
        return route;
    }

    public Double getDuration() {
        return duration;
    }
}
