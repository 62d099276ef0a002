/*
 * Snaps a stream of timestamped location samples onto a route and drives navigation from the
 * result. The constructor loads road data for the route into a MapMatcher and builds a Navigator.
 * onSample filters each sample and feeds it, with the previous candidates, into the matcher. It
 * then updates the SampleWindow and, when an estimate exists, publishes a MatchResult to the
 * listener and the navigator. After release, samples are still recorded but are rejected.
 */
package ir.galnemex.tracking;

import com.esri.core.geometry.Point;

import ir.galnemex.commons.geo.EsriPointConverter;
import ir.galnemex.geo.EdgeInfo;
import ir.galnemex.geo.GeoPoint;
import ir.galnemex.geo.Route;
import ir.galnemex.geo.TrafficEvent;
import ir.galnemex.matching.matcher.MapMatcher;
import ir.galnemex.matching.matcher.MatchCandidate;
import ir.galnemex.matching.matcher.MatchSample;
import ir.galnemex.matching.matcher.SampleWindow;
import ir.galnemex.matching.road.MatchedPosition;
import ir.galnemex.matching.road.MatchingPolicy;
import ir.galnemex.matching.road.RoadData;
import ir.galnemex.matching.road.RoadDataFactory;
import ir.galnemex.matching.spatial.GeoCalculator;
import ir.galnemex.matching.spatial.GeoCalculatorImpl;
import ir.galnemex.matching.store.CandidateStore;
import ir.galnemex.navigation.Navigator;
import ir.galnemex.navigation.StepNotFoundException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RouteTracker {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(RouteTracker.class);
    /**
     * Shared by every tracker for the filtering in processSample; the matcher is given a separate
     * instance.
     */
    private static final GeoCalculator geoCalculator = new GeoCalculatorImpl();
    private RoadData roadData;
    private MapMatcher matcher;
    private MatchResult lastResult;
    private final MovingObjectListener listener;
    private Navigator navigation;

    private boolean useAlternate;
    private final String tag;

    private final int minInterval;
    private final double minDistance;
    private final int sampleLimit;

    private final double primaryWeight;
    private final double alternateWeight;
    private final double searchRadius;
    private final double searchTolerance;
    private final double maxSearchDistance;
    private final double turnPenalty;
    private final double changePenalty;
    private final int windowOverlap;
    private final int windowSize;
    private final SampleHistory history;
    private SampleWindow window;

    public RouteTracker(Route route,
                        MovingObjectListener listener,
                        List<TrafficEvent> roadSegments,
                        MovingObjectConfig config,
                        boolean useAlternate) {
        // Only the first leg is checked. It must exist and have at least one step.
        if (route == null ||
                route.getFirstLeg() == null ||
                route.getFirstLeg().getSteps() == null ||
                route.getFirstLeg().getSteps().isEmpty()) {
            throw new IllegalArgumentException("Route is not valid");
        }
        // A missing config is replaced by defaults, and apply() loads their properties before any
        // value is read below.
        if (config == null) {
            config = new MovingObjectConfig();
            config.apply();
        }

        this.listener = listener;
        this.navigation = new Navigator(route, listener, config.getNavigationConfig());
        this.useAlternate = useAlternate;

        tag = "";
        // Each setting is copied once into a final field, so later changes to the config object do
        // not reach this tracker.
        minInterval = config.getSnapOnRoadConfig().getMatcherIntervalMin();
        minDistance = config.getSnapOnRoadConfig().getMatcherDistanceMin();
        sampleLimit = config.getSnapOnRoadConfig().getTrackerStateTtl();
        primaryWeight = config.getSnapOnRoadConfig().getMatcherGpsRadius();
        alternateWeight = config.getSnapOnRoadConfig().getMatcherNetworkRadius();
        searchRadius = config.getSnapOnRoadConfig().getMatcherEmissionSigma();
        searchTolerance = config.getSnapOnRoadConfig().getMatcherEmissionAzimuthSigma();
        maxSearchDistance = config.getSnapOnRoadConfig().getMatcherLambda();
        turnPenalty = config.getSnapOnRoadConfig().getMatcherIntervalMax();
        changePenalty = config.getSnapOnRoadConfig().getMatcherIntervalMaxSecond();
        windowOverlap = config.getSnapOnRoadConfig().getMemoryTimeMax();
        windowSize = config.getSnapOnRoadConfig().getSequenceStatesMax();

        history = new SampleHistory();
        // SampleWindow holds the last sample and candidates that are fed back into the matcher on
        // the next call.
        window = new SampleWindow(windowSize, windowOverlap);

        // initMatcher must run first, because setRoadSegments throws NullPointerException while
        // matcher is null.
        initMatcher(route);
        setRoadSegments(roadSegments);
    }

    /**
     * After this, processSample returns false, getRoadSegments returns an empty list,
     * setRoadSegments throws and getNavigation returns null.
     */
    public void release() {
        matcher = null;
        navigation = null;
        RoadData roadData = this.roadData;
        if (roadData != null) {
            roadData.release();
        }
    }

    public Navigator getNavigation() {
        return navigation;
    }

    private void initMatcher(Route route) {
        logger.debug("received road data request");
        roadData = RoadDataFactory.create(route);
        roadData.load();

        matcher = new MapMatcher(roadData, new CandidateStore<>(), new MatchingPolicy(), new GeoCalculatorImpl(),
                listener, null);
        // True selects primaryWeight and false selects alternateWeight, the same mapping used in
        // setUseAlternate.
        matcher.setWeight(useAlternate ? primaryWeight : alternateWeight);

        matcher.setSearchRadius(searchRadius);
        matcher.setSearchTolerance(searchTolerance);
        matcher.setMaxSearchDistance(maxSearchDistance);
        matcher.setTurnPenalty(turnPenalty);
        matcher.setChangePenalty(changePenalty);
    }

    /**
     * useAlternate is unboxed, so it must not be null, and it reaches the matcher before the
     * sample does. Returns false for a rejected sample and true when the sample was filtered or
     * matched.
     */
    public Boolean onSample(Long time, GeoPoint location, Boolean useAlternate) {
        setUseAlternate(useAlternate);
        return processSample(time, location);
    }

    private void setUseAlternate(boolean useAlternate) {
        this.useAlternate = useAlternate;
        MapMatcher matcher = this.matcher;
        if (matcher != null) {
            matcher.setWeight(useAlternate ? primaryWeight : alternateWeight);
        }
    }

    /**
     * Synchronized so that concurrent samples cannot interleave their window and history updates.
     */
    private synchronized Boolean processSample(Long time, GeoPoint sample) {
        // Every sample is recorded before any check, including samples that are rejected or
        // filtered below.
        history.addSample(time, sample);

        if (matcher == null) {
            logger.warn("received sample with no road");
            return false;
        }

        // The third MatchSample value is the azimuth from the window's last sample to this one, or
        // NaN for the first sample.
        double speed = Double.NaN;
        if (window.getLastSample() != null) {
            speed = geoCalculator.azimuth(window.getLastSample().getPoint(), EsriPointConverter.toEsriPoint(sample), 1);
        }
        MatchSample newSample = new MatchSample(time, EsriPointConverter.toEsriPoint(sample), speed);

        // samples too close in space or time to the previous one are accepted but not matched
        if (window.getLastSample() != null) {
            // A timestamp equal to the last one is not out of order; it then fails the interval
            // check whenever minInterval is above zero.
            if (newSample.getTime() < window.getLastSample().getTime()) {
                logger.warn("received out of order sample");
                return false;
            }

            // Math.max clamps negative thresholds to zero, which disables the filter. With
            // minDistance 10, a sample 4 away returns true without matching. It also returns
            // before window.update, so it is never added to the window.
            if (geoCalculator.distance(newSample.getPoint(), window.getLastSample().getPoint()) < Math.max(0, minDistance)) {
                logger.debug("received sample below distance threshold");
                return true;
            }

            if (newSample.getTime() - window.getLastSample().getTime() < Math.max(0, minInterval)) {
                logger.debug("received sample below interval threshold");
                return true;
            }
        }

        // The matcher gets the previous candidates and sample along with the new one; update runs
        // even when no candidate is found.
        Set<MatchCandidate> newMatches = matcher.match(window.getLastCandidates(), window.getLastSample(), newSample);
        window.update(newMatches, newSample);
        if (!newMatches.isEmpty()) {
            MatchCandidate newMatch = window.getEstimate();
            if (newMatch != null) {
                MatchedPosition node = newMatch.getPosition();
                Point newPosition = node.getPoint();
                Double newHeading = node.getHeading();
                int newSegmentIndex = node.getEdge().getRouteLocation().getSegmentIndex();
                int newStepIndex = node.getEdge().getRouteLocation().getStepIndex();
                double newOffset = node.getOffset();
                // Speed is the transition route length divided by its duration, so 150 over 10
                // gives 15. It stays 0 when the estimate has no transition.
                double newSpeed = 0;
                if (newMatch.getTransition() != null) {
                    newSpeed = newMatch.getTransition().getRoute().getLength()
                            / newMatch.getTransition().getDuration().doubleValue();
                }
                lastResult = new MatchResult(EsriPointConverter.fromEsriPoint(newPosition), newHeading, newSpeed,
                        newSegmentIndex, newStepIndex, newOffset);
                listener.onMatch(lastResult);
                // The navigator advances only on a successful estimate, using the values just
                // given to the listener.
                navigation.update(
                        lastResult.getSpeed(),
                        lastResult.getSegmentIndex(),
                        lastResult.getStepIndex(),
                        lastResult.getOffset());
                // Keyed by the largest time recorded so far, not necessarily this sample's time.
                // If a sample at 105 was filtered after a window sample at 100, a later sample at
                // 103 is matched and stored under 105.
                history.addPending(history.getLatestKey(), lastResult.getPosition());
            }
        }
        return true;

    }

    /**
     * Null until the first successful estimate.
     */
    public MatchResult getLastResult() {
        return lastResult;
    }

    public Double getHeading() {
        logger.debug("received heading request for object");
        MatchResult result = getLastResult();
        // Reads the heading field directly because MatchResult has no getter for it; null before
        // the first match.
        return result == null ? null : result.heading;
    }

    public void setRoadSegments(List<TrafficEvent> roadSegments) {
        MapMatcher matcher = this.matcher;
        if (matcher != null) {
            matcher.setRoadSegments(roadSegments);
        } else {
            throw new NullPointerException("Matcher is Null");
        }
    }

    public List<TrafficEvent> getRoadSegments() {
        MapMatcher matcher = this.matcher;
        if (matcher == null) {
            return new ArrayList<>();
        }
        return matcher.getRoadSegments();
    }

    public boolean advanceSteps(List<EdgeInfo> edges) throws StepNotFoundException {
        return navigation.applyEdgeUpdates(edges);
    }

    /**
     * Snapshot of one estimate with no setters. As a non-static inner class, each instance also
     * holds a reference to its tracker.
     */
    public class MatchResult {
        private GeoPoint position;
        private Double heading;
        private Double speed;
        private int segmentIndex;
        private int stepIndex;
        private double offset;

        MatchResult(GeoPoint position, Double heading, Double speed,
                    int segmentIndex, int stepIndex, double offset) {
            super();
            this.position = position;
            this.heading = heading;
            this.speed = speed;
            this.segmentIndex = segmentIndex;
            this.stepIndex = stepIndex;
            this.offset = offset;
        }

        public GeoPoint getPosition() {
            return position;
        }

        public Double getSpeed() {
            return speed;
        }

        public int getSegmentIndex() {
            return segmentIndex;
        }

        public int getStepIndex() {
            return stepIndex;
        }

        public double getOffset() {
            return offset;
        }
    }

}
