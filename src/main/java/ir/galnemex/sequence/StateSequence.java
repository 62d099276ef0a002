package ir.galnemex.sequence;

import ir.galnemex.config.util.Triple;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * A StateSequence is a sequence of {@link TimeStep}s
 * for which {@link StateCandidate} information is stored.
 */
public class StateSequence<C extends StateCandidate<C, T, S>, T extends Transition, S extends Sample>
        extends TimeStep<C, T, S> {

    private final int maxStates;
    private final long timeWindow;

    /**
     * Holds one entry per time step: the candidate set, its sample, and the candidate with the
     * highest sequence probability in that step.
     */
    private final LinkedList<Triple<Set<C>, S, C>> steps;
    /**
     * Maps each kept candidate to how many candidates in the following step name it as
     * predecessor.
     */
    private final Map<C, Integer> supportCounts;

    /**
     * Instantiates a new state sequence without any max states or time window restrictions.
     */
    public StateSequence() {
        // -1 disables both the step-count limit and the time-window limit.
        maxStates = -1;
        timeWindow = -1;
        steps = new LinkedList<>();
        supportCounts = new HashMap<>();
    }

    /**
     * Instantiates a new state sequence.
     *
     * @param maxStates the maximum number of {@link TimeStep}s kept in memory. Set to <code>-1</code> for no maximum.
     * @param timeWindow the maximum time span kept in memory. Set to <code>-1</code> for no maximum.
     */
    public StateSequence(final int maxStates, final long timeWindow) {
        this.maxStates = maxStates;
        this.timeWindow = timeWindow;
        this.steps = new LinkedList<>();
        this.supportCounts = new HashMap<>();
    }

    @Override
    public Long getTime() {
        return steps.isEmpty() ? null : steps.peekLast().getSecond().getTime();
    }

    @Override
    public S getSample() {
        return steps.isEmpty() ? null : steps.peekLast().getSecond();
    }

    /**
     * Adds a new state candidate set to the state memory. Candidate sets have to be passed in order of
     * their corresponding observations.
     *
     * @param candidates the new state candidate set corresponding to a particular observation.
     * @param s the observation that the state candidates correspond to
     */
    @Override
    public void addStep(Set<C> candidates, S s) {
        // An empty set is ignored, so the last stored step always has candidates to link to.
        if (candidates.isEmpty()) {
            return;
        }
        // Equal times are accepted; only a strictly earlier sample is rejected.
        if (!steps.isEmpty() && steps.peekLast().getSecond().getTime() > s.getTime()) {
            throw new RuntimeException("out-of-order state update is prohibited");
        }
        C max = null;
        for (C candidate : candidates) {
            // Calculate and add initial value
            supportCounts.put(candidate, 0);
            if (candidate.getPredecessor() != null) {
                // A predecessor must belong to the immediately preceding step. A predecessor on
                // the very first step fails the containsKey check and throws.
                if (supportCounts.containsKey(candidate.getPredecessor()) &&
                        steps.peekLast().getFirst().contains(candidate.getPredecessor())) {
                    supportCounts.put(candidate.getPredecessor(), supportCounts.get(candidate.getPredecessor()) + 1);
                } else {
                    throw new RuntimeException("Inconsistent update vector.");
                }
            }
            if ((max == null) || (candidate.getSequenceProbability() > max.getSequenceProbability())) {
                max = candidate;
            }
        }
        // Prunes previous-step candidates that no new candidate points to, and removal cascades
        // backwards.
        if (!steps.isEmpty()) {
            Triple<Set<C>, S, C> last = steps.peekLast();
            Set<C> toRemove = new HashSet<>();
            for (C s1 : last.getFirst()) {
                if (supportCounts.get(s1) == 0) {
                    toRemove.add(s1);
                }
            }
            int prevsize = steps.peekLast().getFirst().size();
            for (C s1 : toRemove) {
                // When every previous candidate is unsupported, that step's best candidate is
                // kept. removeCandidate also never removes a step's best.
                if (toRemove.size() != prevsize || s1 != last.getThird()) {
                    removeCandidate(s1, steps.size() - 1);
                }
            }
        }
        steps.add(new Triple<>(candidates, s, max));
        // Evicts the oldest steps while the window is exceeded or more than maxStates + 1 steps
        // are held; for example, maxStates 2 keeps 3 steps.
        while ((timeWindow > 0 && (s.getTime() - steps.peekFirst().getSecond().getTime()) > timeWindow)
                || (maxStates >= 0 && steps.size() > (maxStates + 1))) {
            Set<C> remC = steps.removeFirst().getFirst();
            for (C c : remC) {
                supportCounts.remove(c);
            }
            for (C c : steps.peekFirst().getFirst()) {
                // Cutting predecessors makes backtracking stop at the new first step.
                c.setPredecessor((C) null);
            }
        }
        assert (maxStates < 0 || steps.size() <= (maxStates + 1));
    }

    /**
     * Drops ms from the given step and decrements its predecessor's support. A predecessor left
     * with zero support is removed from the step before, recursively.
     */
    protected void removeCandidate(C ms, int timeStep) {
        if (steps.get(timeStep).getThird() == ms) {
            return;
        }
        Set<C> set = steps.get(timeStep).getFirst();
        supportCounts.remove(ms);
        set.remove(ms);
        C pred = ms.getPredecessor();
        if (pred != null) {
            supportCounts.put(pred, supportCounts.get(pred) - 1);
            if (supportCounts.get(pred) == 0) {
                removeCandidate(pred, timeStep - 1);
            }
        }
    }

    @Override
    public Set<C> getCandidates() {
        // Returns a new empty set when no steps exist; otherwise it returns the live set of the
        // last step.
        return steps.isEmpty() ? new HashSet<C>() : steps.peekLast().getFirst();
    }

    @Override
    public C getBestCandidate() {
        // Picks by filtering probability, unlike the stored per-step best, which uses sequence
        // probability.
        if (steps.isEmpty()) {
            return null;
        }
        C max = null;
        for (C t : steps.peekLast().getFirst()) {
            if ((max == null) || (t.getFilteringProbability() > max.getFilteringProbability())) {
                max = t;
            }
        }
        return max;
    }
}
