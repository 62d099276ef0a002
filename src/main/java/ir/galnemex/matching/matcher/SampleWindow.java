package ir.galnemex.matching.matcher;

import ir.galnemex.sequence.StateSequence;

import java.util.Set;

/**
 * The matched samples kept in memory (see StateSequence for the limits). The last sample is kept
 * even when it had no candidates, so the next sample is checked against it.
 */
public class SampleWindow extends StateSequence<MatchCandidate, MatchTransition, MatchSample> {

    private MatchSample lastSample;

    public SampleWindow(int maxStates, long timeWindow) {
        super(maxStates, timeWindow);
    }

    public void update(Set<MatchCandidate> candidates, MatchSample sample) {
        addStep(candidates, sample);
        lastSample = sample;
    }

    public MatchSample getLastSample() {
        return lastSample;
    }

    /**
     * The candidates of the last sample that had any.
     */
    public Set<MatchCandidate> getLastCandidates() {
        return getCandidates();
    }

    /**
     * The most probable position of the last sample that had candidates.
     */
    public MatchCandidate getEstimate() {
        return getBestCandidate();
    }
}
