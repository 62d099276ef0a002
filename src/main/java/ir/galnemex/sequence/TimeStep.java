/*
 * Keeps only the latest candidate set and its sample. Each addStep replaces both, time is read
 * from the sample, and the best candidate has the highest filtering probability.
 */
package ir.galnemex.sequence;

import java.util.HashSet;
import java.util.Set;

/**
 * A TimeStep keeps only the latest candidate set of states and its sample in memory.
 */

public class TimeStep<C extends StateCandidate<C, T, S>, T extends Transition, S extends Sample> {

    private Set<C> candidates;
    private S sample;

    public TimeStep() {
        candidates = new HashSet<>();
        sample = null;
    }

    public Long getTime() {
        return sample == null ? null : sample.getTime();
    }

    public S getSample() {
        return sample;
    }

    public void addStep(Set<C> candidates, S s) {
        // An empty set is ignored, so the earlier candidates and sample stay.
        if (candidates.isEmpty()) {
            return;
        }
        // Equal times pass; only a strictly earlier sample throws, for example time 5 after 7.
        if (getTime() != null && getTime() > s.getTime()) {
            throw new RuntimeException("out-of-order state update is prohibited");
        }
        // Set candidates.
        this.candidates = candidates;
        this.sample = s;
    }

    public Set<C> getCandidates() {
        return candidates;
    }

    public C getBestCandidate() {
        if (candidates.isEmpty()) {
            return null;
        }
        C max = null;
        for (C t : candidates) {
            // Strict ">" keeps the first candidate found on ties, and HashSet iteration order is
            // unspecified.
            if ((max == null) || (t.getFilteringProbability() > max.getFilteringProbability())) {
                max = t;
            }
        }
        return max;
    }
}
