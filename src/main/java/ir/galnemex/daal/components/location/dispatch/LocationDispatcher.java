/*
 * Forwards selected fixes to a bulk and an aggregated location history manager, with an optional
 * rate limit driven by a shared ObservableInt. start pauses both managers and stop resumes them;
 * the selector calls start when tracking begins and stop when it ends.
 */
package ir.galnemex.daal.components.location.dispatch;

import android.databinding.ObservableInt;
import android.location.Location;

import ir.galnemex.daal.components.locationhistory.aggregated.AggregatedLocationHistoryManager;
import ir.galnemex.daal.components.locationhistory.bulk.BulkLocationHistoryManager;

public class LocationDispatcher {

    private AggregatedLocationHistoryManager tracker;
    private BulkLocationHistoryManager provider = null;
    private Location lastLocation = null;
    private ObservableInt state;

    public LocationDispatcher(BulkLocationHistoryManager provider, AggregatedLocationHistoryManager tracker, ObservableInt state) {
        this.provider = provider;
        this.tracker = tracker;
        this.state = state;
    }

    /**
     * Pauses provider, then tracker; stop resumes them in the reverse order.
     */
    public synchronized void start() {
        provider.pause();
        tracker.pause();
    }

    public synchronized void stop() {
        tracker.resume();
        provider.resume();
    }

    public synchronized void dispatch(Location location) {
        // When state.get() is 1, fixes within 1500 ms of the last forwarded one are dropped, e.g.
        // 11200 after 10000. A dropped fix leaves lastLocation unchanged.
        if (this.state.get() == 1 && lastLocation != null && (location.getTime() - lastLocation.getTime()) <= 1500) {
            return;
        }
        // For any other state value, every fix is forwarded and becomes the reference for the next
        // check.
        lastLocation = location;
        provider.addLocation(location);
        tracker.addLocation(location);
    }
}
