package ir.galnemex.daal.components.retry;

/**
 * Throttles retries. After raiseThreshold has been called n times, shouldAttempt returns true once
 * every n+1 calls; for n=2 the calls return false, false, true.
 */
public class RetryCounter {

    private int threshold = 0;
    private int count = 0;
    private boolean forced = false;

    /**
     * Makes the next shouldAttempt call return false and count it as a skipped call.
     */
    public void forceNextAttempt() {
        forced = true;
    }

    public void raiseThreshold() {
        threshold += 1;
    }

    public boolean shouldAttempt() {
        boolean result = !forced && (count >= threshold);
        forced = false;
        if (result)
            count = 0;
        else
            count += 1;
        return result;
    }

    public void reset() {
        threshold = 0;
        count = 0;
        forced = false;
    }
}
