package ir.galnemex.matching.matcher;

import com.esri.core.geometry.Point;

import ir.galnemex.commons.geo.EsriPointConverter;
import ir.galnemex.geo.TrafficEvent;
import ir.galnemex.matching.road.MatchedPosition;
import ir.galnemex.matching.road.MatchingPolicy;
import ir.galnemex.matching.road.RoadData;
import ir.galnemex.matching.road.RoadEdge;
import ir.galnemex.matching.road.RoadPath;
import ir.galnemex.matching.spatial.GeoCalculator;
import ir.galnemex.matching.store.CandidateStore;
import ir.galnemex.tracking.MovingObjectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hidden-Markov map matching of samples onto the road data. Each sample gets the road positions
 * within the search radius as candidates. A candidate's emission probability falls with its
 * distance from the sample (Gaussian, sigma) and with the difference between the sample's azimuth
 * and the road's heading (Gaussian, azimuth sigma). The transition from a candidate of the previous
 * sample falls exponentially (lambda) with the difference between the distance driven along the
 * road and the great-circle distance between the two samples. Candidates carry the forward
 * (filtering) probability and the Viterbi sequence probability with its predecessor.
 * <p>
 * The setters take the tracker's settings: setWeight the search radius in metres, setSearchRadius
 * the emission sigma in metres, setSearchTolerance the azimuth sigma in degrees,
 * setMaxSearchDistance lambda, setTurnPenalty the longest gap in seconds across which samples are
 * linked (0 or less: no limit) and setChangePenalty a penalty per route step changed (0: none).
 * <p>
 * A sample without candidates is off the road: the listener hears onSegmentChanged with the number
 * of samples in a row that were off the road (1, 2, 3...), which the navigation counts to reroute. Each road segment (a
 * traffic event) gets as max distance the distance still to drive to it, 0 within a metre behind
 * (the route's line is rounded to 1e-5 degrees), or Double.MAX_VALUE once passed.
 */
public class MapMatcher {

    private final RoadData roadData;
    private final CandidateStore<RoadEdge> store;
    private final MatchingPolicy policy;
    private final GeoCalculator calculator;
    private final MovingObjectListener listener;

    private List<TrafficEvent> roadSegments = new ArrayList<>();
    private final Map<TrafficEvent, Double> segmentOffsets = new HashMap<>();

    private double radius = 25;
    private double sigma = 4.07;
    private double azimuthSigma = 100;
    private double lambda = 0.05;
    private double maxInterval = 60;
    private double changePenalty = 0;

    private int offRoadCount = 0;

    public MapMatcher(RoadData roadData, CandidateStore<RoadEdge> store, MatchingPolicy policy,
                      GeoCalculator calculator, MovingObjectListener listener, List<TrafficEvent> roadSegments) {
        this.roadData = roadData;
        this.store = store;
        this.policy = policy;
        this.calculator = calculator;
        this.listener = listener;
        for (RoadEdge edge : roadData.getEdges()) {
            store.put(edge, edge.getStart(), edge.getEnd());
        }
        if (roadSegments != null) {
            setRoadSegments(roadSegments);
        }
    }

    public void setWeight(double radius) {
        this.radius = radius;
    }

    public void setSearchRadius(double sigma) {
        this.sigma = sigma;
    }

    public void setSearchTolerance(double azimuthSigma) {
        this.azimuthSigma = azimuthSigma;
    }

    public void setMaxSearchDistance(double lambda) {
        this.lambda = lambda;
    }

    public void setTurnPenalty(double maxInterval) {
        this.maxInterval = maxInterval;
    }

    public void setChangePenalty(double changePenalty) {
        this.changePenalty = changePenalty;
    }

    public void setRoadSegments(List<TrafficEvent> roadSegments) {
        this.roadSegments = roadSegments;
        segmentOffsets.clear();
        for (TrafficEvent segment : roadSegments) {
            if (segment.getLocation() != null) {
                segmentOffsets.put(segment, routeDistanceTo(EsriPointConverter.toEsriPoint(segment.getLocation())));
            }
        }
    }

    public List<TrafficEvent> getRoadSegments() {
        return roadSegments;
    }

    /**
     * The candidates of sample, linked to those of the previous sample (predecessors) where the
     * road allows. An empty set means the sample is off the road.
     */
    public Set<MatchCandidate> match(Set<MatchCandidate> predecessors, MatchSample previous, MatchSample sample) {
        Set<MatchCandidate> result = new HashSet<>();
        List<MatchedPosition> positions = positionsNear(sample.getPoint());
        if (positions.isEmpty()) {
            listener.onSegmentChanged(++offRoadCount);
            return result;
        }
        offRoadCount = 0;

        boolean linked = false;
        Map<MatchCandidate, Double> forward = new HashMap<>();
        for (MatchedPosition position : positions) {
            MatchCandidate candidate = new MatchCandidate(position, sample);
            double emission = logEmission(position, sample);
            double bestSequence = Double.NEGATIVE_INFINITY;
            double sum = 0;
            if (previous != null && predecessors != null) {
                for (MatchCandidate predecessor : predecessors) {
                    double seconds = (sample.getTime() - predecessor.getSample().getTime()) / 1000.0;
                    if (maxInterval > 0 && seconds > maxInterval) {
                        continue;
                    }
                    RoadPath path = policy.route(predecessor.getPosition(), position);
                    if (path == null) {
                        continue;
                    }
                    double logTransition = logTransition(predecessor, path, sample);
                    sum += predecessor.getFilteringProbability() * Math.exp(logTransition);
                    double sequence = predecessor.getSequenceProbability() + logTransition;
                    if (sequence > bestSequence) {
                        bestSequence = sequence;
                        candidate.setPredecessor(predecessor);
                        candidate.setTransition(new MatchTransition(Math.exp(logTransition), path, seconds));
                    }
                }
            }
            if (candidate.getPredecessor() != null) {
                linked = true;
                candidate.setSequenceProbability(emission + bestSequence);
            } else {
                candidate.setSequenceProbability(emission);
            }
            forward.put(candidate, candidate.getPredecessor() != null ? Math.exp(emission) * sum : Math.exp(emission));
        }

        double total = 0;
        for (Map.Entry<MatchCandidate, Double> entry : forward.entrySet()) {
            // Once any candidate continues the previous ones, the unlinked ones are unreachable.
            if (linked && entry.getKey().getPredecessor() == null) {
                continue;
            }
            result.add(entry.getKey());
            total += entry.getValue();
        }
        MatchCandidate best = null;
        for (MatchCandidate candidate : result) {
            candidate.setFilteringProbability(total > 0 ? forward.get(candidate) / total : 1.0 / result.size());
            if (best == null || candidate.getFilteringProbability() > best.getFilteringProbability()) {
                best = candidate;
            }
        }
        updateSegmentDistances(best.getPosition());
        return result;
    }

    /**
     * For each edge within the search radius, its point closest to p.
     */
    private List<MatchedPosition> positionsNear(Point p) {
        List<MatchedPosition> positions = new ArrayList<>();
        for (RoadEdge edge : store.query(p, radius)) {
            MatchedPosition position = project(edge, p);
            if (calculator.distance(position.getPoint(), p) <= radius) {
                positions.add(position);
            }
        }
        return positions;
    }

    private MatchedPosition project(RoadEdge edge, Point p) {
        double fraction = calculator.intercept(edge.getStart(), edge.getEnd(), p);
        Point point = calculator.interpolate(edge.getStart(), edge.getEnd(), fraction);
        return new MatchedPosition(edge, fraction, point, calculator.azimuth(edge.getStart(), edge.getEnd(), fraction));
    }

    private double logEmission(MatchedPosition position, MatchSample sample) {
        double distance = calculator.distance(position.getPoint(), sample.getPoint());
        double log = -0.5 * (distance / sigma) * (distance / sigma) - Math.log(Math.sqrt(2 * Math.PI) * sigma);
        if (!Double.isNaN(sample.getAzimuth()) && position.getHeading() != null) {
            double delta = Math.abs(sample.getAzimuth() - position.getHeading()) % 360;
            delta = Math.min(delta, 360 - delta);
            log += -0.5 * (delta / azimuthSigma) * (delta / azimuthSigma);
        }
        return log;
    }

    private double logTransition(MatchCandidate predecessor, RoadPath path, MatchSample sample) {
        double straight = calculator.distance(predecessor.getSample().getPoint(), sample.getPoint());
        int stepsChanged = Math.abs(path.getTarget().getEdge().getRouteLocation().getSegmentIndex()
                - path.getSource().getEdge().getRouteLocation().getSegmentIndex());
        return Math.log(lambda) - lambda * Math.abs(path.getLength() - straight) - changePenalty * stepsChanged;
    }

    private void updateSegmentDistances(MatchedPosition position) {
        double here = position.getRouteDistance();
        for (Map.Entry<TrafficEvent, Double> entry : segmentOffsets.entrySet()) {
            double ahead = entry.getValue() - here;
            // The route's line comes in 1e-5 degrees, so its end may lie up to a metre past the destination asked.
            entry.getKey().setMaxDistance(ahead > -1 ? Math.max(ahead, 0) : Double.MAX_VALUE);
        }
    }

    /**
     * Distance along the route to the point of the route closest to p, plus the distance of p from
     * the route.
     */
    private double routeDistanceTo(Point p) {
        double best = Double.MAX_VALUE;
        double result = Double.MAX_VALUE;
        for (RoadEdge edge : roadData.getEdges()) {
            MatchedPosition position = project(edge, p);
            double off = calculator.distance(position.getPoint(), p);
            if (off < best) {
                best = off;
                result = position.getRouteDistance() + off;
            }
        }
        return result;
    }
}
