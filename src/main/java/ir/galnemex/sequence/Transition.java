package ir.galnemex.sequence;

/**
 * A Transition carrying a probability.
 */

public class Transition {

    /**
     * The value is boxed, so it may be null, and nothing here checks its range.
     */
    private Double probability;

	public Transition(Double probability) {
		this.probability = probability;
	}

	/**
	 * Gets generic probability information.
	 *
	 * @return the probability
	 */
	public Double getProbability() {
		return probability;
	}
}
