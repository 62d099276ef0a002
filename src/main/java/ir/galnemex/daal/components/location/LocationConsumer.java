/*
 * Callback pair through which LocationUpdater feeds ActivityLocationSelector, which relays fixes
 * and errors to its own listeners.
 */
package ir.galnemex.daal.components.location;

import android.location.Location;

public interface LocationConsumer {
    void onError(Throwable th);

    void onLocation(Location location);
}
