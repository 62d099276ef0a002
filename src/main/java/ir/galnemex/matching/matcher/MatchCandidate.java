/*
 * Pairs a matched road position with the sample it was found for, and gives the candidate that
 * sample's time so both carry the same timestamp.
 */
package ir.galnemex.matching.matcher;

import ir.galnemex.matching.road.MatchedPosition;
import ir.galnemex.sequence.StateCandidate;

/**
 * One possible position on the road for one sample.
 */
public class MatchCandidate extends StateCandidate<MatchCandidate, MatchTransition, MatchSample> {

    private final MatchedPosition position;
    private final MatchSample sample;

    public MatchCandidate(MatchedPosition position, MatchSample sample) {
        this.position = position;
        this.sample = sample;
        // Dereferences sample, so a null sample throws NullPointerException here.
        setTime(sample.getTime());
    }

    public MatchedPosition getPosition() {
        return position;
    }

    public MatchSample getSample() {
        return sample;
    }
}
