/*
 * Carries one observation's timestamp. TimeStep compares it to reject out-of-order updates.
 */
package ir.galnemex.sequence;

public class Sample {

    private long time;

    public Sample(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "Sample{" +
                "time=" + time +
                '}';
    }
}
