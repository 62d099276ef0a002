/*
 * Integer holder whose reads and writes lock on the instance; starts at 0.
 */
package ir.galnemex.daal.components.directions;

public class SynchronizedInt {
    private int value = 0;

    public synchronized int getValue() {
        return value;
    }

    public synchronized void setValue(int value) {
        this.value = value;
    }
}
