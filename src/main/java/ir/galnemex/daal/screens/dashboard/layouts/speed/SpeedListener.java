/*
 * Callback pair that SpeedViewModel fires as its tracker starts running or stops.
 */
package ir.galnemex.daal.screens.dashboard.layouts.speed;

public interface SpeedListener {
    void onStarted();

    void onStopped();
}
