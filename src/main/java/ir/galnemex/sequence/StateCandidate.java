package ir.galnemex.sequence;

import java.util.UUID;

/**
 * A {@link StateCandidate} represents a single state corresponding to a single measurement.
 * Time, probability, and backtracking information are included as well.
 */

public class StateCandidate<C extends StateCandidate<C, T, S>, T extends Transition, S extends Sample> {

    /**
     * The unique id.
     */
    private final String uuid;
    /**
     * The time step corresponding to this candidate.
     */
    private Long time = null;
    /**
     * The predecessor state used for sequence backtracking.
     */
    private C predecessor = null;
    /**
     * The transition.
     */
    private T transition = null;
    /**
     * The sequence probability.
     */
    private double sequenceProbability = 0;
    /**
     * The filtered probability.
     */
    private double filteringProbability = 0;

    /**
     * Instantiates a new generic state candidate with a random, UUID.
     */
    public StateCandidate() {
        // Each instance gets a random UUID string. Equals and hashCode are not overridden, so sets
        // and maps of candidates compare by identity.
        this.uuid = UUID.randomUUID().toString();
    }

    /**
     * Gets the unique id.
     *
     * @return the uuid.
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * Sets time.
     * @param time Time step
     */
    public void setTime(Long time) {
        // Until this is called, time stays null.
        this.time = time;
    }

    /**
     * Gets the state predecessor used for back tracking from a terminal state to all other states.
     *
     * @return the predecessor
     */
    public C getPredecessor() {
        return predecessor;
    }

    /**
     * Sets predecessor.
     *
     * @param predecessor the predecessor
     */
    public void setPredecessor(C predecessor) {
        // Setting null ends the backtracking chain at this candidate.
        this.predecessor = predecessor;
    }

    /**
     * Gets transition.
     *
     * @return the transition
     */
    public T getTransition() {
        return transition;
    }

    /**
     * Sets transition.
     *
     * @param transition the transition
     */
    public void setTransition(T transition) {
        this.transition = transition;
    }

    /**
     * Gets sequence probability.
     *
     * @return the sequence probability
     */
    public double getSequenceProbability() {
        return sequenceProbability;
    }

    /**
     * Sets sequence probability.
     *
     * @param sequenceProbability the sequence probability
     */
    public void setSequenceProbability(double sequenceProbability) {
        this.sequenceProbability = sequenceProbability;
    }

    /**
     * Gets filtering probability.
     *
     * @return the filtering probability
     */
    public double getFilteringProbability() {
        return filteringProbability;
    }

    /**
     * Sets filtering probability.
     *
     * @param filteringProbability the filtering probability
     */
    public void setFilteringProbability(double filteringProbability) {
        this.filteringProbability = filteringProbability;
    }

    @Override
    public String toString() {
        // This includes the predecessor's own toString, which recurses through the whole
        // predecessor chain, so the output grows with sequence length.
        return "StateCandidate{" +
                "id='" + uuid + '\'' +
                ", time=" + time +
                ", predecessor=" + predecessor +
                ", transition=" + transition +
                ", seqprob=" + sequenceProbability +
                ", filtprob=" + filteringProbability +
                '}';
    }
}
