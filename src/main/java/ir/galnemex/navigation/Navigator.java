/*
 * Tracks progress along the first leg of a route and turns position updates into navigation events
 * for a MovingObjectListener. The constructor precomputes a bounding box for each step and one
 * event per step boundary, plus a final ARRIVED event. update then builds a position and refreshes
 * the shared NavigationRoute state: upcoming instructions, next instruction, remaining distance
 * and duration, and speed limit. From speed and distance it decides whether to send an immediate
 * instruction or a milestone announcement. applyEdgeUpdates replaces traffic durations and needs
 * an earlier update to have set the position and state.
 */
package ir.galnemex.navigation;

import ir.galnemex.commons.geo.EsriPointConverter;
import ir.galnemex.commons.geo.GeoUtils;
import ir.galnemex.matching.spatial.GeoCalculator;
import ir.galnemex.matching.spatial.GeoCalculatorImpl;
import ir.galnemex.geo.EdgeInfo;
import ir.galnemex.geo.GeoPoint;
import ir.galnemex.geo.Maneuver;
import ir.galnemex.geo.Route;
import ir.galnemex.geo.RouteLeg;
import ir.galnemex.geo.RouteStep;
import ir.galnemex.navigation.model.NavigationEvent;
import ir.galnemex.navigation.model.NavigationPosition;
import ir.galnemex.navigation.model.NavigationRoute;
import ir.galnemex.navigation.util.Pair;
import ir.galnemex.tracking.MovingObjectListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Follows a route from position updates and passes the resulting navigation
 * instructions to the listener.
 */
public class Navigator {
    // @formatter:off
    private static final Logger LOG = LoggerFactory.getLogger(Navigator.class);
    /**
     * Milestone distances at which an upcoming maneuver is announced in advance. The highway set,
     * used from speed 20 up, puts the first announcement further out.
     */
    private static final double[] thresholdsNormal = new double[] { 200, 800, 1500 };
    private static final double[] thresholdsHighway = new double[] { 400, 800, 1500 };
    // @formatter:on

    private GeoCalculator distanceCalculator = new GeoCalculatorImpl();

    /**
     * Last position given to announce; applyEdgeUpdates recomputes the duration from it.
     */
    private NavigationPosition position;

    private Route route;
    /**
     * Created lazily by updateState and updated in place afterwards; it stays null until the first
     * update that reaches a listener.
     */
    private NavigationRoute currentState = null;
    /**
     * Keyed by the start point of each step after the first, plus the route end. Being a
     * LinkedHashMap, its key order follows the steps, so getUpcomingInstructions can slice it by
     * step index; an equal key replaces the earlier value but keeps its position.
     */
    private Map<GeoPoint, NavigationEvent> instructionsByEdge;
    /**
     * Entry k is the maneuver at the end of step k. One event is added per step from step 1 on,
     * then ARRIVED, so the list holds as many entries as there are steps.
     */
    private List<NavigationEvent> instructions;
    /**
     * Last event sent to the listener; a new event is sent only when isDifferentFrom reports a
     * change against it.
     */
    private volatile NavigationEvent lastInstruction;
    private MovingObjectListener listener;
    /**
     * Distance from each point of step cachedStepIndex to that step's last point, truncated to
     * int; it is rebuilt only when the step index changes.
     */
    private int[] remainingDistances;
    private int cachedStepIndex = -1;

    /**
     * These are copied from the config once, so changing the config later has no effect here.
     */
    private final double considerDistance;
    private final double actDistance;
    private final double milestoneVariance;
    private final double reactionTime;
    private final double averageVoiceTime;

    /**
     * Builds the bounding boxes of the route steps and the instructions between them.
     * A default configuration is loaded when none is given.
     */
    public Navigator(Route route, MovingObjectListener listener, NavigationConfig navigatorConfig) {
        // A null config is replaced by one read from navigator.properties, or from its defaults.
        if (navigatorConfig == null) {
            navigatorConfig = new NavigationConfig();
            navigatorConfig.load();
        }

        // @formatter:off
        considerDistance = navigatorConfig.getChangeDirDistanceToConsider();
        actDistance = navigatorConfig.getChangeDirDistanceToAct();
        milestoneVariance = navigatorConfig.getDistanceMilestoneVariance();
        reactionTime = navigatorConfig.getReactionTime();
        averageVoiceTime = navigatorConfig.getAverageVoiceTime();
        // @formatter:on

        this.route = route;

        this.instructionsByEdge = new LinkedHashMap<>();
        this.instructions = new ArrayList<>();
        this.listener = listener;

        if (route == null) {
            return;
        }

        int stepCounter = -1;
        List<RouteStep> steps = route.getFirstLeg().getSteps();
        for (RouteStep step : steps) {
            stepCounter++;

            List<GeoPoint> points = step.getPoints();
            // Starting from the extremes lets the first point set every bound; a step with no
            // points keeps these extremes.
            double minLon = Double.MAX_VALUE;
            double maxLon = -Double.MAX_VALUE;
            double minLat = Double.MAX_VALUE;
            double maxLat = -Double.MAX_VALUE;
            for (GeoPoint point : points) {
                double px = point.getLongitude();
                double py = point.getLatitude();
                minLon = Math.min(minLon, px);
                maxLon = Math.max(maxLon, px);
                minLat = Math.min(minLat, py);
                maxLat = Math.max(maxLat, py);
            }
            // The box is stored as a pair of corners, minimum longitude and latitude first, then
            // the maxima.
            step.setCoordinateTransform(new Pair<GeoPoint, GeoPoint>(new GeoPoint(minLon, minLat),
                    new GeoPoint(maxLon, maxLat)));

            // The first step has no preceding turn, so it only gets its box.
            if (stepCounter == 0) {
                continue;
            }

            List<GeoPoint> prevPoints = steps.get(stepCounter - 1).getPoints();
            // The previous step's second-to-last point and this step's first point give the
            // bearing into the turn, which needs the previous step to have at least two points.
            GeoPoint prevP = prevPoints.get(prevPoints.size() - 2);

            GeoPoint currentP = points.get(0);
            // The event index equals stepCounter, the step that begins after this maneuver.
            NavigationEvent ev = new NavigationEvent(stepCounter, step.getManeuver(), null,
                    GeoUtils.bearing(prevP, currentP));
            this.instructions.add(ev);
            this.instructionsByEdge.put(step.getStartLocation(), ev);
        }

        // The closing event has index steps.size() and is keyed by the route end, so it follows
        // the last step's event in both collections.
        NavigationEvent finalEv = new NavigationEvent(steps.size(), Maneuver.create("ARRIVED",
                "\u0628\u0647 \u0645\u0642\u0635\u062f \u0631\u0633\u06cc\u062f\u06cc\u062f"));
        this.instructions.add(finalEv);
        this.instructionsByEdge.put(route.getEndLocation(), finalEv);
    }

    /**
     * Walks the stored events from the current step on, adding up step distances. An event gets
     * the sum since the last kept event only when that sum exceeds actDistance, and only events
     * that are neither silent nor intermediate are kept, which resets the sum. Example: 300 left
     * in the current step whose event is silent, then 500 for the next step, keeps the second
     * event with 800.
     */
    protected Map<GeoPoint, NavigationEvent> getUpcomingInstructions(final NavigationPosition position) {
        Map<GeoPoint, NavigationEvent> result = new LinkedHashMap<GeoPoint, NavigationEvent>();

        int startIndex = position.getStepIndex();

        // we already arrived. No instructions to give
        if (startIndex >= this.instructionsByEdge.size() + 1) {
            return result;
        }

        // Key position i holds the event at the end of step i, so slicing from the current step
        // index skips maneuvers already passed.
        List<GeoPoint> nextSteps = new ArrayList<GeoPoint>(this.instructionsByEdge.keySet());
        nextSteps = nextSteps.subList(startIndex, this.instructionsByEdge.keySet().size());
        double accumulatedDist = 0;
        for (GeoPoint step : nextSteps) {
            NavigationEvent toCopy = this.instructionsByEdge.get(step);
            NavigationEvent ins = new NavigationEvent(toCopy.getIndex(), toCopy.getManeuver(), null,
                    toCopy.getBearing());

            // Only the first pass uses the real position; later steps are measured from their
            // first point, which gives their full length.
            NavigationPosition currentPosition = startIndex == position.getStepIndex() ? position
                    : new NavigationPosition(startIndex, 0, 0);

            accumulatedDist += this.getDistanceToStepEnd(currentPosition);

            if (accumulatedDist > this.actDistance) {
                ins.setDistance(accumulatedDist);
            }

            if (!ins.isSilent() && !ins.isIntermediate()) {
                result.put(step, ins);

                // reset accumulated distance. Because next instructions
                // distance must be calculated starting from the current
                // instruction. i.e. we are using milestones.
                accumulatedDist = 0;
            }

            // index is used to recognize current subroute
            startIndex++;

        }

        return result;
    }

    private void announce(double speed, NavigationPosition position) {
        if (this.listener == null) {
            return;
        }
        this.position = position;
        // updateState must run first, because it creates currentState, which findInstructionAfter
        // uses below.
        updateState(position);
        Pair<NavigationEvent, Double> ins = findNextEvent(position);
        NavigationEvent event = ins.getFirst();
        double dist = ins.getSecond();

        // use a minimum speed of 5
        if (speed < 5) {
            speed = 5;
        }

        // With reactionTime 5 and averageVoiceTime 4 at speed 10, minConsider is 20, maxConsider
        // 40, distToAct 50 and distToPlay 50 + 40 + 20 = 110. At speed 20 it would be 100 + 80 +
        // 40 = 220, capped to 120.
        double minConsider = 2 * speed;
        double maxConsider = 4 * speed;
        double distToAct = speed * this.reactionTime;
        double distToPlay = distToAct + speed * this.averageVoiceTime + minConsider;

        distToPlay = Math.min(distToPlay, 120); // announce distance is capped at 120

        // Inside the announce distance the maneuver is given now without a distance, and repeated
        // only when it differs from the last event sent.
        if (Math.abs(dist) <= distToPlay) {
            NavigationEvent result = new NavigationEvent(event.getIndex(), event.getManeuver(), null);
            if (!result.isDifferentFrom(lastInstruction)) {
                return;
            }

            // attach the following instruction when this one needs it
            NavigationEvent nextEvent = currentState.findInstructionAfter(result);
            // A following event is attached only when the result asks for one and that event is
            // not the arrival.
            if (result.needsNextInstruction() && nextEvent != null && !"ARRIVED".equals(nextEvent.getCommand())) {
                result.setNextEvent(new NavigationEvent(nextEvent.getIndex(), nextEvent.getManeuver()));
            }

            this.listener.onNavigationEvent(result);
            this.lastInstruction = result;
            return;
        }

        // Intermediate events get no milestone announcements.
        if (event.isIntermediate()) {
            return;
        }

        // check milestones
        double[] thresholds = thresholdsNormal;
        if (speed >= 20) { // higher speeds use the highway thresholds
            thresholds = thresholdsHighway;
        }
        // Each threshold opens a window of distances. At speed 10, threshold 200 gives
        // maxConsidersg 220, selMax min(240, 260) = 240 and selMin max(180, 200) = 200, so [200,
        // 240]; threshold 800 gives min(840, 860) and max(780, 700), so [780, 840].
        for (double threshold : thresholds) {
            double maxConsidersg = threshold + minConsider;
            double minConsiderst = maxConsidersg - maxConsider;

            double selMax = Math.min(maxConsidersg + minConsider, threshold + 60);
            double selMin;

            if (threshold > 400) {
                selMin = Math.max(minConsiderst, threshold - 100);
            } else {
                selMin = Math.max(minConsiderst, threshold);
            }

            if (dist <= selMax && dist >= selMin) {
                Maneuver maneuver = event.getManeuver();
                // Only the 1500 thresholds exceed 1000 and are announced as KEEP_GOING. 400 and
                // 800 get a new Maneuver built from the original's command and text, and 200 keeps
                // the original object.
                if (threshold > 1000) { // too far. don't specify maneuver
                    maneuver = Maneuver.create("KEEP_GOING",
                            "\u0628\u0647 \u0645\u0633\u06cc\u0631 \u062e\u0648\u062f \u0627\u062f\u0627\u0645\u0647 \u062f\u0647\u06cc\u062f");
                } else if (threshold > 200) { // plain copy of the maneuver
                    maneuver = Maneuver.create(maneuver.getCommand(), maneuver.getManeuver());
                }

                // Neither threshold array holds 0, so info is the threshold itself.
                Double info = (threshold == 0) ? null : threshold;
                NavigationEvent result = new NavigationEvent(event.getIndex(), maneuver, info);
                if (result.isDifferentFrom(lastInstruction)) {
                    this.listener.onNavigationEvent(result);
                    this.lastInstruction = result;
                }
            }

        }

    }

    /**
     * Public entry point. The step index, the index of the segment's start point within that step
     * and the fraction along that segment locate the vehicle; with no listener, nothing is stored
     * or sent.
     */
    public void update(double speed, int step, int edge, double fraction) {
        NavigationPosition position = new NavigationPosition(step, edge, fraction);
        announce(speed, position);
    }

    /**
     * Returns the next navigation instruction for the given position.
     */
    protected NavigationEvent getInstruction(NavigationPosition position) {
        Pair<NavigationEvent, Double> eventInfo = findNextEvent(position);
        NavigationEvent event = eventInfo.getFirst();
        double distance = eventInfo.getSecond();

        // With the defaults: within 10 a copy of the stored event with its bearing, up to 1000 a
        // copy, beyond that KEEP_GOING with index -1; each carries the distance.
        if (distance <= this.actDistance) {
            return new NavigationEvent(event.getIndex(), event.getManeuver(), distance, event.getBearing());
        }

        if (distance <= this.considerDistance) {
            return new NavigationEvent(event.getIndex(), event.getManeuver(), distance);
        }

        // Too far away, just say to keep going until the next step to consider.
        return new NavigationEvent(-1, Maneuver.create("KEEP_GOING",
                "\u0628\u0647 \u0645\u0633\u06cc\u0631 \u062e\u0648\u062f \u0627\u062f\u0627\u0645\u0647 \u062f\u0647\u06cc\u062f"),
                distance);
    }

    /**
     * Returns the remaining distance to the destination.
     */
    protected double computeRemainingDistance(NavigationPosition position) {
        // Adds the rest of the current step to each later step's stored distance; the current
        // step's own stored distance is not used.
        List<RouteStep> steps = route.getFirstLeg().getSteps();
        double accDist = getDistanceToStepEnd(position);
        for (int i = position.getStepIndex() + 1; i < steps.size(); i++) {
            accDist += steps.get(i).getDistance();
        }
        return accDist;
    }

    /**
     * Returns the remaining duration to the destination.
     */
    protected double computeRemainingDuration(NavigationPosition position) {
        RouteLeg routeLeg = route.getFirstLeg();
        RouteStep step = getStep(position.getStepIndex());
        double distanceLeft = getDistanceToStepEnd(position);
        double stepLength = step.getDistance();
        double duration = 0;
        if (stepLength > 0) {
            // Time in the current step is prorated by the distance left: 50 left of 200, with 40
            // in traffic, adds 10. A zero-length step adds nothing.
            double remainingFactor = distanceLeft / stepLength;
            duration += remainingFactor * step.getDurationInTraffic();
        }
        List<RouteStep> steps = routeLeg.getSteps();

        for (int i = position.getStepIndex() + 1; i < steps.size(); i++) {
            double durationInTraffic = steps.get(i).getDurationInTraffic();
            duration += durationInTraffic;
        }
        return duration;
    }

    private RouteStep getStep(Integer stepIndex) {
        return route.getFirstLeg().getSteps().get(stepIndex);
    }

    private double getSpeedLimitAt(NavigationPosition position) {
        RouteStep step = getStep(position.getStepIndex());
        double distanceLeft = getDistanceToStepEnd(position);
        double stepLength = step.getDistance();
        // Progress is the share of the step already covered: 0 at its start, and 1 at its end or
        // for a zero-length step.
        double progress = 1 - (stepLength > 0 ? distanceLeft / stepLength : 0);
        return step.getSpeedLimit(progress);
    }

    /**
     * Update navigation info
     */
    protected synchronized NavigationRoute updateState(NavigationPosition position) {
        if (currentState == null) {
            currentState = new NavigationRoute();
        }

        currentState.setUpcomingInstructions(getUpcomingInstructions(position));
        currentState.setNextInstruction(getInstruction(position));
        currentState.setRemainingDistance(computeRemainingDistance(position));
        currentState.setRemainingDuration(computeRemainingDuration(position));

        currentState.setCurrentStep(getStep(position.getStepIndex()));
        currentState.setSpeedLimit(getSpeedLimitAt(position));

        return currentState;
    }

    public NavigationRoute getState() {
        return currentState;
    }

    /**
     * Returns the bearing from the first to the second point of the first step, or 0 when that
     * step is missing or has fewer than two points.
     */
    public double getFirstSegmentLength() {
        // first segment of the first step
        List<RouteStep> steps = route.getFirstLeg().getSteps();
        if (steps != null && steps.size() > 0) {
            RouteStep step = steps.get(0);
            if (step != null) {
                List<GeoPoint> segment = step.getPoints();
                if (segment != null && segment.size() > 1) {
                    GeoPoint ptLocation = segment.get(0);
                    GeoPoint p = segment.get(1);
                    return GeoUtils.bearing(ptLocation, p);
                }
            }
        }
        return 0;
    }

    /**
     * Updates are applied one by one, so an unmatched edge throws after earlier durations are
     * already set. getState() and position are null until an update has reached a listener.
     * Returns true and calls onPosition with the old and new durations only when the recomputed
     * duration differs exactly.
     */
    public boolean applyEdgeUpdates(List<EdgeInfo> edgeUpdates) throws StepNotFoundException {
        RouteLeg routeLeg = route.getFirstLeg();

        for (EdgeInfo edgeInfo : edgeUpdates) {
            String edge = edgeInfo.getEdges();
            RouteStep step = routeLeg.getStep(edge);

            if (step == null) {
                throw new StepNotFoundException("No step with given edges found: " + edge, edge);
            }

            step.setDurationInTraffic(edgeInfo.getDurationInTraffic());
        }

        // now once everything is updated, apply them all to current position
        double prevRemainingDuration = getState().getRemainingDuration();
        double remainingDuration = computeRemainingDuration(position);
        getState().setRemainingDuration(remainingDuration);

        if (prevRemainingDuration != remainingDuration) {
            this.listener.onPosition(prevRemainingDuration, remainingDuration);
            return true;
        }
        return false;
    }

    /**
     * For the current position on route, compute the next instruction and the
     * distance to it.
     */
    private Pair<NavigationEvent, Double> findNextEvent(NavigationPosition loc) {
        if (null == loc) {
            return null;
        }
        loc = new NavigationPosition(loc.getStepIndex(), loc.getEdgeIndex(), loc.getFraction());
        double dist = 0;
        int iInstr = loc.getStepIndex();

        // Skip over upcoming silent instructions.
        while (instructions.get(iInstr).isSilent()) {
            // Each silent event adds the rest of its step; later steps are measured from their
            // first point, so their full length is added.
            dist += getDistanceToStepEnd(loc);
            iInstr++;
            loc = new NavigationPosition(iInstr, 0, 0);
        }

        // Distance to the next non-silent instruction.

        dist += getDistanceToStepEnd(loc);

        // instructions index iInstr is the event at the end of step iInstr, the first non-silent
        // one reached.
        NavigationEvent instruction = instructions.get(iInstr);
        return new Pair<NavigationEvent, Double>(instruction, dist);
    }

    /**
     * Compute the distance to the end of the current step.
     */
    private double getDistanceToStepEnd(NavigationPosition loc) {
        // The cache is keyed by step index alone, and segment lengths of 10.7 and 5.6 give cached
        // values 15, 5 and 0.
        int idx = loc.getStepIndex();
        if (idx != cachedStepIndex) {
            cachedStepIndex = idx;
            List<GeoPoint> points = getStep(idx).getPoints();

            // cache the distance from each point to the end of the step
            remainingDistances = new int[points.size()];
            remainingDistances[points.size() - 1] = 0;
            for (int i = points.size() - 2; i > -1; i--) {
                double segment = (distanceCalculator.distance(
                        EsriPointConverter.toEsriPoint(points.get(i)),
                        EsriPointConverter.toEsriPoint(points.get(i + 1))));
                // The int cast truncates at each addition: 0 + 5.6 becomes 5, then 5 + 10.7
                // becomes 15.
                remainingDistances[i] = (int) (remainingDistances[i + 1] + segment);
            }
        }
        List<GeoPoint> points = getStep(idx).getPoints();
        int si = loc.getEdgeIndex(); // index of start point
        int ei = si + 1; // index of end point
        // A start index on the last point means the end of the step is already reached.
        if (ei >= points.size()) {
            return 0;
        }
        Double frac = clampFraction(loc.getFraction());

        // The unfinished part of the current segment plus the cached remainder from its end point;
        // fraction 0.25 on the 10.7 segment gives 8.025 + 5 = 13.025.
        double dist = (1 - frac) * distanceCalculator.distance(EsriPointConverter.toEsriPoint(points
                .get(si)), EsriPointConverter.toEsriPoint(points.get(ei)));
        return dist + remainingDistances[ei];
    }

    private Double clampFraction(double fraction) {
        return clampFractionStrict(fraction, false);
    }

    /**
     * Values up to 1e-10 outside [0, 1] are accepted, and values within 1e-10 of either end snap
     * to it. Beyond that, strict true returns null and strict false throws
     * IllegalArgumentException; clampFraction passes false, so it never returns null.
     */
    private Double clampFractionStrict(double fraction, boolean strict) {
        if (fraction < -0.0000000001 || fraction > 1.0000000001) {
            if (strict) {
                return null;
            } else {
                throw new IllegalArgumentException("fraction is " + fraction);
            }
        }
        if (fraction < 0.0000000001)
            fraction = 0d;
        if (fraction > 0.9999999999)
            fraction = 1d;
        return fraction;
    }

}
