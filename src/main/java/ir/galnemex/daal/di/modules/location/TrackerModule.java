/*
 * Builds an ActivityLocationSelector from a Context, a LocationDispatcher, the last activity and
 * last location models, and a PowerSaveController, passing them to the constructor in the order
 * they arrive; nothing is cached, so each call yields a new selector.
 */
package ir.galnemex.daal.di.modules.location;

import android.content.Context;

import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.location.dispatch.LocationDispatcher;
import ir.galnemex.daal.models.location.activity.LastActivity;
import ir.galnemex.daal.models.location.history.LastLocation;

public class TrackerModule {
    static ActivityLocationSelector createTracker(Context context, LocationDispatcher dispatcher,
                                           LastActivity activity, LastLocation location, PowerSaveController
            powerSaveController){
        return new ActivityLocationSelector(context, dispatcher, activity, location, powerSaveController);
    }
}
