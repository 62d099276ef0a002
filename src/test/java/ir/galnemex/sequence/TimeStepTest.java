/*
 * Checks TimeStep's rules. It keeps only the latest candidate set, reports the candidate with the
 * highest filtering probability, ignores an empty set, refuses a sample older than its current
 * time, and accepts one with the same time.
 */
package ir.galnemex.sequence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

public class TimeStepTest {

    /**
     * A bare candidate whose filtering probability is fixed at construction, so the test can
     * choose which candidate is best.
     */
    static class Candidate extends StateCandidate<Candidate, Transition, Sample> {
        Candidate(double filtering) {
            setFilteringProbability(filtering);
        }
    }

    @Test
    public void keepsTheLatestStepPicksTheMostProbableAndRejectsAnEarlierSample() {
        TimeStep<Candidate, Transition, Sample> step = new TimeStep<>();
        assertNull(step.getBestCandidate());

        Candidate low = new Candidate(0.2), high = new Candidate(0.7);
        Set<Candidate> first = new LinkedHashSet<>();
        first.add(low);
        first.add(high);
        step.addStep(first, new Sample(10));
        assertEquals(high, step.getBestCandidate());
        assertEquals(Long.valueOf(10), step.getTime());

        step.addStep(Collections.<Candidate>emptySet(), new Sample(5)); // an empty set is ignored
        assertEquals(Long.valueOf(10), step.getTime());
        try {
            step.addStep(Collections.singleton(low), new Sample(5));
            fail("an earlier sample must be refused");
        } catch (RuntimeException expected) {
        }
        // An equal time is accepted and replaces the earlier set. Low, now alone, becomes the best
        // candidate.
        step.addStep(Collections.singleton(low), new Sample(10));
        assertEquals(low, step.getBestCandidate());
    }
}
