/*
 * Creates an ObservableBoolean seeded with the current location-enabled state, then hands it with
 * the context and selector to GpsStatusReceiver.register before returning it.
 */
package ir.galnemex.daal.di.binding2;

import android.content.Context;
import android.databinding.ObservableBoolean;

import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.intent.GpsStatusReceiver;
import ir.galnemex.daal.helper.LocationUtils;

public class BindingModule {

    private static void attachIntent(Context context, ObservableBoolean binding, ActivityLocationSelector component) {
        GpsStatusReceiver.register(context, binding, component);
    }

    static ObservableBoolean createBinding(Context context, ActivityLocationSelector component) {
        // The starting value is read once, at creation. Registration happens before the return, so
        // callers always receive a binding that is already attached.
        ObservableBoolean binding = new ObservableBoolean(LocationUtils.isLocationEnabled(context));
        attachIntent(context, binding, component);
        return binding;
    }

}
